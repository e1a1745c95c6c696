/*
 * Builds a MyWalletHistoryItemView row in code. The constructor registers the view as listener on
 * its own notifier. build, or the framework's call to onFinishInflate, then inflates the layout
 * once and fires onViewChanged, which fills date, amount, textType, typeAbout and icon. The
 * alreadyInflated_ flag stops the layout from being added twice when onFinishInflate runs more
 * than once.
 */
package com.evbemex.aoe.ui.itemview.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates item_history_qb into itself and binds the views of
 * MyWalletHistoryItemView by id; create it with build(Context).
 */
public final class MyWalletHistoryItemView_
    extends MyWalletHistoryItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate; later calls skip inflation and only reach the superclass.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyWalletHistoryItemView_(Context context) {
        super(context);
        init_();
    }

    public static MyWalletHistoryItemView build(Context context) {
        MyWalletHistoryItemView_ instance = new MyWalletHistoryItemView_(context);
        // A view created in code never receives onFinishInflate from an inflater, so build calls
        // it to inflate the layout and bind the fields before returning.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_history_qb, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener must be registered while this instance's notifier is current, and the
        // previous notifier is restored so that other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        date = ((CustomFontTextView) hasViews.findViewById(R.id.date));
        amount = ((CustomFontTextView) hasViews.findViewById(R.id.amount));
        textType = ((CustomFontTextView) hasViews.findViewById(R.id.textType));
        typeAbout = ((CustomFontTextView) hasViews.findViewById(R.id.typeAbout));
        // Views missing from the layout leave their field null, because findViewById returns null
        // for unknown ids.
        icon = ((ImageView) hasViews.findViewById(R.id.icon));
    }

}
