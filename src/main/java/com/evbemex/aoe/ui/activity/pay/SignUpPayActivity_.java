/*
 * Sets up SignUpPayActivity. Before the base onCreate runs, it obtains memberPayGridAdapter and
 * fc. After the layout is set, it binds titleView, intro, memberGrid and signUpEditBtn and then
 * calls afterViews. No click handlers are attached here, so any reaction to signUpEditBtn has to
 * be set up in afterViews or the base class. The activity's own OnViewChangedNotifier is current
 * only while init_ and the base onCreate run, and setContentView is what triggers the binding.
 * IntentBuilder_ starts the screen, optionally for a result, from a fragment or a context.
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
import android.widget.GridView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.adapter.pay.MemberPayGridAdapter_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of SignUpPayActivity that creates its fields and binds its views; start it through
 * intent(...).
 */
public final class SignUpPayActivity_
    extends SignUpPayActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is saved so it can be restored right after super.onCreate. That
        // keeps the swap confined to this creation step.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Every binding, including afterViews, happens inside this call, because the
        // setContentView override notifies the listener registered in init_.
        setContentView(R.layout.activity_sign_up_pay);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration must happen while this activity's notifier is current, which is why init_
        // is called only after replaceNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is obtained with this activity as its context before the layout exists.
        // Attaching it to memberGrid is left to code outside this class.
        memberPayGridAdapter = MemberPayGridAdapter_.getInstance_(this);
        fc = FinderController_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the view tree is replaced, so every field is refreshed from
        // the new layout and afterViews runs once more.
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

    public static SignUpPayActivity_.IntentBuilder_ intent(Context context) {
        return new SignUpPayActivity_.IntentBuilder_(context);
    }

    public static SignUpPayActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SignUpPayActivity_.IntentBuilder_(fragment);
    }

    public static SignUpPayActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SignUpPayActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        intro = ((CustomFontTextView) hasViews.findViewById(R.id.intro));
        // Each lookup here yields null if the layout lacks that id. afterViews receives whatever
        // was found.
        memberGrid = ((GridView) hasViews.findViewById(R.id.memberGrid));
        signUpEditBtn = ((CustomFontButton) hasViews.findViewById(R.id.signUpEditBtn));
        // afterViews is always the last step, after all four fields are assigned.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SignUpPayActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignUpPayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The platform fragment is kept so that startForResult can send the result back to it
            // instead of to its activity.
            super(fragment.getActivity(), SignUpPayActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SignUpPayActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // First matching case wins: support fragment, then platform fragment, then Activity,
            // then other context. The support fragment call takes no lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The three-argument Fragment call needs API 16 or later. Older devices use
                    // the two-argument form without options.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity can get a result back. The Activity check decides whether
                    // requestCode is used at all.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            // Context.startActivity with options needs API 16. Below that, only
                            // the intent is passed.
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The returned object wraps the same context for any follow-up the caller chains on.
            return new PostActivityStarter(context);
        }

    }

}
