/*
 * Binds AwardListActivity to its layout, its helpers and its launch extras through the
 * AndroidAnnotations view-notification API. onCreate first sets prefs, fc, awardListAdapter and
 * the extras, then runs the base onCreate, then sets the layout. Setting the layout fires
 * onViewChanged, which binds titleView and plist_award, attaches two click handlers and finally
 * calls afterViews. IntentBuilder_ writes matchId, isSolo and gameId under the same keys that
 * injectExtras_ reads, so a launch built with it arrives as filled fields.
 */
package com.evbemex.aoe.ui.activity.game;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.adapter.game.AwardListAdapter_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AwardListActivity_
    extends AwardListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder_ writes these keys and injectExtras_ reads them. Renaming one string breaks
     * intents built elsewhere with the old key.
     */
    public final static String MATCH_ID_EXTRA = "matchId";
    public final static String IS_SOLO_EXTRA = "isSolo";
    public final static String GAME_ID_EXTRA = "gameId";
    /**
     * Only listeners registered while this is the current static notifier are told when the
     * content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own, so the register call inside
        // init_ attaches this activity to onViewChangedNotifier_. The previous notifier is
        // restored after super.onCreate, so registrations made elsewhere later are not captured
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so prefs, fc, awardListAdapter and the extras are
        // already set when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView, which triggers onViewChanged and then
        // afterViews. View fields are null until this point.
        setContentView(R.layout.activity_award_list);
    }

    private void init_(Bundle savedInstanceState) {
        this.prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.fc = FinderController_.getInstance_(this);
        this.awardListAdapter = AwardListAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every later content change binds the view fields again and reruns afterViews, not only
        // the first one.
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

    public static AwardListActivity_.IntentBuilder_ intent(Context context) {
        return new AwardListActivity_.IntentBuilder_(context);
    }

    public static AwardListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AwardListActivity_.IntentBuilder_(fragment);
    }

    public static AwardListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AwardListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the current layout has no view with that id, and the
        // field is then left null.
        this.titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        this.plist_award = ((PListView) hasViews.findViewById(R.id.plist_award));
        View view_check_intro = hasViews.findViewById(R.id.check_intro);
        View view_check_detail = hasViews.findViewById(R.id.check_detail);
        // Handlers are attached only to views that exist in the layout. A missing check_intro or
        // check_detail is skipped without error.
        if (view_check_intro!= null) {
            view_check_intro.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AwardListActivity_.this.check_intro();
                }

            }
            );
        }
        if (view_check_detail!= null) {
            view_check_detail.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AwardListActivity_.this.check_detail();
                }

            }
            );
        }
        // afterViews runs last, so every bound field and listener is in place when it reads them.
        afterViews();
    }

    private void injectExtras_() {
        // getExtras is null when the intent carries no extras, and then all three fields keep
        // their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A field is overwritten only when its key is present. A missing key leaves the
            // field's default value on first launch.
            if (extras_.containsKey(MATCH_ID_EXTRA)) {
                this.matchId = extras_.getString(MATCH_ID_EXTRA);
            }
            if (extras_.containsKey(IS_SOLO_EXTRA)) {
                this.isSolo = extras_.getBoolean(IS_SOLO_EXTRA);
            }
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                this.gameId = extras_.getString(GAME_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again keeps matchId, isSolo and gameId in step with any intent set
        // later, not just the one that launched the activity.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 503 is passed on, to onHistoryResult with the result code and data.
        // Any other code stops at super.onActivityResult.
        switch (requestCode) {
            case  503 :
                AwardListActivity_.this.onHistoryResult(resultCode, data);
                break;
        }
    }

    /**
     * A builder made from a fragment keeps that fragment, so the started activity's result returns
     * to the fragment rather than to its host activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AwardListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AwardListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AwardListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AwardListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, framework fragment, Activity
            // context, then any other context. The support-fragment path drops lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options overload of Fragment.startActivityForResult needs Jelly Bean
                    // (API 16), so older devices start without options.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A non-Activity context cannot receive a result, so it falls back to
                    // startActivity and requestCode has no effect.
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

        public AwardListActivity_.IntentBuilder_ matchId(String matchId) {
            // The value is stored under MATCH_ID_EXTRA, which injectExtras_ reads back into
            // matchId. isSolo and gameId below follow the same pattern.
            return super.extra(MATCH_ID_EXTRA, matchId);
        }

        public AwardListActivity_.IntentBuilder_ isSolo(boolean isSolo) {
            return super.extra(IS_SOLO_EXTRA, isSolo);
        }

        public AwardListActivity_.IntentBuilder_ gameId(String gameId) {
            return super.extra(GAME_ID_EXTRA, gameId);
        }

    }

}
