/*
 * Concrete TitleView that inflates view_title_public into itself on the first onFinishInflate,
 * then fills the four @ViewById fields and wires the three click handlers. Each constructor
 * registers the instance with its own OnViewChangedNotifier through init_. onFinishInflate then
 * fires that notifier, so onViewChanged runs once the children exist. The static build overloads
 * construct a view and call onFinishInflate straight away for views made in code. When the view is
 * inflated from XML, the framework calls onFinishInflate itself after construction.
 */
package com.evbemex.aoe.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TitleView_ extends TitleView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a later call (build followed by the framework, say)
     * neither inflates nor binds again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TitleView_(Context context) {
        super(context);
        init_();
    }

    public TitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static TitleView build(Context context) {
        TitleView_ instance = new TitleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notification, or findViewById in onViewChanged would
            // find no children.
            inflate(getContext(), R.layout.view_title_public, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent method runs on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just for the registration, then puts the
        // previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TitleView build(Context context, AttributeSet attrs) {
        TitleView_ instance = new TitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TitleView build(Context context, AttributeSet attrs, int defStyleAttr) {
        TitleView_ instance = new TitleView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves its field null. The matching block below then
        // attaches no handler.
        titleBack = hasViews.findViewById(R.id.titleBack);
        titleText = (CustomFontTextView) hasViews.findViewById(R.id.titleText);
        rightImgBtn = (ImageView) hasViews.findViewById(R.id.rightImgBtn);
        rightTextBtn = (CustomFontTextView) hasViews.findViewById(R.id.rightTextBtn);
        {
            View view = hasViews.findViewById(R.id.titleBack);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Goes to TitleView.titleBack, which chooses between the listener and
                        // finishing the Activity.
                        TitleView_.this.titleBack();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.rightImgBtn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        TitleView_.this.rightImgBtn();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.rightTextBtn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        TitleView_.this.rightTextBtn();
                    }
                });
            }
        }
    }
}
