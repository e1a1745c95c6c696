/*
 * Sets up MyWalletActivity: onCreate assigns historyAdapter and registers this object for
 * view-change callbacks, then inflates activity_my_qb. The resulting notification calls
 * onViewChanged, which binds titleView, the history list and six amount text views, wires the
 * moreHistory, btnKB and btnGB clicks and finally runs afterViews. The static intent methods
 * return an IntentBuilder_ whose startForResult launches through a support fragment, a framework
 * fragment or an Activity, in that order, so the result returns to the caller.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.adapter.pay.MyWalletHistoryAdapter_;
import com.evbemex.aoe.ui.view.NoScrollListview;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of MyWalletActivity that creates its fields and binds its views and click handlers;
 * start it through intent(...).
 */
public final class MyWalletActivity_
    extends MyWalletActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the swap in onCreate makes the registration in init_ land here and
     * not in another object's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, since registerOnViewChangedListener adds to whichever
        // notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // historyAdapter is already set here, so the superclass onCreate may use it, but
        // noScrollHistory and the amount texts are still unbound.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that later registrations by other objects do not reach
        // this instance.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, so onViewChanged and afterViews run before
        // onCreate returns.
        setContentView(R.layout.activity_my_qb);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        historyAdapter = MyWalletHistoryAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change means a second setContentView call rebinds every
        // field and runs afterViews again.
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

    public static MyWalletActivity_.IntentBuilder_ intent(Context context) {
        return new MyWalletActivity_.IntentBuilder_(context);
    }

    public static MyWalletActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyWalletActivity_.IntentBuilder_(fragment);
    }

    public static MyWalletActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyWalletActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        // Each cast must match the view type in the layout or it throws ClassCastException; a
        // missing id leaves the field null.
        noScrollHistory = ((NoScrollListview) hasViews.findViewById(R.id.noScrollHistory));
        amountKB = ((CustomFontTextView) hasViews.findViewById(R.id.amountKB));
        totalKBSupport = ((CustomFontTextView) hasViews.findViewById(R.id.totalKBSupport));
        totalKBGain = ((CustomFontTextView) hasViews.findViewById(R.id.totalKBGain));
        amountGB = ((CustomFontTextView) hasViews.findViewById(R.id.amountGB));
        totalGBSupport = ((CustomFontTextView) hasViews.findViewById(R.id.totalGBSupport));
        totalGBGain = ((CustomFontTextView) hasViews.findViewById(R.id.totalGBGain));
        View view_moreHistory = hasViews.findViewById(R.id.moreHistory);
        View view_btnKB = hasViews.findViewById(R.id.btnKB);
        View view_btnGB = hasViews.findViewById(R.id.btnGB);
        // The three click targets are held only in locals, and a handler is attached only when its
        // view was found.
        if (view_moreHistory!= null) {
            view_moreHistory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyWalletActivity_.this.moreHistory();
                }

            }
            );
        }
        if (view_btnKB!= null) {
            view_btnKB.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyWalletActivity_.this.btnKB();
                }

            }
            );
        }
        if (view_btnGB!= null) {
            view_btnGB.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyWalletActivity_.this.btnGB();
                }

            }
            );
        }
        // Called after every field is bound and every handler is set, so afterViews can fill the
        // texts and list safely.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyWalletActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyWalletActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is kept so the
            // launch goes through it.
            super(fragment.getActivity(), MyWalletActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyWalletActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen as support fragment first, framework fragment second and the
            // context last; the support fragment path leaves out lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so the code falls
                    // back to startActivity and requestCode is lost.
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
            return new PostActivityStarter(context);
        }

    }

}
