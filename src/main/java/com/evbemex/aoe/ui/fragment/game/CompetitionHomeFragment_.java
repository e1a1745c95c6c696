/*
 * Wires CompetitionHomeFragment up to the AndroidAnnotations runtime. In onCreate, init_ fills
 * prefs, the finder controller, the DAO and the toSelectId argument, then calls afterInject.
 * onCreateView supplies the content view, and onViewCreated notifies this fragment, whose
 * onViewChanged binds the view fields and click handlers and then calls afterViews. showPages is
 * moved onto the main thread and buildPages onto a background executor. FragmentBuilder_ creates
 * instances carrying their arguments.
 */
package com.evbemex.aoe.ui.fragment.game;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompetitionHomeFragment_
    extends CompetitionHomeFragment
    implements HasViews, OnViewChangedListener
{

    public static final String TO_SELECT_ID_ARG = "toSelectId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current, so the registration in init_ attaches to it; the
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no view to search, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the parent class wins; only when it returns null is the layout inflated,
        // unattached, for the fragment manager to add.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_competition_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the content view and every bound view so none outlive the view; onViewChanged
        // binds them again when a new view is created.
        contentView_ = null;
        scrollView = null;
        viewPager = null;
        gameTitle = null;
        horizonLayout = null;
        gameGridview = null;
        gameNameList = null;
        initProgressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        fc = FinderController_.getInstance_(getActivity());
        gameDao = GameDaoImpl_.getInstance_(getActivity());
        // Runs after every bean and the argument are set, and before super.onCreate.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged, whose lookups go through findViewById above and so search only
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollView = ((HorizontalScrollView) hasViews.findViewById(R.id.scrollView));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        gameTitle = ((RelativeLayout) hasViews.findViewById(R.id.gameTitle));
        horizonLayout = ((RelativeLayout) hasViews.findViewById(R.id.horizonLayout));
        gameGridview = ((GridView) hasViews.findViewById(R.id.gameGridview));
        gameNameList = ((LinearLayout) hasViews.findViewById(R.id.gameNameList));
        initProgressBar = ((ProgressBar) hasViews.findViewById(R.id.initProgressBar));
        View view_allGames = hasViews.findViewById(R.id.allGames);
        View view_cancel = hasViews.findViewById(R.id.cancel);
        // A click handler is attached only if the layout contains that id.
        if (view_allGames!= null) {
            view_allGames.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    allGames();
                }

            }
            );
        }
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    cancel();
                }

            }
            );
        }
        // Called only after all fields and handlers are bound.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Without the key, toSelectId keeps the value it already had.
            if (args_.containsKey(TO_SELECT_ID_ARG)) {
                toSelectId = args_.getInt(TO_SELECT_ID_ARG);
            }
        }
    }

    @Override
    void showPages() {
        // Queues super.showPages on the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CompetitionHomeFragment_.super.showPages();
            }

        }
        , 0);
    }

    @Override
    void buildPages() {
        // super.buildPages runs on the background executor, and any throwable is handed to the
        // default uncaught-exception handler for the current thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CompetitionHomeFragment_.super.buildPages();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CompetitionHomeFragment>
    {


        @Override
        public CompetitionHomeFragment build() {
            // Building this subclass, rather than the parent, makes the wiring above take effect;
            // the builder's args become the fragment's arguments.
            CompetitionHomeFragment_ fragment_ = new CompetitionHomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ toSelectId(int toSelectId) {
            // Stored under TO_SELECT_ID_ARG, which injectFragmentArguments_ reads back.
            args.putInt(TO_SELECT_ID_ARG, toSelectId);
            return this;
        }

    }

}
