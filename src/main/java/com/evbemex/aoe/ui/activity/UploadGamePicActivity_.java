/*
 * Wires UploadGamePicActivity at runtime. init_ creates prefs and the FinderController bean and
 * reads the jsonStr, title and battleId extras before the parent's onCreate. Setting the layout
 * afterwards binds titleView and picLayout, hooks the addPic and commitBtn clicks and runs
 * afterViews. onActivityResult forwards the gallery pick (802) to onPickResult, and IntentBuilder_
 * builds the launching intent, where callers set battleId or else a jsonStr carrying round_id.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadGamePicActivity_
    extends UploadGamePicActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared with IntentBuilder_'s setters; injectExtras_ reads all three back with
     * getString.
     */
    public final static String JSON_STR_EXTRA = "jsonStr";
    public final static String TITLE_EXTRA = "title";
    public final static String BATTLE_ID_EXTRA = "battleId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers this activity on it, then the old
        // notifier is put back right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must precede super.onCreate so fc, prefs and the extras are set before the parent runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which binds the views and then calls afterViews once onCreate setup
        // is complete.
        setContentView(R.layout.activity_upload_game_pic);
    }

    private void init_(Bundle savedInstanceState) {
        this.prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // commitBtn calls fc.getFinder(308), so fc has to be set before any click can happen.
        this.fc = FinderController_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content-view change rebinds all views and reruns afterViews as well.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UploadGamePicActivity_.IntentBuilder_ intent(Context context) {
        return new UploadGamePicActivity_.IntentBuilder_(context);
    }

    public static UploadGamePicActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UploadGamePicActivity_.IntentBuilder_(fragment);
    }

    public static UploadGamePicActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new UploadGamePicActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        this.picLayout = ((LinearLayout) hasViews.findViewById(R.id.picLayout));
        // Both views are looked up first; an id missing from the layout only means that button
        // gets no listener.
        View view_addPic = hasViews.findViewById(R.id.addPic);
        View view_commitBtn = hasViews.findViewById(R.id.commitBtn);
        if (view_addPic!= null) {
            view_addPic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Delegates to addPic, which starts the gallery pick with request 802.
                    UploadGamePicActivity_.this.addPic();
                }

            }
            );
        }
        if (view_commitBtn!= null) {
            view_commitBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Delegates to commitBtn, which checks picFiles and the network before
                    // uploading.
                    UploadGamePicActivity_.this.commitBtn();
                }

            }
            );
        }
        // afterViews sets the title on titleView, so it has to run after titleView is bound above.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key overwrites its field only when present; battleId stays null when absent,
            // which makes getBattleId fall back to jsonStr.
            if (extras_.containsKey(JSON_STR_EXTRA)) {
                this.jsonStr = extras_.getString(JSON_STR_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                this.title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(BATTLE_ID_EXTRA)) {
                this.battleId = extras_.getString(BATTLE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from a replaced intent without rebinding views.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first; 802 must stay equal to REQUEST_PICK in UploadGamePicActivity, which
        // addPic starts the pick with, and other codes get only the parent's handling.
        switch (requestCode) {
            case  802 :
                UploadGamePicActivity_.this.onPickResult(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UploadGamePicActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UploadGamePicActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UploadGamePicActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UploadGamePicActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins over the framework fragment, which wins over an Activity
            // context; the result returns to whichever launched it, and the support path drops
            // lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Reached only with a non-Activity context: startActivity is used, requestCode
                    // is ignored and no result is ever delivered.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * jsonStr is parsed only when battleId is not set; it must then be a JSON object with a
         * round_id.
         */
        public UploadGamePicActivity_.IntentBuilder_ jsonStr(String jsonStr) {
            return super.extra(JSON_STR_EXTRA, jsonStr);
        }

        public UploadGamePicActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        /**
         * When set, it takes precedence over jsonStr's round_id in getBattleId.
         */
        public UploadGamePicActivity_.IntentBuilder_ battleId(String battleId) {
            return super.extra(BATTLE_ID_EXTRA, battleId);
        }

    }

}
