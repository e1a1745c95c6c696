/*
 * Subclass that wires NoTeamFragment at runtime. It reads the gameId and matchType arguments,
 * creates prefs and the DAO and controller instances, then binds the views and click handlers once
 * the view exists. After binding it calls afterViews. Activity results are routed to the matching
 * handler by request code. FragmentBuilder_ builds instances and puts those arguments in a Bundle.
 */
package com.evbemex.aoe.ui.fragment.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoTeamFragment_
    extends NoTeamFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys must match in the builder setters and in injectFragmentArguments_, or arguments
     * quietly keep their default values.
     */
    public final static String GAME_ID_ARG = "gameId";
    public final static String MATCH_TYPE_ARG = "matchType";
    /**
     * Holds the root view only between onCreateView and onDestroyView; findViewById depends on it.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is set as current while init_ registers this fragment as its listener, and
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the base class's onCreate, so prefs, arguments and beans are ready
        // before any code in the base class runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null instead of throwing when no view exists, before onCreateView or after
        // onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fragment's own layout is inflated only when the superclass gives back no view.
            contentView_ = inflater.inflate(R.layout.fragment_no_groupteam, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are cleared so the fragment holds no destroyed views; the next
        // onViewChanged binds them again.
        contentView_ = null;
        layoutHas = null;
        layoutNoIntro = null;
        createBtn = null;
        partInBtn = null;
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Keys missing from the bundle leave gameId and matchType at their field defaults.
        injectFragmentArguments_();
        userDao = UserDaoImpl_.getInstance_(getActivity());
        gameDao = GameDaoImpl_.getInstance_(getActivity());
        fc = FinderController_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so afterViews runs once for each view creation, after
        // super.onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id; a missing id gives null, and that view's click listener is
        // skipped below.
        layoutHas = ((LinearLayout) hasViews.findViewById(R.id.layoutHas));
        layoutNoIntro = ((LinearLayout) hasViews.findViewById(R.id.layoutNoIntro));
        createBtn = ((CustomFontTextView) hasViews.findViewById(R.id.createBtn));
        partInBtn = ((CustomFontTextView) hasViews.findViewById(R.id.partInBtn));
        View view_finish = hasViews.findViewById(R.id.finish);
        if (view_finish!= null) {
            view_finish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NoTeamFragment_.this.completeInfo();
                }
            });
        }
        if (partInBtn!= null) {
            partInBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NoTeamFragment_.this.partInBtn();
                }
            });
        }
        if (createBtn!= null) {
            createBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NoTeamFragment_.this.createBtn();
                }
            });
        }
        // afterViews is called last, so every view field it uses is already assigned.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(GAME_ID_ARG)) {
                gameId = args_.getString(GAME_ID_ARG);
            }
            if (args_.containsKey(MATCH_TYPE_ARG)) {
                matchType = args_.getInt(MATCH_TYPE_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees the result first; after that, codes with no handler here fall
        // through to the default and are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  30002 :
                onCreateTeamResult(resultCode, data);
                break;
            case  30009 :
                onRegistResult(resultCode, data);
                break;
            case  30011 :
                onJoinTeamFindResult(resultCode, data);
                break;
            case  502 :
                onLoginResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, NoTeamFragment>
    {


        @Override
        public NoTeamFragment build() {
            // build always returns NoTeamFragment_, so the wiring above runs for fragments made by
            // the builder.
            NoTeamFragment_ fragment_ = new NoTeamFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * The value is stored under GAME_ID_ARG, which injectFragmentArguments_ reads back into
         * gameId.
         */
        public FragmentBuilder_ gameId(String gameId) {
            args.putString(GAME_ID_ARG, gameId);
            return this;
        }

        public FragmentBuilder_ matchType(int matchType) {
            args.putInt(MATCH_TYPE_ARG, matchType);
            return this;
        }

    }

}
