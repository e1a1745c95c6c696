/*
 * Subclass of ItemUserView that inflates the item_user_info layout into itself, then copies the
 * found child views into the inherited fields and sends taps on the invite button to inviteBtn().
 * The constructor registers this object as a listener on its own notifier, and onFinishInflate
 * fires that notifier, so onViewChanged runs only after the children exist. Code should create
 * instances with build, which calls onFinishInflate at once because no layout inflater will.
 */
package com.evbemex.aoe.ui.itemview.team;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemUserView_ extends ItemUserView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again, which would
     * add duplicate children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemUserView_(Context context) {
        super(context);
        init_();
    }

    public static ItemUserView build(Context context) {
        ItemUserView_ instance = new ItemUserView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_user_info, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration attaches here, then restores the
        // previous notifier so any other registration in progress is left unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userNameTxt = (CustomFontTextView) hasViews.findViewById(R.id.userNameTxt);
        userIdTxt = (CustomFontTextView) hasViews.findViewById(R.id.userIdTxt);
        schoolTxt = (CustomFontTextView) hasViews.findViewById(R.id.schoolTxt);
        inviteBtn = (CustomFontTextView) hasViews.findViewById(R.id.inviteBtn);
        memberHead = (ImageView) hasViews.findViewById(R.id.memberHead);
        {
            // If the layout has no inviteBtn, no click handler is attached.
            View view = hasViews.findViewById(R.id.inviteBtn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ItemUserView_.this.inviteBtn();
                    }
                });
            }
        }
    }
}
