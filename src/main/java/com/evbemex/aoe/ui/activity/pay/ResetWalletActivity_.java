/*
 * Prepares ResetWalletActivity for use. Before the base onCreate runs, it creates prefs and
 * obtains fc and userDao. Once the layout is set, it binds titleView, btnGetCode and phoneTxt and
 * routes btnGetCode clicks to the btnGetCode method. onCreate briefly installs this activity's own
 * OnViewChangedNotifier so init_ can register with it, then restores the previous one. The layout
 * is applied last, and each setContentView overload fires the notifier, which drives onViewChanged
 * and then afterViews. IntentBuilder_ launches the screen through a support fragment, a platform
 * fragment or a plain context.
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
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ResetWalletActivity that creates its fields and binds its views and click handlers;
 * start it through intent(...).
 */
public final class ResetWalletActivity_
    extends ResetWalletActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so prefs, fc and userDao are already set if the base
        // onCreate reads them. The views do not exist yet at this point.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Applying the layout after the notifier swap has been undone still reaches this activity,
        // because setContentView notifies the instance field directly rather than the current
        // notifier.
        setContentView(R.layout.activity_reset_qb);
    }

    private void init_(Bundle savedInstanceState) {
        // A new Prefs_ object is created for each activity instance, with this activity as its
        // context.
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both helpers are obtained through getInstance_ with this activity as the context.
        // Nothing here depends on the views.
        fc = FinderController_.getInstance_(this);
        userDao = UserDaoImpl_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows the super call, so onViewChanged searches the view tree that
        // was just installed.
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

    public static ResetWalletActivity_.IntentBuilder_ intent(Context context) {
        return new ResetWalletActivity_.IntentBuilder_(context);
    }

    public static ResetWalletActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ResetWalletActivity_.IntentBuilder_(fragment);
    }

    public static ResetWalletActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ResetWalletActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        // A missing id leaves the field null. A view with this id that is not a CustomFontTextView
        // makes the cast throw ClassCastException.
        btnGetCode = ((CustomFontTextView) hasViews.findViewById(R.id.btnGetCode));
        phoneTxt = ((CustomFontTextView) hasViews.findViewById(R.id.phoneTxt));
        // btnGetCode is both a stored field and the click source. When the view is absent, no
        // listener is set.
        if (btnGetCode!= null) {
            btnGetCode.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResetWalletActivity_.this.btnGetCode();
                }

            }
            );
        }
        // afterViews runs only after all three fields and the click listener are in place.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ResetWalletActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ResetWalletActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the context used to build the intent that targets
            // ResetWalletActivity_.
            super(fragment.getActivity(), ResetWalletActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ResetWalletActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // A support fragment takes precedence over everything else, and its call passes no
                // lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Below API 16 a platform fragment has no overload that accepts options, so
                    // they are dropped on that path.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // With an Activity context the request code is honoured. Any other context
                    // starts the activity without any result coming back.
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
            // Wraps the same context so calls can be chained after the launch.
            return new PostActivityStarter(context);
        }

    }

}
