/*
 * Extends NewsListActivity to inject its preferences, list adapter, data access objects and
 * controller before the parent's onCreate. Once activity_news_list is inflated, it binds the title
 * bar and both list views. init_ ends with afterInject, so that hook sees every injected field but
 * no views; afterViews follows view binding in onViewChanged. Activity results are routed by
 * request code to the parent's handlers, and hasNotify is moved onto a background thread.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.NewsDaoImpl_;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl_;
import com.evbemex.aoe.ui.adapter.notify.NewsListAdapter2_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsListActivity_
    extends NewsListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes the registration in init_ land on this activity's own
        // notifier. The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation fires notifyViewChanged, which leads to onViewChanged and then afterViews.
        setContentView(R.layout.activity_news_list);
    }

    private void init_(Bundle savedInstanceState) {
        // Each activity gets a fresh Prefs_ bound to itself, while the adapter and DAOs come from
        // their getInstance_ factories with this activity as context.
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = NewsListAdapter2_.getInstance_(this);
        newsDao = NewsDaoImpl_.getInstance_(this);
        userDao = UserDaoImpl_.getInstance_(this);
        fc = FinderController_.getInstance_(this);
        // Runs after every field above is set but before super.onCreate and the layout, so view
        // fields are still null here.
        afterInject();
    }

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

    public static NewsListActivity_.IntentBuilder_ intent(Context context) {
        return new NewsListActivity_.IntentBuilder_(context);
    }

    public static NewsListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NewsListActivity_.IntentBuilder_(fragment);
    }

    public static NewsListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewsListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields may be null if the layout lacks the id. afterViews runs after all three
        // lookups, and again on any later setContentView.
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        newsList = ((ListView) hasViews.findViewById(R.id.newsList));
        newsPList = ((PListView) hasViews.findViewById(R.id.newsPList));
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 3001 and 30009 are forwarded, with resultCode and data unchanged; any
        // other code is handled by super alone. For example, a result for 3001 with RESULT_OK
        // calls onLoginNotify(RESULT_OK, data).
        switch (requestCode) {
            case  3001 :
                NewsListActivity_.this.onLoginNotify(resultCode, data);
                break;
            case  30009 :
                NewsListActivity_.this.onAgreeResult(resultCode, data);
                break;
        }
    }

    /**
     * Every call returns at once, and the parent's body runs later on a BackgroundExecutor thread
     * rather than the caller's thread.
     */
    @Override
    void hasNotify() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // NewsListActivity_.super reaches the parent's implementation from inside the
                    // anonymous task; calling hasNotify() here would queue the task again.
                    NewsListActivity_.super.hasNotify();
                } catch (final Throwable e) {
                    // A failure is not swallowed. It goes to the default uncaught exception
                    // handler together with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * No extras are defined, so the started list reads nothing from its intent.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewsListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewsListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewsListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The first non-null owner wins: support fragment, platform fragment, Activity
            // context, then any Context. Only the first three can deliver a result back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Options are passed only from API 16 upward.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned for chaining after the launch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
