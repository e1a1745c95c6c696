/*
 * Builds an ItemGameView in code: build creates it and forces onFinishInflate, which inflates
 * item_game into the view on the first call only and then notifies onViewChanged to bind gameName
 * and iv_game_icon. The constructor registers this view with its own notifier so that the
 * notification reaches it.
 */
package com.evbemex.aoe.ui.itemview.team;

import android.content.Context;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemGameView_
    extends ItemGameView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stays true after the first inflation, so repeated onFinishInflate calls never add the layout
     * twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemGameView_(Context context) {
        super(context);
        init_();
    }

    public static ItemGameView build(Context context) {
        ItemGameView_ instance = new ItemGameView_(context);
        // Views made with the constructor get no inflater callback, so this call supplies the
        // inflation and binding.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_game, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration must happen while this instance's notifier is current; the old notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gameName = ((CustomFontTextView) hasViews.findViewById(R.id.gameName));
        iv_game_icon = ((ImageView) hasViews.findViewById(R.id.iv_game_icon));
    }

}
