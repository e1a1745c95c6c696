/*
 * Generated subclass that carries out ItemRankView's annotations: it inflates item_rank_new into
 * itself, looks up each annotated view by id and wires the item layout's click to toItemDetail.
 * Instances come from build, which calls onFinishInflate directly so the views exist before any
 * bind method runs.
 */
package com.evbemex.aoe.ui.itemview.rank;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemRankView_
    extends ItemRankView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs from build and again
     * from the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemRankView_(Context context) {
        super(context);
        init_();
    }

    public static ItemRankView build(Context context) {
        ItemRankView_ instance = new ItemRankView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_rank_new, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's own notifier is made the static one only while the listener registers, so
        // the registration lands on it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        clubName = ((CustomFontTextView) hasViews.findViewById(R.id.clubName));
        percent = ((CustomFontTextView) hasViews.findViewById(R.id.percent));
        clubScore = ((CustomFontTextView) hasViews.findViewById(R.id.clubScore));
        tv_win_count = ((CustomFontTextView) hasViews.findViewById(R.id.tv_win_count));
        tv_lose_count = ((CustomFontTextView) hasViews.findViewById(R.id.tv_lose_count));
        clubIcon = ((ImageView) hasViews.findViewById(R.id.clubIcon));
        item = ((LinearLayout) hasViews.findViewById(R.id.item));
        // item is null when the layout has no view with that id, and then no click handler is
        // attached.
        if ((item!= null)) {
            item.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    ItemRankView_.this.toItemDetail();
                }

            });
        }
    }

}
