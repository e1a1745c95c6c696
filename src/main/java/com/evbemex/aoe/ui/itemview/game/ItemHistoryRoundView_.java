/*
 * Subclass that inflates the match row layout into itself and assigns the six annotated fields of
 * ItemHistoryRoundView from their ids. Construction registers this view as a listener on a
 * notifier it owns. build calls onFinishInflate, which inflates once and notifies, so
 * onViewChanged runs and both bind overloads can use the fields.
 */
package com.evbemex.aoe.ui.itemview.game;

import android.content.Context;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemHistoryRoundView_ extends ItemHistoryRoundView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemHistoryRoundView_(Context context) {
        super(context);
        init_();
    }

    public static ItemHistoryRoundView build(Context context) {
        ItemHistoryRoundView_ instance = new ItemHistoryRoundView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard means a repeated onFinishInflate call adds no second copy of the layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_history_saicheng, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's inflated children; an id missing from the layout would
        // leave that field null.
        name = ((CustomFontTextView) hasViews.findViewById(R.id.name));
        score_gain = (CustomFontTextView) hasViews.findViewById(R.id.score_gain);
        club1Name = ((CustomFontTextView) hasViews.findViewById(R.id.club1Name));
        club2Name = ((CustomFontTextView) hasViews.findViewById(R.id.club2Name));
        flag = (ImageView) hasViews.findViewById(R.id.flag);
        cusflag = (ImageView) hasViews.findViewById(R.id.cusflag);
    }

}
