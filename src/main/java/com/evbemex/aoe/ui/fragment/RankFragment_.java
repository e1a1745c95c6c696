/*
 * Subclass that does the wiring RankFragment's annotations ask for. It creates the preferences,
 * adapter and controller, and copies gameId, matchType and gameImg out of the arguments. It then
 * finds the views, attaches the click listeners, and calls the parent's afterInject and afterViews
 * hooks. Injection runs in onCreate through init_, while view binding runs in onViewCreated
 * through the notifier, which calls onViewChanged. FragmentBuilder_ puts the arguments into a
 * Bundle and returns a new instance carrying them.
 */
package com.evbemex.aoe.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.adapter.rank.RankAdapter_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankFragment_
    extends RankFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder and injectFragmentArguments_; each matches the name of the
     * field it fills.
     */
    public final static String GAME_ID_ARG = "gameId";
    public final static String MATCH_TYPE_ARG = "matchType";
    public final static String GAME_IMG_ARG = "gameImg";
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that init_ registers this fragment with its own
        // notifier. init_ runs before super.onCreate, so beans and arguments are set first, and
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups before the view exists or after it is destroyed return null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent supplies no view, fragment_ranklist is inflated without being attached to
        // the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_ranklist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references stops them from outliving the destroyed view; onViewChanged
        // binds them again when a new view is created.
        contentView_ = null;
        frameTab = null;
        typeLayout = null;
        iv_tab = null;
        plv = null;
        searchText = null;
        searchText1 = null;
        searchView = null;
        noData = null;
    }

    /**
     * Order matters here: arguments and beans are set before afterInject runs, and the listener is
     * registered before any view notification.
     */
    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        adapter = RankAdapter_.getInstance_(getActivity());
        fc = FinderController_.getInstance_(getActivity());
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for this fragment, which binds the views and then runs
        // afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RankFragment_.FragmentBuilder_ builder() {
        return new RankFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id; listeners are attached only to views
        // that were found.
        frameTab = ((FrameLayout) hasViews.findViewById(R.id.frameTab));
        typeLayout = ((LinearLayout) hasViews.findViewById(R.id.typeLayout));
        iv_tab = ((ImageView) hasViews.findViewById(R.id.iv_tab));
        plv = ((PListView) hasViews.findViewById(R.id.plv));
        searchText = ((CustomFontEditText) hasViews.findViewById(R.id.searchText));
        searchText1 = ((CustomFontEditText) hasViews.findViewById(R.id.searchText1));
        searchView = ((CustomFontTextView) hasViews.findViewById(R.id.searchView));
        noData = ((CustomFontTextView) hasViews.findViewById(R.id.noData));
        View view_viewTeamSolo = hasViews.findViewById(R.id.viewTeamSolo);
        View view_viewTeamGroup = hasViews.findViewById(R.id.viewTeamGroup);
        if (searchView != null) {
            searchView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    clickSearch();
                }

            });
        }
        if (searchText != null) {
            searchText.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    searchText();
                }

            });
        }
        if (view_viewTeamSolo != null) {
            view_viewTeamSolo.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    tabClick(view);
                }

            });
        }
        if (view_viewTeamGroup != null) {
            view_viewTeamGroup.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    tabClick(view);
                }

            });
        }
        // Called last, so afterViews sees gameId, matchType and every bound view.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing arguments leave the fields at their defaults: gameId and matchType stay 0, and
        // gameImg stays null.
        if (args_!= null) {
            if (args_.containsKey(GAME_ID_ARG)) {
                gameId = args_.getInt(GAME_ID_ARG);
            }
            if (args_.containsKey(MATCH_TYPE_ARG)) {
                matchType = args_.getInt(MATCH_TYPE_ARG);
            }
            if (args_.containsKey(GAME_IMG_ARG)) {
                gameImg = args_.getString(GAME_IMG_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RankFragment_.FragmentBuilder_, RankFragment>
    {


        @Override
        public RankFragment build() {
            // The arguments are attached before the fragment is returned, so init_ can read them
            // during onCreate.
            RankFragment_ fragment_ = new RankFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public RankFragment_.FragmentBuilder_ gameId(int gameId) {
            args.putInt(GAME_ID_ARG, gameId);
            return this;
        }

        public RankFragment_.FragmentBuilder_ matchType(int matchType) {
            args.putInt(MATCH_TYPE_ARG, matchType);
            return this;
        }

        public RankFragment_.FragmentBuilder_ gameImg(String gameImg) {
            args.putString(GAME_IMG_ARG, gameImg);
            return this;
        }

    }

}
