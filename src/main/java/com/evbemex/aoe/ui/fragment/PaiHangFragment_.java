/*
 * Subclass of PaiHangFragment that connects it to the fragment_paihang layout and its shared
 * objects through the AndroidAnnotations notifier API. onCreate injects fc and gameDao and then
 * calls afterInject. onCreateView supplies the layout, and onViewCreated fires onViewChanged,
 * which binds the seven view fields, attaches the allGames and cancel click handlers and then
 * calls afterViews. buildPages is moved onto a background thread and showPages back onto the UI
 * thread, so the superclass can prepare data off the main thread and then display it.
 * onDestroyView clears every bound view.
 */
package com.evbemex.aoe.ui.fragment;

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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaiHangFragment_
    extends PaiHangFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView; findViewById searches only inside it, and it is null
     * before onCreateView and again after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the listener registration inside
        // init_ lands on it. The previous notifier is restored after super.onCreate, so objects
        // created later register elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no view yet, or after it was destroyed, every lookup yields null, so onViewChanged
        // would leave fields null and skip the click handlers.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins, and the layout is inflated only when it returns
        // null. attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_paihang, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the destroyed view hierarchy be collected while the
        // fragment instance lives on; the next onCreateView and onViewCreated bind fresh views.
        contentView_ = null;
        gameTitle = null;
        gameNameList = null;
        scrollView = null;
        gameGridview = null;
        viewPager = null;
        horizonLayout = null;
        initProgressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        fc = FinderController_.getInstance_(getActivity());
        gameDao = GameDaoImpl_.getInstance_(getActivity());
        // Runs after fc and gameDao are assigned and before super.onCreate, so afterInject can use
        // both objects but no view yet.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after super.onViewCreated. It triggers onViewChanged with this fragment as the
        // lookup source, whose findViewById now searches contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PaiHangFragment_.FragmentBuilder_ builder() {
        return new PaiHangFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gameTitle = ((RelativeLayout) hasViews.findViewById(R.id.gameTitle));
        gameNameList = ((LinearLayout) hasViews.findViewById(R.id.gameNameList));
        scrollView = ((HorizontalScrollView) hasViews.findViewById(R.id.scrollView));
        gameGridview = ((GridView) hasViews.findViewById(R.id.gameGridview));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        horizonLayout = ((RelativeLayout) hasViews.findViewById(R.id.horizonLayout));
        initProgressBar = ((ProgressBar) hasViews.findViewById(R.id.initProgressBar));
        View view_allGames = hasViews.findViewById(R.id.allGames);
        View view_cancel = hasViews.findViewById(R.id.cancel);
        // If the layout lacks this id, the handler is simply not attached instead of failing.
        if (view_allGames!= null) {
            view_allGames.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaiHangFragment_.this.allGames();
                }

            }
            );
        }
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaiHangFragment_.this.cancel();
                }

            }
            );
        }
        // Called last so that afterViews sees every bound field and both click handlers in place.
        afterViews();
    }

    @Override
    void showPages() {
        // Posts the superclass body to the main thread with zero delay, so code running on the
        // background thread from buildPages can ask for a UI update.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PaiHangFragment_.super.showPages();
            }

        }
        , 0L);
    }

    @Override
    void buildPages() {
        // Returns at once and runs the superclass body on the library's background executor. Any
        // Throwable is handed to the default uncaught-exception handler rather than disappearing
        // inside the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PaiHangFragment_.super.buildPages();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PaiHangFragment_.FragmentBuilder_, PaiHangFragment>
    {


        @Override
        public PaiHangFragment build() {
            // Instantiates the subclass so the injection, binding and thread switching above take
            // effect, and attaches the arguments collected by the builder.
            PaiHangFragment_ fragment_ = new PaiHangFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
