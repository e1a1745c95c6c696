/*
 * Extends CompetitionListFragment with the lifecycle wiring it needs. onCreate makes this
 * instance's view-change notifier current while init_ builds prefs, the adapter and the finder
 * controller and reads the gameId argument. onCreateView keeps the parent's view or inflates
 * fragment_competition_list. onViewCreated fires notifyViewChanged, which calls onViewChanged to
 * bind the view fields, attach click handlers and run afterViews. onDestroyView drops those fields
 * so the next onViewCreated binds them afresh, and the nested builder stores gameId in the
 * arguments bundle that injectFragmentArguments_ reads during onCreate.
 */
package com.evbemex.aoe.ui.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.adapter.game.NewCompetitionAdapter_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompetitionListFragment_
    extends CompetitionListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key written by FragmentBuilder_.gameId and read back by injectFragmentArguments_, so
     * both sides use the same key.
     */
    public final static String GAME_ID_ARG = "gameId";
    /**
     * Receives this fragment as listener in init_, while it is the current notifier;
     * notifyViewChanged on it drives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView until onDestroyView; findViewById searches only inside it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the one it
        // replaced, so the static registerOnViewChangedListener call inside init_ attaches this
        // fragment to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so prefs, beans and gameId are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so registrations made later elsewhere don't land on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup yields
        // null and onViewChanged attaches no listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; the layout is inflated only when it returns null,
        // with attachToRoot false because the returned view is added to the container by the
        // fragment machinery.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_competition_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first so the parent's teardown can still use the view fields; they are
        // cleared afterwards so the fragment holds no references to the destroyed hierarchy.
        super.onDestroyView();
        contentView_ = null;
        tvGameStatus = null;
        tvGameType = null;
        gameStatusAll = null;
        gameTypeAll = null;
        bmzText = null;
        bszText = null;
        yjsText = null;
        daily = null;
        offline = null;
        season = null;
        noCompet = null;
        typeLayout = null;
        typeLayout2 = null;
        gameList = null;
        layout = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Listener registration and argument injection happen here, inside the window where
        // onCreate has this fragment's notifier installed.
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        newCompetitionAdapter = NewCompetitionAdapter_.getInstance_(getActivity());
        fc = FinderController_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this as HasViews routes every lookup in onViewChanged through findViewById
        // above, that is, through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CompetitionListFragment_.FragmentBuilder_ builder() {
        return new CompetitionListFragment_.FragmentBuilder_();
    }

    /**
     * A lookup returns null when the layout lacks that id, and such views get no listener. The
     * labels and their statusSpinner/typeSpinner areas share a handler, so a tap on either acts the
     * same.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the id exists but names a view of another type;
        // an id missing from the layout just leaves the field null.
        tvGameStatus = ((CustomFontTextView) hasViews.findViewById(R.id.tvGameStatus));
        tvGameType = ((CustomFontTextView) hasViews.findViewById(R.id.tvGameType));
        gameStatusAll = ((CustomFontTextView) hasViews.findViewById(R.id.gameStatusAll));
        gameTypeAll = ((CustomFontTextView) hasViews.findViewById(R.id.gameTypeAll));
        bmzText = ((CustomFontTextView) hasViews.findViewById(R.id.bmzText));
        bszText = ((CustomFontTextView) hasViews.findViewById(R.id.bszText));
        yjsText = ((CustomFontTextView) hasViews.findViewById(R.id.yjsText));
        daily = ((CustomFontTextView) hasViews.findViewById(R.id.daily));
        offline = ((CustomFontTextView) hasViews.findViewById(R.id.offline));
        season = ((CustomFontTextView) hasViews.findViewById(R.id.season));
        noCompet = ((CustomFontTextView) hasViews.findViewById(R.id.noCompet));
        typeLayout = ((LinearLayout) hasViews.findViewById(R.id.typeLayout));
        typeLayout2 = ((LinearLayout) hasViews.findViewById(R.id.typeLayout2));
        gameList = ((PListView) hasViews.findViewById(R.id.gameList));
        layout = ((RelativeLayout) hasViews.findViewById(R.id.layout));
        // These two areas are looked up only to attach click handlers and are not kept in fields.
        View view_layout1 = hasViews.findViewById(R.id.statusSpinner);
        View view_layout2 = hasViews.findViewById(R.id.typeSpinner);
        if (tvGameStatus!= null) {
            tvGameStatus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickLeftType();
                }

            }
            );
        }
        if (view_layout1!= null) {
            view_layout1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickLeftType();
                }

            }
            );
        }
        if (tvGameType!= null) {
            tvGameType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickRightType();
                }

            }
            );
        }
        if (view_layout2 != null) {
            view_layout2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickRightType();
                }

            }
            );
        }
        if (gameStatusAll!= null) {
            gameStatusAll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    gameStatusAll();
                }

            }
            );
        }
        if (bmzText!= null) {
            bmzText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bmzText();
                }

            }
            );
        }
        if (bszText!= null) {
            bszText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bszText();
                }

            }
            );
        }
        if (yjsText!= null) {
            yjsText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    yjsText();
                }

            }
            );
        }
        if (gameTypeAll!= null) {
            gameTypeAll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    gameTypeAll();
                }

            }
            );
        }
        if (daily!= null) {
            daily.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    daily();
                }

            }
            );
        }
        if (offline!= null) {
            offline.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    offline();
                }

            }
            );
        }
        if (season!= null) {
            season.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    season();
                }

            }
            );
        }
        // Runs last, after every field is bound and every handler attached; any field whose id was
        // missing is still null here.
        afterViews();
    }

    private void injectFragmentArguments_() {
        // With no arguments, or no gameId key, gameId keeps whatever value it already had.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(GAME_ID_ARG)) {
                gameId = args_.getString(GAME_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CompetitionListFragment_.FragmentBuilder_, CompetitionListFragment>
    {


        @Override
        public CompetitionListFragment build() {
            // Builds the subclass rather than the parent, so the wiring above runs even though
            // callers receive a CompetitionListFragment.
            CompetitionListFragment_ fragment_ = new CompetitionListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CompetitionListFragment_.FragmentBuilder_ gameId(String gameId) {
            // A null gameId is still stored under the key, so containsKey succeeds and
            // injectFragmentArguments_ sets gameId to null.
            args.putString(GAME_ID_ARG, gameId);
            return this;
        }

    }

}
