/*
 * Wires HistoryScheduleActivity at runtime and supplies its launch helper. Before the parent's
 * onCreate it creates prefs and the HistoryRoundListAdapter and FinderController beans and copies
 * up to seven extras (matchId, title, isMine, isSolo, gameId, userId, clubId) into the parent's
 * fields. Setting the list_refresh_compet_round layout then binds titleView, refreshList, noData,
 * gameType and titleName and calls afterViews. No click handlers are attached and no activity
 * results are routed here, and IntentBuilder_ writes the same seven keys with matching types.
 */
package com.evbemex.aoe.ui.activity.compet;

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
import com.evbemex.aoe.ui.adapter.game.HistoryRoundListAdapter_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryScheduleActivity_
    extends HistoryScheduleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys used by both the IntentBuilder_ setters and injectExtras_; here gameId, userId and
     * clubId travel as int.
     */
    public final static String MATCH_ID_EXTRA = "matchId";
    public final static String TITLE_EXTRA = "title";
    public final static String IS_MINE_EXTRA = "isMine";
    public final static String IS_SOLO_EXTRA = "isSolo";
    public final static String GAME_ID_EXTRA = "gameId";
    public final static String USER_ID_EXTRA = "userId";
    public final static String CLUB_ID_EXTRA = "clubId";
    /**
     * Per-instance notifier; init_ registers this activity on it and each setContentView fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so the registration inside init_ lands on this instance,
        // and the old one is restored right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs first so the parent's onCreate already sees the beans and extras.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so binding and afterViews follow the parent's onCreate.
        setContentView(R.layout.list_refresh_compet_round);
    }

    private void init_(Bundle savedInstanceState) {
        this.prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.historyRoundListAdapter = HistoryRoundListAdapter_.getInstance_(this);
        this.fc = FinderController_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A later content-view change repeats all the binding and afterViews.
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

    public static HistoryScheduleActivity_.IntentBuilder_ intent(Context context) {
        return new HistoryScheduleActivity_.IntentBuilder_(context);
    }

    public static HistoryScheduleActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HistoryScheduleActivity_.IntentBuilder_(fragment);
    }

    public static HistoryScheduleActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HistoryScheduleActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The five views are assigned without null checks; an id missing from the layout leaves
        // its field null for afterViews.
        this.titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        this.refreshList = ((PListView) hasViews.findViewById(R.id.refreshList));
        this.noData = ((CustomFontTextView) hasViews.findViewById(R.id.noData));
        this.gameType = ((CustomFontTextView) hasViews.findViewById(R.id.gameType));
        this.titleName = ((CustomFontTextView) hasViews.findViewById(R.id.titleName));
        // Called only after all five fields above are assigned.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A field changes only when its key is present; missing keys keep the current value.
            if (extras_.containsKey(MATCH_ID_EXTRA)) {
                this.matchId = extras_.getString(MATCH_ID_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                this.title = extras_.getString(TITLE_EXTRA);
            }
            // Booleans are read with getBoolean, which yields false if the key holds another type.
            if (extras_.containsKey(IS_MINE_EXTRA)) {
                this.isMine = extras_.getBoolean(IS_MINE_EXTRA);
            }
            if (extras_.containsKey(IS_SOLO_EXTRA)) {
                this.isSolo = extras_.getBoolean(IS_SOLO_EXTRA);
            }
            // gameId, userId and clubId are read with getInt, so a String under these keys, as
            // RecentScheduleActivity_ sends gameId and clubId, arrives as 0.
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                this.gameId = extras_.getInt(GAME_ID_EXTRA);
            }
            if (extras_.containsKey(USER_ID_EXTRA)) {
                this.userId = extras_.getInt(USER_ID_EXTRA);
            }
            if (extras_.containsKey(CLUB_ID_EXTRA)) {
                this.clubId = extras_.getInt(CLUB_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent refreshes the fields but not the views.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HistoryScheduleActivity_.IntentBuilder_>
    {

        /**
         * Set by the fragment constructors, at most one of them; startForResult checks them in
         * order.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HistoryScheduleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HistoryScheduleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HistoryScheduleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then framework fragment, then Activity context, so the
            // result lands where the launch came from; the support call passes no options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options overload exists only from JELLY_BEAN on, so older versions
                    // launch without lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // With a non-Activity context the activity is started plainly: requestCode has
                    // no effect and no result is returned.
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

        public HistoryScheduleActivity_.IntentBuilder_ matchId(String matchId) {
            return super.extra(MATCH_ID_EXTRA, matchId);
        }

        public HistoryScheduleActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        /**
         * A boolean extra; omitting it means injectExtras_ leaves isMine untouched.
         */
        public HistoryScheduleActivity_.IntentBuilder_ isMine(boolean isMine) {
            return super.extra(IS_MINE_EXTRA, isMine);
        }

        public HistoryScheduleActivity_.IntentBuilder_ isSolo(boolean isSolo) {
            return super.extra(IS_SOLO_EXTRA, isSolo);
        }

        /**
         * Written as int and read back with getInt; RecentScheduleActivity_ uses the same key name
         * for a String.
         */
        public HistoryScheduleActivity_.IntentBuilder_ gameId(int gameId) {
            return super.extra(GAME_ID_EXTRA, gameId);
        }

        public HistoryScheduleActivity_.IntentBuilder_ userId(int userId) {
            return super.extra(USER_ID_EXTRA, userId);
        }

        public HistoryScheduleActivity_.IntentBuilder_ clubId(int clubId) {
            return super.extra(CLUB_ID_EXTRA, clubId);
        }

    }

}
