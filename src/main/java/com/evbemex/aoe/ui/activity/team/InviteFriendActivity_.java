/*
 * Prepares InviteFriendActivity with its dependencies, its intent extras and its views. init_
 * creates prefs, reads the int extras gameId and myClubId into fields, and obtains fc and
 * inviteListAdapter, all before the base onCreate runs. After the layout is set, onViewChanged
 * binds searchBtn, plistView, titleView and searchText, routes searchBtn clicks to clickSearch,
 * and calls afterViews. Replacing the intent through setIntent reads the extras again.
 * IntentBuilder_ writes those extras under the same keys as the reader and launches the screen
 * from a fragment or a context.
 */
package com.evbemex.aoe.ui.activity.team;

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
import com.evbemex.aoe.ui.adapter.team.InviteListAdapter_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteFriendActivity_
    extends InviteFriendActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * These keys are shared by the builder, which writes them, and injectExtras_, which reads
     * them. Changing one side alone would break the hand-off.
     */
    public final static String GAME_ID_EXTRA = "gameId";
    public final static String MY_CLUB_ID_EXTRA = "myClubId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ reads the extras before super.onCreate, so gameId and myClubId are already filled
        // when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_invite_friend);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected right after registration and before fc and inviteListAdapter are
        // obtained. The order among these steps has no effect on the values read.
        injectExtras_();
        fc = FinderController_.getInstance_(this);
        inviteListAdapter = InviteListAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change rebinds the four fields, re-attaches the search listener and runs
        // afterViews again.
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

    public static InviteFriendActivity_.IntentBuilder_ intent(Context context) {
        return new InviteFriendActivity_.IntentBuilder_(context);
    }

    public static InviteFriendActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InviteFriendActivity_.IntentBuilder_(fragment);
    }

    public static InviteFriendActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InviteFriendActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchBtn = ((CustomFontTextView) hasViews.findViewById(R.id.searchBtn));
        plistView = ((PListView) hasViews.findViewById(R.id.plistView));
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        searchText = ((CustomFontEditText) hasViews.findViewById(R.id.searchText));
        // searchBtn is both a stored field and the click source. If it is missing from the layout,
        // clickSearch cannot be reached by a tap.
        if (searchBtn!= null) {
            searchBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InviteFriendActivity_.this.clickSearch();
                }

            }
            );
        }
        // afterViews runs last, once all views are bound and the search listener is set.
        afterViews();
    }

    private void injectExtras_() {
        // Intents started without extras give a null Bundle. In that case both fields keep their
        // current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The containsKey check leaves a field unchanged when its key is absent. For example,
            // intent(ctx).gameId(7).start() sets gameId to 7 and does not touch myClubId.
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                // Bundle.getInt returns 0 if the value under this key is not an int.
                gameId = extras_.getInt(GAME_ID_EXTRA);
            }
            if (extras_.containsKey(MY_CLUB_ID_EXTRA)) {
                myClubId = extras_.getInt(MY_CLUB_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InviteFriendActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InviteFriendActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context for the intent, and the fragment is
            // kept as the result receiver.
            super(fragment.getActivity(), InviteFriendActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InviteFriendActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routing order is: support fragment, platform fragment, Activity context, other
            // context. The support fragment call omits lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // A platform fragment passes options only on API 16 and later, where that
                    // overload exists.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // Only an Activity context makes requestCode meaningful. The branch below
                        // just starts the activity.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returns a wrapper around the same context so further calls can be chained after the
            // launch.
            return new PostActivityStarter(context);
        }

        public InviteFriendActivity_.IntentBuilder_ gameId(int gameId) {
            // Stores the value as an int extra under GAME_ID_EXTRA and returns this builder for
            // chaining. injectExtras_ reads it back with getInt under the same key.
            return super.extra(GAME_ID_EXTRA, gameId);
        }

        public InviteFriendActivity_.IntentBuilder_ myClubId(int myClubId) {
            // Same as gameId, but under MY_CLUB_ID_EXTRA, which fills the myClubId field.
            return super.extra(MY_CLUB_ID_EXTRA, myClubId);
        }

    }

}
