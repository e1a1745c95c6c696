/*
 * Subclass that inflates item_rencent_schedule into the row, looks up the child views by id and
 * routes their clicks to the parent's handlers. The constructor registers the instance with its
 * notifier and injects gameDao. build, or the framework calling onFinishInflate, then inflates
 * once and fires the notifier, which calls onViewChanged to assign the fields, so bind on the
 * parent must wait until that has happened.
 */
package com.evbemex.aoe.ui.itemview.game;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemSignView_ extends ItemSignView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents inflating the layout a second time if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public ItemSignView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate by hand because a view created in code is not inflated from XML, so
     * nothing else would trigger it.
     */
    public static ItemSignView build(Context context) {
        ItemSignView_ instance = new ItemSignView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_rencent_schedule, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration lands on it, then restores the
        // previous one so other views being set up keep theirs.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        gameDao = GameDaoImpl_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recentName = (CustomFontTextView) hasViews.findViewById(R.id.recentName);
        jqscClub1Name = (CustomFontTextView) hasViews.findViewById(R.id.jqscClub1Name);
        jqscClub2Name = (CustomFontTextView) hasViews.findViewById(R.id.jqscClub2Name);
        appointBtn = (CustomFontTextView) hasViews.findViewById(R.id.appointBtn);
        leftFlag = (ImageView) hasViews.findViewById(R.id.leftFlag);
        rightFlag = (ImageView) hasViews.findViewById(R.id.rightFlag);
        jqscClub1Icon = (ImageView) hasViews.findViewById(R.id.jqscClub1Icon);
        jqscClub2Icon = (ImageView) hasViews.findViewById(R.id.jqscClub2Icon);
        // Each listener is attached only if the layout has that view; the icon listeners pass the
        // tapped view so checkUserGameId can tell the two sides apart.
        if (appointBtn != null) {
            appointBtn.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    appointBtn();
                }
            });
        }
        if (jqscClub1Icon != null) {
            jqscClub1Icon.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    checkUserGameId(((View) view));
                }
            });
        }
        if (jqscClub2Icon != null) {
            jqscClub2Icon.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    checkUserGameId(((View) view));
                }
            });
        }
    }

}
