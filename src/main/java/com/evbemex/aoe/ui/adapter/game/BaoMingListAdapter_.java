/*
 * Builds BaoMingListAdapter objects with their context already set: getInstance_ calls the private
 * constructor, which stores the argument in context_ and runs init_ to copy it into the inherited
 * field; rebind repeats both steps for a new context.
 */
package com.evbemex.aoe.ui.adapter.game;

import android.content.Context;

/**
 * Subclass built through getInstance_, which returns a new object per call. init_ copies the
 * context into context for the row views.
 */
public final class BaoMingListAdapter_
    extends BaoMingListAdapter
{

    private Context context_;

    private BaoMingListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static BaoMingListAdapter_ getInstance_(Context context) {
        return new BaoMingListAdapter_(context);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
