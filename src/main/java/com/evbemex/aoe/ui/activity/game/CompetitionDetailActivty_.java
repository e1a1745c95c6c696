/*
 * Subclass of CompetitionDetailActivty that injects its fields and wires its views. onCreate first
 * fills prefs, the controllers, the DAOs and the intent extras, and only then runs the parent's
 * onCreate. Setting the layout fires the notifier, which calls onViewChanged; that method looks up
 * the views, groups the club views into lists, attaches click handlers and finally calls
 * afterViews. IntentBuilder_ puts match_id, game_id and isSolo into an intent and starts this
 * screen from a context or a fragment. onActivityResult sends results to the parent's handlers by
 * request code.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontNoMarqueeTextView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompetitionDetailActivty_
    extends CompetitionDetailActivty
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys link the builder's setters to injectExtras_; changing one string on only one side
     * makes that extra silently stay unset.
     */
    public final static String MATCH_ID_EXTRA = "match_id";
    public final static String GAME_ID_EXTRA = "game_id";
    public final static String IS_SOLO_EXTRA = "isSolo";
    /**
     * Per-instance notifier that collects the listeners registered while init_ runs and tells them
     * when the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ lets registerOnViewChangedListener reach it;
        // restoring the previous notifier after the parent's onCreate keeps objects created later
        // from registering here. init_ runs before super.onCreate, so injected fields and extras
        // are already set when the parent's onCreate executes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored triggers notifyViewChanged, which
        // leads to onViewChanged and then afterViews; by then all injected fields and extras are
        // in place.
        setContentView(R.layout.activity_compet_detail);
    }

    /**
     * Order matters: this activity must be registered before setContentView fires, and the extras
     * are read last from the intent that launched the screen.
     */
    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        fc = FinderController_.getInstance_(this);
        userDao = UserDaoImpl_.getInstance_(this);
        gameDao = GameDaoImpl_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Every setContentView overload notifies, so any later call rebinds all view fields,
     * re-attaches listeners and runs afterViews again.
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
     * Started from a plain context, the result goes back to that context if it is an Activity; the
     * fragment overloads let startForResult return the result to the fragment.
     */
    public static CompetitionDetailActivty_.IntentBuilder_ intent(Context context) {
        return new CompetitionDetailActivty_.IntentBuilder_(context);
    }

    public static CompetitionDetailActivty_.IntentBuilder_ intent(Fragment fragment) {
        return new CompetitionDetailActivty_.IntentBuilder_(fragment);
    }

    public static CompetitionDetailActivty_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new CompetitionDetailActivty_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, which leaves the matching field
        // null; the click listeners below are attached only to views that were found.
        this.titleView = ((TitleView) hasViews.findViewById(com.evbemex.aoe.R.id.titleView));
        this.competitionBtn = ((CustomFontButton) hasViews.findViewById(com.evbemex.aoe.R.id.competitionBtn));
        this.forLogin = ((CustomFontButton) hasViews.findViewById(com.evbemex.aoe.R.id.forLogin));
        this.competitionTitle = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.competitionTitle));
        this.matchType = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.matchType));
        this.timeRange = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.timeRange));
        this.noClubs = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.noClubs));
        this.partInBtn = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.partInBtn));
        this.createBtn = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.createBtn));
        this.competition_type = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.competition_type));
        this.matchStyle = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.matchStyle));
        this.matchInfo = ((CustomFontNoMarqueeTextView) hasViews.findViewById(com.evbemex.aoe.R.id.matchInfo));
        this.layoutTeamList = ((LinearLayout) hasViews.findViewById(com.evbemex.aoe.R.id.layoutTeamList));
        this.clubLayout = ((LinearLayout) hasViews.findViewById(com.evbemex.aoe.R.id.clubLayout));
        this.layoutNoClub = ((LinearLayout) hasViews.findViewById(com.evbemex.aoe.R.id.layoutNoClub));
        {
            // Only views that were found are added, always in the order 1 to 4. A missing view
            // shortens the list and moves later views down: if clubName2 is absent, index 1 holds
            // clubName3. clubNameList, iconList and teamlayouts can therefore differ in length.
            ArrayList<CustomFontTextView> list_clubNameList = new ArrayList();
            CustomFontTextView view_clubName1 = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.clubName1));
            CustomFontTextView view_clubName2 = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.clubName2));
            CustomFontTextView view_clubName3 = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.clubName3));
            CustomFontTextView view_clubName4 = ((CustomFontTextView) hasViews.findViewById(com.evbemex.aoe.R.id.clubName4));
            if (view_clubName1 != null) {
                list_clubNameList.add(view_clubName1);
            }
            if (view_clubName2 != null) {
                list_clubNameList.add(view_clubName2);
            }
            if (view_clubName3 != null) {
                list_clubNameList.add(view_clubName3);
            }
            if (view_clubName4 != null) {
                list_clubNameList.add(view_clubName4);
            }
            this.clubNameList = list_clubNameList;
        }
        {
            ArrayList<ImageView> list_iconList = new ArrayList();
            ImageView view_clubIcon1 = ((ImageView) hasViews.findViewById(com.evbemex.aoe.R.id.clubIcon1));
            ImageView view_clubIcon2 = ((ImageView) hasViews.findViewById(com.evbemex.aoe.R.id.clubIcon2));
            ImageView view_clubIcon3 = ((ImageView) hasViews.findViewById(com.evbemex.aoe.R.id.clubIcon3));
            ImageView view_clubIcon4 = ((ImageView) hasViews.findViewById(com.evbemex.aoe.R.id.clubIcon4));
            if (view_clubIcon1 != null) {
                list_iconList.add(view_clubIcon1);
            }
            if (view_clubIcon2 != null) {
                list_iconList.add(view_clubIcon2);
            }
            if (view_clubIcon3 != null) {
                list_iconList.add(view_clubIcon3);
            }
            if (view_clubIcon4 != null) {
                list_iconList.add(view_clubIcon4);
            }
            this.iconList = list_iconList;
        }
        {
            ArrayList<LinearLayout> list_teamlayouts = new ArrayList();
            LinearLayout view_club1 = ((LinearLayout) hasViews.findViewById(com.evbemex.aoe.R.id.club1));
            LinearLayout view_club2 = ((LinearLayout) hasViews.findViewById(com.evbemex.aoe.R.id.club2));
            LinearLayout view_club3 = ((LinearLayout) hasViews.findViewById(com.evbemex.aoe.R.id.club3));
            LinearLayout view_club4 = ((LinearLayout) hasViews.findViewById(com.evbemex.aoe.R.id.club4));
            if (view_club1 != null) {
                list_teamlayouts.add(view_club1);
            }
            if (view_club2 != null) {
                list_teamlayouts.add(view_club2);
            }
            if (view_club3 != null) {
                list_teamlayouts.add(view_club3);
            }
            if (view_club4 != null) {
                list_teamlayouts.add(view_club4);
            }
            this.teamlayouts = list_teamlayouts;
        }
        // These two views are kept only as locals for attaching click handlers; no field holds
        // them.
        View view_moreTeams = hasViews.findViewById(com.evbemex.aoe.R.id.moreTeams);
        View view_moreBtn = hasViews.findViewById(com.evbemex.aoe.R.id.moreBtn);
        // Each listener calls the parent's handler through the outer instance, so the parent's
        // behaviour runs on every click.
        if (forLogin!= null) {
            forLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailActivty_.this.forLogin();
                }

            });
        }
        if (partInBtn!= null) {
            partInBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailActivty_.this.partInBtn();
                }

            });
        }
        if (createBtn!= null) {
            createBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailActivty_.this.createBtn();
                }

            });
        }
        // Clicks on moreBtn and on moreTeams both open moreTeams().
        if (view_moreBtn!= null) {
            view_moreBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailActivty_.this.moreTeams();
                }

            });
        }
        if (view_moreTeams!= null) {
            view_moreTeams.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailActivty_.this.moreTeams();
                }

            });
        }
        if (competitionBtn!= null) {
            competitionBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailActivty_.this.competitionBtn();
                }

            });
        }
        // Called last, so afterViews sees every view field and list filled and every click handler
        // attached.
        afterViews();
    }

    private void injectExtras_() {
        // With no extras bundle, match_id, game_id and isSolo keep their current values. The
        // containsKey checks do the same for each absent key, so a missing isSolo does not reset
        // the field to false.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(MATCH_ID_EXTRA)) {
                this.match_id = ((String) extras_.getString(MATCH_ID_EXTRA));
            }
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                this.game_id = ((String) extras_.getString(GAME_ID_EXTRA));
            }
            if (extras_.containsKey(IS_SOLO_EXTRA)) {
                this.isSolo = extras_.getBoolean(IS_SOLO_EXTRA);
            }
        }
    }

    /**
     * Replacing the intent re-reads the extras. Keys present in the new intent overwrite the
     * fields, and absent keys leave the old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The parent's onActivityResult runs first. Each known request code is then passed with
     * resultCode and data to its parent handler, and unknown codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  30002:
                createTeamResult(resultCode, data);
                break;
            case  30007:
                joinCompetitionResult(resultCode, data);
                break;
            case  30008:
                createLoginResult(resultCode, data);
                break;
            case  30009:
                createRegistResult(resultCode, data);
                break;
            case  30010:
                refreshAfterView(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Fluent builder over the base intent builder. AwardListActivity.check_intro uses it to pass
     * matchId, gameId and isSolo and then calls start.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CompetitionDetailActivty_.IntentBuilder_>
    {

        /**
         * Which constructor was used sets at most one of these two fields, and that choice decides
         * where startForResult sends the launch.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CompetitionDetailActivty_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CompetitionDetailActivty_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CompetitionDetailActivty_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Checked in order: support fragment, then platform fragment (launch options only on API
         * 16 and above), then an Activity context via ActivityCompat. Any other context falls back
         * to plain startActivity, where requestCode is dropped and no result comes back.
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
            // Returned in every branch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the value under MATCH_ID_EXTRA. The result is cast back to IntentBuilder_ so the
         * screen-specific setters can keep being chained.
         */
        public CompetitionDetailActivty_.IntentBuilder_ match_id(String match_id) {
            return ((CompetitionDetailActivty_.IntentBuilder_) super.extra(MATCH_ID_EXTRA, match_id));
        }

        public CompetitionDetailActivty_.IntentBuilder_ game_id(String game_id) {
            return ((CompetitionDetailActivty_.IntentBuilder_) super.extra(GAME_ID_EXTRA, game_id));
        }

        /**
         * Stored as a boolean, matching the getBoolean read in injectExtras_.
         */
        public CompetitionDetailActivty_.IntentBuilder_ isSolo(boolean isSolo) {
            return ((CompetitionDetailActivty_.IntentBuilder_) super.extra(IS_SOLO_EXTRA, isSolo));
        }

    }

}
