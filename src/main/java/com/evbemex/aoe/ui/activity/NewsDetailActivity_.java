/*
 * Extends NewsDetailActivity so its fields are filled before and after the layout exists, and
 * offers a fluent way to launch it. On create, init_ gets the controller instance and copies the
 * url and content extras. The parent's onCreate then runs, and inflating activity_news_detail
 * triggers onViewChanged, which binds views, attaches click and touch handlers and finally calls
 * afterViews. Callers build the launch Intent through intent(...), set extras with url and
 * content, and start it from a Context, a platform Fragment or a support Fragment.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsDetailActivity_
    extends NewsDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys written by IntentBuilder_.url/content and read by injectExtras_; if only one side
     * changes, the field silently stays unset.
     */
    public final static String URL_EXTRA = "url";
    public final static String CONTENT_EXTRA = "content";
    /**
     * This is the activity's own notifier. Every setContentView overload fires it, so
     * onViewChanged runs after each content change, not only the first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in so that registerOnViewChangedListener inside
        // init_ attaches this activity to its own notifier. It is restored after super.onCreate so
        // objects created later do not register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the parent's onCreate already sees the controller and the
        // url/content extras.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout calls notifyViewChanged, which drives onViewChanged and then
        // afterViews; every view field is null until this line.
        setContentView(R.layout.activity_news_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        fc = FinderController_.getInstance_(this);
        // Extras are read here and again whenever setIntent is called.
        injectExtras_();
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

    /**
     * Typical use is intent(ctx).url(u).content(c) followed by a start call; the extras it stores
     * are the ones injectExtras_ reads back.
     */
    public static NewsDetailActivity_.IntentBuilder_ intent(Context context) {
        return new NewsDetailActivity_.IntentBuilder_(context);
    }

    public static NewsDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NewsDetailActivity_.IntentBuilder_(fragment);
    }

    public static NewsDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewsDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the inflated layout has no such id. Fields are assigned
        // regardless, but listeners are attached only to views found non-null below.
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.contentLayout));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        layout3 = ((RelativeLayout) hasViews.findViewById(R.id.layout3));
        newsTitle = ((CustomFontTextView) hasViews.findViewById(R.id.newsTitle));
        docResource = ((CustomFontTextView) hasViews.findViewById(R.id.docResource));
        View view_titleLeftLayout = hasViews.findViewById(R.id.titleLeftLayout);
        View view_share = hasViews.findViewById(R.id.share);
        View view_wxLayout = hasViews.findViewById(R.id.wxLayout);
        View view_qqLayout = hasViews.findViewById(R.id.qqLayout);
        if (view_titleLeftLayout!= null) {
            view_titleLeftLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewsDetailActivity_.this.titleLeftLayout();
                }

            }
            );
        }
        if (view_share!= null) {
            view_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewsDetailActivity_.this.share();
                }

            }
            );
        }
        if (view_wxLayout!= null) {
            view_wxLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewsDetailActivity_.this.wxLayout();
                }

            }
            );
        }
        if (view_qqLayout!= null) {
            view_qqLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewsDetailActivity_.this.qqLayout();
                }

            }
            );
        }
        // layout3 gets a touch listener, not a click listener.
        if (layout3 != null) {
            layout3.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // shareToFriend is called once per MotionEvent, so a single tap (down then up)
                    // invokes it at least twice. Returning true consumes each event that reaches
                    // the layout.
                    NewsDetailActivity_.this.shareToFriend(view);
                    return true;
                }

            }
            );
        }
        // Runs last, after every view field and handler is set, and runs again on any later
        // setContentView call.
        afterViews();
    }

    private void injectExtras_() {
        // A missing key leaves url or content unchanged rather than reset, so a later intent
        // without that extra keeps the earlier value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(URL_EXTRA)) {
                this.url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(CONTENT_EXTRA)) {
                this.content = extras_.getString(CONTENT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps url and content in step with the intent that getIntent now
        // returns.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder over ActivityIntentBuilder that targets NewsDetailActivity_ and remembers
     * which fragment, if any, should receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewsDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewsDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's getActivity() becomes the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), NewsDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewsDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order is support fragment, then platform fragment, then an Activity
            // context, then any other Context. The first non-null owner wins, so the result
            // reaches that owner's onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Launch options are forwarded only on API 16 and above; the support fragment
                    // path never passes them.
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
                            // A non-Activity context cannot receive a result, so the request code
                            // is dropped and a plain start is made.
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Wraps the same context for follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

        public NewsDetailActivity_.IntentBuilder_ url(String url) {
            // Stores the string under URL_EXTRA and returns this builder for chaining.
            return super.extra(URL_EXTRA, url);
        }

        public NewsDetailActivity_.IntentBuilder_ content(String content) {
            return super.extra(CONTENT_EXTRA, content);
        }

    }

}
