/*
 * Subclass that wires SoloTeamFragment into AndroidAnnotations. In onCreate it injects the
 * preferences, the finder controller and the three Bundle arguments, and registers itself to be
 * told when views appear. Once the view is created it binds every view field by id, attaches the
 * history click listener and then calls afterViews. onDestroyView clears the root view and every
 * view field. A nested builder stores the arguments in a Bundle, and request code 30109 results
 * are routed to onLoginResult.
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

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoloTeamFragment_
    extends SoloTeamFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys read by injectFragmentArguments_; the builder writes the same literal strings,
     * so a rename must change both.
     */
    public final static String GAME_ID_ARG = "gameId";
    public final static String USER_ID_ARG = "userId";
    public final static String IS_MINE_ARG = "isMine";
    /**
     * Holds the root view between onCreateView and onDestroyView; findViewById returns null
     * outside that window.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ runs, the shared current notifier is this instance's own, so the
        // registration in init_ lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected fields are set before the parent's onCreate
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_
            .findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is used as is; otherwise the layout is inflated without
        // attaching, because the fragment host attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my_solo_team, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping every view reference stops the fragment from holding a destroyed view
        // hierarchy.
        super.onDestroyView();
        contentView_ = null;
        tv_solo_clubName = null;
        tv_win_count = null;
        tv_lose_count = null;
        tv_rate = null;
        tv_rank = null;
        tv_score_count = null;
        tv_game1_name = null;
        tv_game2_name = null;
        tv_game1_gain = null;
        tv_game2_gain = null;
        tv_left1_name = null;
        tv_right1_name = null;
        tv_left2_name = null;
        tv_right2_name = null;
        tv_game1_time = null;
        tv_game2_time = null;
        soloClubIcon = null;
        iv_left1_flag = null;
        iv_left2_flag = null;
        iv_right1_flag = null;
        iv_right2_flag = null;
        history1 = null;
        history2 = null;
        noHistory = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity is already set in onCreate, so the preferences and controller get a context.
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read here, before any view exists, so afterViews sees the values from the
        // Bundle.
        injectFragmentArguments_();
        fc = FinderController_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and then calls afterViews, so the standing
        // request is sent again each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_solo_clubName = ((CustomFontTextView) hasViews.findViewById(R.id.tv_solo_clubName));
        tv_win_count = ((CustomFontTextView) hasViews.findViewById(R.id.tv_win_count));
        tv_lose_count = ((CustomFontTextView) hasViews.findViewById(R.id.tv_lose_count));
        tv_rate = ((CustomFontTextView) hasViews.findViewById(R.id.tv_rate));
        tv_rank = ((CustomFontTextView) hasViews.findViewById(R.id.tv_rank));
        tv_score_count = ((CustomFontTextView) hasViews.findViewById(R.id.tv_score_count));
        tv_game1_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game1_name));
        tv_game2_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game2_name));
        tv_game1_gain = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game1_gain));
        tv_game2_gain = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game2_gain));
        tv_left1_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_left1_name));
        tv_right1_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_right1_name));
        tv_left2_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_left2_name));
        tv_right2_name = ((CustomFontTextView) hasViews.findViewById(R.id.tv_right2_name));
        tv_game1_time = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game1_time));
        tv_game2_time = ((CustomFontTextView) hasViews.findViewById(R.id.tv_game2_time));
        soloClubIcon = ((ImageView) hasViews.findViewById(R.id.soloClubIcon));
        iv_left1_flag = ((ImageView) hasViews.findViewById(R.id.iv_left1_flag));
        iv_left2_flag = ((ImageView) hasViews.findViewById(R.id.iv_left2_flag));
        iv_right1_flag = ((ImageView) hasViews.findViewById(R.id.iv_right1_flag));
        iv_right2_flag = ((ImageView) hasViews.findViewById(R.id.iv_right2_flag));
        history1 = ((LinearLayout) hasViews.findViewById(R.id.history1));
        history2 = ((LinearLayout) hasViews.findViewById(R.id.history2));
        noHistory = ((FrameLayout) hasViews.findViewById(R.id.noHistory));
        {
            // The click target is optional; when the layout lacks it, no listener is attached.
            View view = hasViews.findViewById(R.id.ll_history_game_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SoloTeamFragment_.this.toHistory();
                    }

                }
                );
            }
        }
        // Called last, after every field is bound, because afterViews and the callbacks write to
        // these views.
        afterViews();
    }

    /**
     * A missing Bundle or missing key leaves the default: 0 for the ids and false for isMine.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(GAME_ID_ARG)) {
                gameId = ((int) args_.getInt(GAME_ID_ARG));
            }
            if (args_.containsKey(USER_ID_ARG)) {
                userId = ((int) args_.getInt(USER_ID_ARG));
            }
            if (args_.containsKey(IS_MINE_ARG)) {
                isMine = args_.getBoolean(IS_MINE_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent is always called first; only request code 30109 is also dispatched here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 30109:
                onLoginResult(resultCode, data);
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SoloTeamFragment>
    {


        @Override
        public SoloTeamFragment build() {
            // The builder's argument Bundle is attached to the new instance, which
            // injectFragmentArguments_ reads during onCreate.
            SoloTeamFragment_ fragment_ = new SoloTeamFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * For example, builder().gameId(5).isMine(true).build() gives gameId 5 and isMine true,
         * while userId stays 0 because its key is never written.
         */
        public FragmentBuilder_ gameId(int gameId) {
            args.putInt("gameId", gameId);
            return this;
        }

        public FragmentBuilder_ userId(int userId) {
            args.putInt("userId", userId);
            return this;
        }

        public FragmentBuilder_ isMine(boolean isMine) {
            args.putBoolean("isMine", isMine);
            return this;
        }

    }

}
