/*
 * Extends AllGamesActivity. Before the parent's onCreate runs, onCreate registers this activity on
 * its own notifier, sets fc and reads the "gameId" extra as an int; it then sets the all-games
 * layout. That setContentView call notifies onViewChanged, which binds gameList, makes the cancel
 * view call cancel() and then calls afterViews. IntentBuilder_ writes gameId with the same key and
 * int type that injectExtras_ reads.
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
import android.widget.GridView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllGamesActivity_
    extends AllGamesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This key is read with getInt, so a gameId stored here as a String or any other non-int type
     * reads back as 0; use the builder's gameId(int).
     */
    public final static String GAME_ID_EXTRA = "gameId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored around init_ and super.onCreate. Only
        // registrations made in that window, including this activity's own, go to
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent onCreate; its notification is what binds gameList and calls
        // afterViews.
        setContentView(R.layout.activity_all_games);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.fc = FinderController_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is attached means the views exist when onViewChanged looks
        // them up. A second setContentView call rebinds them and runs afterViews again.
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

    public static AllGamesActivity_.IntentBuilder_ intent(Context context) {
        return new AllGamesActivity_.IntentBuilder_(context);
    }

    public static AllGamesActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AllGamesActivity_.IntentBuilder_(fragment);
    }

    public static AllGamesActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AllGamesActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cast without a null check, so if the layout has no gameList view the field stays null.
        this.gameList = ((GridView) hasViews.findViewById(R.id.gameList));
        View view_cancel = hasViews.findViewById(R.id.cancel);
        // cancel() is wired only when the layout contains a cancel view, so a layout without it
        // does not fail here.
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllGamesActivity_.this.cancel();
                }

            }
            );
        }
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no "gameId" key, gameId keeps whatever value it already holds.
        if (extras_!= null) {
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                this.gameId = extras_.getInt(GAME_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement Intent re-runs injectExtras_, so its gameId, if present, overwrites the
        // current one.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AllGamesActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AllGamesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The attached fragment's getActivity() supplies the context, and the fragment itself
            // is kept so startForResult can start from it.
            super(fragment.getActivity(), AllGamesActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AllGamesActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Order of preference: support fragment, platform fragment, Activity context, plain
         * Context. Only the last cannot deliver a result, so requestCode is ignored there.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // Returned with the same context so the caller can chain actions after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Stores an int under GAME_ID_EXTRA, matching getInt in injectExtras_, and returns this
         * builder.
         */
        public AllGamesActivity_.IntentBuilder_ gameId(int gameId) {
            return super.extra(GAME_ID_EXTRA, gameId);
        }

    }

}
