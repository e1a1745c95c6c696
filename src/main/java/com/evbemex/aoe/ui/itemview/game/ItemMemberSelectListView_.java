/*
 * Subclass that inflates the member row layout into itself, assigns the four annotated fields by
 * id and connects the checkbox to checkedChange. The constructor registers this view with its own
 * notifier. build then runs onFinishInflate, which inflates once and fires onViewChanged. The
 * checkbox listener exists only after that step.
 */
package com.evbemex.aoe.ui.itemview.game;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemMemberSelectListView_
        extends ItemMemberSelectListView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemMemberSelectListView_(Context context) {
        super(context);
        init_();
    }

    public static ItemMemberSelectListView build(Context context) {
        ItemMemberSelectListView_ instance = new ItemMemberSelectListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard prevents inflating and wiring the row twice if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_member_select, this);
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
        iv_checkbox = ((CheckBox) hasViews.findViewById(R.id.iv_checkbox));
        memberHeadImg = ((ImageView) hasViews.findViewById(R.id.memberHeadImg));
        memberName = ((CustomFontTextView) hasViews.findViewById(R.id.memberName));
        memberInfo = ((CustomFontTextView) hasViews.findViewById(R.id.memberInfo));
        // The listener is attached only when the checkbox was found. Every change, including one
        // made by setChecked inside bind, is forwarded to checkedChange with the button and its
        // new state.
        if (iv_checkbox != null) {
            iv_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    ItemMemberSelectListView_.this.checkedChange(button, isChecked);
                }
            });
        }
    }

}
