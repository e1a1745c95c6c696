/*
 * Extends GroupTeamFragment with the same lifecycle wiring. onCreate makes this instance's
 * notifier current while init_ sets up prefs, the finder controller and the game DAO and reads the
 * clubId, gameId and isMine arguments. onCreateView keeps the parent's view or inflates
 * fragment_my_group_team, and onViewCreated triggers onViewChanged, which binds view fields,
 * collects the extra member images into memberImageList, attaches click handlers and ends with
 * afterViews. onActivityResult routes three request codes to their handlers, onDestroyView clears
 * the bound views, and the builder writes arguments under the keys injectFragmentArguments_ reads.
 */
package com.evbemex.aoe.ui.fragment.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupTeamFragment_
    extends GroupTeamFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder's setters and injectFragmentArguments_; clubId and gameId travel
     * as ints and isMine as a boolean.
     */
    public final static String IS_MINE_ARG = "isMine";
    public final static String CLUB_ID_ARG = "clubId";
    public final static String GAME_ID_ARG = "gameId";
    /**
     * Receives this fragment as listener in init_ and fires onViewChanged from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view between onCreateView and onDestroyView, the only place findViewById searches.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the static registration in init_ attaches to it;
        // the previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields and arguments are set before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            // No root yet or any more: lookups return null, so onViewChanged leaves the matching
            // fields null and attaches nothing.
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's own view takes precedence; otherwise the layout is inflated without
        // attaching, since the returned view is added to the container by the fragment machinery.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my_group_team, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Parent teardown runs first while the fields are still set; clearing them afterwards
        // releases the old hierarchy until the next onViewCreated binds new views.
        super.onDestroyView();
        contentView_ = null;
        tv_group_clubName = null;
        tv_win_count = null;
        tv_lose_count = null;
        tv_rate = null;
        tv_rank = null;
        tv_score_count = null;
        tv_game1_name = null;
        tv_game1_gain = null;
        tv_left1_name = null;
        tv_right1_name = null;
        tv_left2_name = null;
        tv_right2_name = null;
        tv_game2_gain = null;
        tv_game2_name = null;
        tv_game1_time = null;
        tv_game2_time = null;
        tv_clubDes = null;
        memberMore = null;
        memberMoreLayout = null;
        groupClubIcon = null;
        member1 = null;
        iv_left1_flag = null;
        iv_left2_flag = null;
        iv_right1_flag = null;
        iv_right2_flag = null;
        editLayout = null;
        memberLayout = null;
        fiveMemberLayout = null;
        history1 = null;
        history2 = null;
        member1Layout = null;
        btnMember = null;
        dissolveBtn = null;
        btnJoin = null;
        noHistory = null;
    }

    /**
     * Runs while onCreate has this fragment's notifier installed, which is what makes the
     * registration below target it.
     */
    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        fc = FinderController_.getInstance_(getActivity());
        gameDao = GameDaoImpl_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands this fragment in as HasViews, so onViewChanged looks up ids inside contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GroupTeamFragment_.FragmentBuilder_ builder() {
        return new GroupTeamFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view of the wrong type under an id throws ClassCastException; an absent id leaves the
        // field null.
        tv_group_clubName = ((CustomFontTextView) hasViews.findViewById(R.id.tv_group_clubName));
        tv_win_count = ((CustomFontTextView) hasViews.findViewById(R.id.tv_win_count));
        tv_lose_count = ((CustomFontTextView) hasViews.findViewById(R.id.tv_lose_count));
        tv_rate = ((CustomFontTextView) hasViews.findViewById(R.id.tv_rate));
        tv_rank = ((CustomFontTextView) hasViews.findViewById(R.id.tv_rank));
        tv_score_count = ((CustomFontTextView) hasViews.findViewById(R.id.tv_score_count));
        tv_game1_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game1_name));
        tv_game1_gain = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game1_gain));
        tv_left1_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_left1_name));
        tv_right1_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_right1_name));
        tv_left2_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_left2_name));
        tv_right2_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_right2_name));
        tv_game2_gain = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game2_gain));
        tv_game2_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game2_name));
        tv_game1_time = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game1_time));
        tv_game2_time = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game2_time));
        tv_clubDes = ((CustomFontTextView) hasViews.findViewById(R.id.tv_clubDes));
        memberMore = ((CustomFontTextView) hasViews.findViewById(R.id.memberMore));
        // Kept as a plain View, so any view type works under this id.
        memberMoreLayout = hasViews.findViewById(R.id.memberMoreLayout);
        groupClubIcon = ((ImageView) hasViews.findViewById(R.id.groupClubIcon));
        member1 = ((ImageView) hasViews.findViewById(R.id.member1));
        iv_left1_flag = ((ImageView) hasViews.findViewById(R.id.iv_left1_flag));
        iv_left2_flag = ((ImageView) hasViews.findViewById(R.id.iv_left2_flag));
        iv_right1_flag = ((ImageView) hasViews.findViewById(R.id.iv_right1_flag));
        iv_right2_flag = ((ImageView) hasViews.findViewById(R.id.iv_right2_flag));
        editLayout = ((LinearLayout) hasViews.findViewById(R.id.editLayout));
        memberLayout = ((LinearLayout) hasViews.findViewById(R.id.memberLayout));
        fiveMemberLayout = ((LinearLayout) hasViews.findViewById(R.id.fiveMemberLayout));
        history1 = ((LinearLayout) hasViews.findViewById(R.id.history1));
        history2 = ((LinearLayout) hasViews.findViewById(R.id.history2));
        member1Layout = ((RelativeLayout) hasViews.findViewById(R.id.member1Layout));
        btnMember = ((CustomFontButton) hasViews.findViewById(R.id.btnMember));
        dissolveBtn = ((CustomFontButton) hasViews.findViewById(R.id.dissolveBtn));
        btnJoin = ((CustomFontButton) hasViews.findViewById(R.id.btnJoin));
        noHistory = ((FrameLayout) hasViews.findViewById(R.id.noHistory));
        // member2 to member7 are gathered in id order, skipping missing ones, so the list holds 0
        // to 6 images and indexes shift: with member4 absent, member5 sits at index 2. member1
        // stays in its own field.
        ArrayList<ImageView> list_memberImageList = new ArrayList<ImageView>();
        ImageView view_member2 = ((ImageView) hasViews.findViewById(R.id.member2));
        ImageView view_member3 = ((ImageView) hasViews.findViewById(R.id.member3));
        ImageView view_member4 = ((ImageView) hasViews.findViewById(R.id.member4));
        ImageView view_member5 = ((ImageView) hasViews.findViewById(R.id.member5));
        ImageView view_member6 = ((ImageView) hasViews.findViewById(R.id.member6));
        ImageView view_member7 = ((ImageView) hasViews.findViewById(R.id.member7));
        View view_editBtn = hasViews.findViewById(R.id.editBtn);
        // The toHistory area and the member1Layout id below are looked up only to attach handlers;
        // the latter is the same view as the member1Layout field.
        View view_ll_history_game_layout = hasViews.findViewById(R.id.toHistory);
        View view_memberCountLayout = hasViews.findViewById(R.id.member1Layout);
        if (view_member2 != null) {
            list_memberImageList.add(view_member2);
        }
        if (view_member3 != null) {
            list_memberImageList.add(view_member3);
        }
        if (view_member4 != null) {
            list_memberImageList.add(view_member4);
        }
        if (view_member5 != null) {
            list_memberImageList.add(view_member5);
        }
        if (view_member6 != null) {
            list_memberImageList.add(view_member6);
        }
        if (view_member7 != null) {
            list_memberImageList.add(view_member7);
        }
        // Assigned even when empty, so afterViews sees a non-null list.
        memberImageList = list_memberImageList;
        if (view_editBtn != null) {
            view_editBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    editBtn();
                }

            }
            );
        }
        if (view_ll_history_game_layout!= null) {
            view_ll_history_game_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toHistory();
                }

            }
            );
        }
        // fiveMemberLayout and member1Layout both open the member list.
        if (fiveMemberLayout!= null) {
            fiveMemberLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toMemberList();
                }

            }
            );
        }
        if (view_memberCountLayout!= null) {
            view_memberCountLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toMemberList();
                }

            }
            );
        }
        if (btnJoin!= null) {
            btnJoin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnJoin();
                }

            }
            );
        }
        if (btnMember!= null) {
            btnMember.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnMember();
                }

            }
            );
        }
        if (dissolveBtn!= null) {
            dissolveBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    dissolveBtn();
                }

            }
            );
        }
        // Called after every lookup and handler, with absent views still null.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Absent keys leave clubId, gameId and isMine at their prior values, so only setters
            // the builder actually called overwrite fields.
            if (args_.containsKey(CLUB_ID_ARG)) {
                clubId = args_.getInt(CLUB_ID_ARG);
            }
            if (args_.containsKey(GAME_ID_ARG)) {
                gameId = args_.getInt(GAME_ID_ARG);
            }
            if (args_.containsKey(IS_MINE_ARG)) {
                isMine = args_.getBoolean(IS_MINE_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the request code picks a handler; result code and data are passed
        // on unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 30008 goes to onLoginResult, 30012 to onMemberListReturn and 30007 to
            // onMemberListResult; any other code is ignored here.
            case  30008 :
                onLoginResult(resultCode, data);
                break;
            case  30012 :
                onMemberListReturn(resultCode, data);
                break;
            case  30007 :
                onMemberListResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<GroupTeamFragment_.FragmentBuilder_, GroupTeamFragment>
    {


        @Override
        public GroupTeamFragment build() {
            // Creates the subclass so the wiring above runs, while callers get the
            // GroupTeamFragment type.
            GroupTeamFragment_ fragment_ = new GroupTeamFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns this for chaining; a setter not called leaves its key absent, so the
         * matching field is not overwritten on injection.
         */
        public GroupTeamFragment_.FragmentBuilder_ clubId(int clubId) {
            args.putInt(CLUB_ID_ARG, clubId);
            return this;
        }

        public GroupTeamFragment_.FragmentBuilder_ gameId(int gameId) {
            args.putInt(GAME_ID_ARG, gameId);
            return this;
        }

        public GroupTeamFragment_.FragmentBuilder_ isMine(boolean isMine) {
            args.putBoolean(IS_MINE_ARG, isMine);
            return this;
        }

    }

}
