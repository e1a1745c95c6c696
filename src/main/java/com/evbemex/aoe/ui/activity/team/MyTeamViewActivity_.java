/*
 * Subclass of MyTeamViewActivity that creates its dependencies, reads its launch extras, binds its
 * views and click handlers, and offers a fluent builder for starting it. onCreate installs this
 * activity's own view-change notifier while init_ creates prefs, controller and DAO, copies the
 * intent extras and calls afterInjects, all before super.onCreate runs. Setting the layout then
 * fires onViewChanged, which looks up views, routes clicks to the parent's tabClick,
 * shareToFriend, qqLayout and wxLayout methods, and finally calls afterViews. Callers use
 * intent(...) with the IntentBuilder_ setters, whose keys match those read back by injectExtras_.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ALL")
public final class MyTeamViewActivity_
    extends MyTeamViewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key equals the literal used both in injectExtras_ and in the matching IntentBuilder_
     * setter, so renaming one means changing all three places.
     */
    public static final String CLUB_ID_EXTRA = "clubId";
    public static final String GAME_ID_EXTRA = "gameId";
    public static final String GO_NO_TEAM_EXTRA = "goNoTeam";
    public static final String IS_MY_GROUP_EXTRA = "isMyGroup";
    public static final String MATCH_TYPE_EXTRA = "matchType";
    public static final String TO_GROUP_EXTRA = "toGroup";
    public static final String USER_ID_EXTRA = "userId";
    /**
     * Holds the listeners registered during init_ and is told after each setContentView call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current static one, so the registration inside
        // init_ attaches to it; the previous one is restored after super.onCreate so later
        // registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so fields and extras are already set when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so afterViews always runs after
        // afterInjects.
        setContentView(R.layout.new_activity_my_team);
    }

    /**
     * afterInjects is called only after prefs, fc, gameDao and the extras are assigned, so it can
     * read all of them.
     */
    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        fc = FinderController_.getInstance_(this);
        gameDao = GameDaoImpl_.getInstance_(this);
        injectExtras_();
        afterInjects();
    }

    /**
     * Each setContentView overload notifies the listeners once the layout is in place, so any
     * later call looks the views up again, reattaches the listeners and runs afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * The fragment forms keep the fragment so startForResult routes the result back to it instead
     * of to its activity.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout come back null; the fields are assigned regardless, and
        // listeners below are attached only to views that exist.
        iv_tab = ((ImageView) hasViews.findViewById(R.id.iv_tab));
        frame_my_team_view = ((FrameLayout) hasViews.findViewById(R.id.frame_my_team_view));
        frame_tab = ((FrameLayout) hasViews.findViewById(R.id.frame_tab));
        rl_share = ((RelativeLayout) hasViews.findViewById(R.id.rl_share));
        qqLayout = ((LinearLayout) hasViews.findViewById(R.id.qqLayout));
        wxLayout = ((LinearLayout) hasViews.findViewById(R.id.wxLayout));
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        // The two tab views are not kept as fields; both call tabClick, which receives the clicked
        // view to tell them apart.
        View view_team_solo = hasViews.findViewById(R.id.view_team_solo);
        View view_team_group = hasViews.findViewById(R.id.view_team_group);
        if (view_team_solo!= null) {
            view_team_solo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyTeamViewActivity_ .this.tabClick(view);
                }
            }
            );
        }
        if (view_team_group!= null) {
            view_team_group.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyTeamViewActivity_ .this.tabClick(view);
                }
            }
            );
        }
        if (rl_share!= null) {
            rl_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyTeamViewActivity_ .this.shareToFriend(view);
                }
            }
            );
        }
        if (qqLayout!= null) {
            qqLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyTeamViewActivity_ .this.qqLayout();
                }
            }
            );
        }
        if (wxLayout!= null) {
            wxLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyTeamViewActivity_ .this.wxLayout();
                }
            }
            );
        }
        // Called only after every field and listener above is set, so afterViews can rely on them.
        afterViews();
    }

    /**
     * Only keys present in the bundle overwrite fields, so a missing extra keeps the field's
     * previous value; for example, an intent carrying only gameId=5 changes gameId and leaves
     * clubId as it was. With no extras at all, nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isMyGroup")) {
                isMyGroup = extras_.getBoolean("isMyGroup");
            }
            if (extras_.containsKey("toGroup")) {
                toGroup = extras_.getBoolean("toGroup");
            }
            if (extras_.containsKey("goNoTeam")) {
                goNoTeam = extras_.getBoolean("goNoTeam");
            }
            if (extras_.containsKey("gameId")) {
                gameId = extras_.getInt("gameId");
            }
            if (extras_.containsKey("matchType")) {
                matchType = extras_.getInt("matchType");
            }
            if (extras_.containsKey("userId")) {
                userId = extras_.getInt("userId");
            }
            if (extras_.containsKey("clubId")) {
                clubId = extras_.getInt("clubId");
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced, so the fields follow the new intent;
     * keys absent from it keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyTeamViewActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used; both null means starting
         * from the plain context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyTeamViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyTeamViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyTeamViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the starter in this order: support fragment, platform fragment, then an Activity
         * context. Only these three pass the request code; a non-Activity context falls back to
         * startActivity and no result comes back. The options bundle goes to the platform calls
         * only on API 16 or later, where those overloads exist.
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
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the key that injectExtras_ reads, and returns the
         * builder for chaining.
         */
        public MyTeamViewActivity_ .IntentBuilder_ isMyGroup(boolean isMyGroup) {
            return super.extra("isMyGroup", isMyGroup);
        }

        public MyTeamViewActivity_ .IntentBuilder_ toGroup(boolean toGroup) {
            return super.extra("toGroup", toGroup);
        }

        public MyTeamViewActivity_ .IntentBuilder_ goNoTeam(boolean goNoTeam) {
            return super.extra("goNoTeam", goNoTeam);
        }

        public MyTeamViewActivity_ .IntentBuilder_ gameId(int gameId) {
            return super.extra("gameId", gameId);
        }

        public MyTeamViewActivity_ .IntentBuilder_ matchType(int matchType) {
            return super.extra("matchType", matchType);
        }

        public MyTeamViewActivity_ .IntentBuilder_ userId(int userId) {
            return super.extra("userId", userId);
        }

        public MyTeamViewActivity_ .IntentBuilder_ clubId(int clubId) {
            return super.extra("clubId", clubId);
        }

    }

}
