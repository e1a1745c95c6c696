/*
 * AndroidAnnotations subclass of UnCommitGameView that inflates item_game_result into itself,
 * looks up the annotated child views and attaches the click handler. Construction registers this
 * view as listener on its own notifier. The first onFinishInflate inflates the layout and fires
 * that notifier, which runs onViewChanged.
 */
package com.evbemex.aoe.ui.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnCommitGameView_
        extends UnCommitGameView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Prevents a second inflation, since onFinishInflate can run from build and again from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    public UnCommitGameView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Builds and inflates a row in one step, so its view fields are set before bind is called.
     */
    public static UnCommitGameView build(Context context) {
        UnCommitGameView_ instance = new UnCommitGameView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_game_result, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current only long enough to register itself, then restores
        // the previous one so an enclosing build is not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, and that field then stays
        // null.
        iv_commit_status_btn = (ImageView) hasViews.findViewById(R.id.iv_commit_status_btn);
        leftFlag = (ImageView) hasViews.findViewById(R.id.leftFlag);
        rightFlag = (ImageView) hasViews.findViewById(R.id.rightFlag);
        gameClub1Name = (CustomFontTextView) hasViews.findViewById(R.id.gameClub1Name);
        gameClub2Name = (CustomFontTextView) hasViews.findViewById(R.id.gameClub2Name);
        recentName = (CustomFontTextView) hasViews.findViewById(R.id.recentName);
        gameClub1Icon = (RoundImageView) hasViews.findViewById(R.id.gameClub1Icon);
        gameClub2Icon = (RoundImageView) hasViews.findViewById(R.id.gameClub2Icon);
        {
            View view = hasViews.findViewById(R.id.iv_commit_status_btn);
            // The handler is attached only when the button exists in the inflated layout.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UnCommitGameView_.this.iv_commit_status_btn();
                    }
                });
            }
        }
    }
}
