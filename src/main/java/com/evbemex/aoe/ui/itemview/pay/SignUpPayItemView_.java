/*
 * Builds a SignUpPayItemView row in code by inflating item_sign_up_state into the view the first
 * time onFinishInflate runs. onFinishInflate then notifies onViewChanged, which binds signUpBtn,
 * headImg and nameTxt and sends clicks on the button to the signUpBtn method. The constructor
 * registers the listener with this view's own notifier, so the binding happens only for this
 * instance.
 */
package com.evbemex.aoe.ui.itemview.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates item_sign_up_state into itself and binds the views of SignUpPayItemView
 * by id; create it with build(Context).
 */
public final class SignUpPayItemView_
    extends SignUpPayItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation, which would append another copy of the layout to this
     * view group.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SignUpPayItemView_(Context context) {
        super(context);
        init_();
    }

    public static SignUpPayItemView build(Context context) {
        SignUpPayItemView_ instance = new SignUpPayItemView_(context);
        // Runs inflation and binding immediately, so the returned view already has its fields and
        // click handler set.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and notification happen only on the first call, while super.onFinishInflate
        // runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_sign_up_state, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this view's notifier current so the registration attaches to it, then
        // restores the caller's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        signUpBtn = ((CustomFontButton) hasViews.findViewById(R.id.signUpBtn));
        headImg = ((ImageView) hasViews.findViewById(R.id.headImg));
        nameTxt = ((CustomFontTextView) hasViews.findViewById(R.id.nameTxt));
        // When the layout lacks signUpBtn, no listener is attached and the field stays null.
        if (signUpBtn!= null) {
            signUpBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Clicks go to the signUpBtn method of this same row, so a handler always acts
                    // on the row whose button was pressed.
                    SignUpPayItemView_.this.signUpBtn();
                }

            }
            );
        }
    }

}
