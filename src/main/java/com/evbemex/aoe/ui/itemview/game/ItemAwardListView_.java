/*
 * Subclass that inflates the award row layout into itself and assigns the annotated fields of
 * ItemAwardListView. The constructor's init_ registers this instance with its own notifier. build
 * then calls onFinishInflate, which inflates the layout once and fires that notifier, so
 * onViewChanged looks up each child by id. Rows should be created through build, because bind
 * reads fields that stay null until this has run.
 */
package com.evbemex.aoe.ui.itemview.game;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemAwardListView_ extends ItemAwardListView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemAwardListView_(Context context) {
        super(context);
        init_();
    }

    public static ItemAwardListView build(Context context) {
        ItemAwardListView_ instance = new ItemAwardListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again into the
        // same parent.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_award_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is swapped in only while registering, then the previous one is put
        // back, so the registration goes to this view alone.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rankLayout = ((RelativeLayout) hasViews.findViewById(R.id.rankLayout));
        rankNo = ((CustomFontTextView) hasViews.findViewById(R.id.rankNo));
        rankTitle = ((CustomFontTextView) hasViews.findViewById(R.id.rankTitle));
        teamName = ((CustomFontTextView) hasViews.findViewById(R.id.teamName));
        awardDetail = ((CustomFontTextView) hasViews.findViewById(R.id.awardDetail));
        teamHeadImg = ((ImageView) hasViews.findViewById(R.id.teamHeadImg));
        rankIcon = (ImageView) hasViews.findViewById(R.id.rankIcon);
    }

}
