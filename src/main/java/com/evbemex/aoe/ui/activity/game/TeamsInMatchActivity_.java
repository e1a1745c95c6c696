/*
 * Binds TeamsInMatchActivity to the activity_match_teams layout, injects prefs, fc and a
 * RankAdapter_ as adapter, and reads match_id, game_id and isSolo from the launch intent. onCreate
 * runs init_ before the base onCreate, then sets the layout. Setting the layout fires
 * onViewChanged, which binds titleView and plv and calls afterViews. IntentBuilder_ is the
 * matching way to build the launch intent and stores each value under the key that injectExtras_
 * reads.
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
import com.evbemex.aoe.ui.adapter.rank.RankAdapter_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeamsInMatchActivity_
    extends TeamsInMatchActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The match and game keys are snake_case here, "match_id" and "game_id". An intent carrying
     * "matchId" or "gameId" leaves these fields unset.
     */
    public final static String MATCH_ID_EXTRA = "match_id";
    public final static String GAME_ID_EXTRA = "game_id";
    public final static String IS_SOLO_EXTRA = "isSolo";
    /**
     * Receives view-change calls only for listeners registered while it was current, which means
     * this activity, registered during init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the registration in init_ land on this instance's notifier. The
        // old notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs first, so adapter, fc and the extras are ready before the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged and afterViews through the override below, and plv is null
        // until then.
        setContentView(R.layout.activity_match_teams);
    }

    private void init_(Bundle savedInstanceState) {
        this.prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.fc = FinderController_.getInstance_(this);
        this.adapter = RankAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change rebinds titleView and plv and calls afterViews again.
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

    public static TeamsInMatchActivity_.IntentBuilder_ intent(Context context) {
        return new TeamsInMatchActivity_.IntentBuilder_(context);
    }

    public static TeamsInMatchActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TeamsInMatchActivity_.IntentBuilder_(fragment);
    }

    public static TeamsInMatchActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TeamsInMatchActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        // If the layout has no plv id the field is null, and afterViews still runs.
        this.plv = ((PListView) hasViews.findViewById(R.id.plv));
        afterViews();
    }

    private void injectExtras_() {
        // If the intent has no extras bundle, match_id, game_id and isSolo keep their values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field changes only when its key is present, so a partial bundle updates only
            // the values it carries.
            if (extras_.containsKey(MATCH_ID_EXTRA)) {
                this.match_id = extras_.getString(MATCH_ID_EXTRA);
            }
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                this.game_id = extras_.getString(GAME_ID_EXTRA);
            }
            if (extras_.containsKey(IS_SOLO_EXTRA)) {
                this.isSolo = extras_.getBoolean(IS_SOLO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereading extras lets the three fields follow an intent replaced after launch.
        injectExtras_();
    }

    /**
     * Builder constructors that take a fragment use its host activity as context and keep the
     * fragment so startForResult can launch through it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<TeamsInMatchActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TeamsInMatchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TeamsInMatchActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TeamsInMatchActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, which drops lastOptions, then framework fragment,
            // then Activity context, then any other context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Fragment launches with options need API 16 or newer, and older versions
                    // start without them.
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
                        // A plain context cannot deliver a result, so this branch only starts the
                        // activity and requestCode goes unused.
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

        public TeamsInMatchActivity_.IntentBuilder_ match_id(String match_id) {
            // The value is written under "match_id", the same key injectExtras_ reads. game_id and
            // isSolo below do the same with their keys.
            return super.extra(MATCH_ID_EXTRA, match_id);
        }

        public TeamsInMatchActivity_.IntentBuilder_ game_id(String game_id) {
            return super.extra(GAME_ID_EXTRA, game_id);
        }

        public TeamsInMatchActivity_.IntentBuilder_ isSolo(boolean isSolo) {
            return super.extra(IS_SOLO_EXTRA, isSolo);
        }

    }

}
