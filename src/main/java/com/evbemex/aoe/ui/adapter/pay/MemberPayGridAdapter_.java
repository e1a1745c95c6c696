/*
 * The private constructor stores the argument in context_ and only then runs init_, so mContext is
 * already set when getInstance_ returns; rebind uses the same two steps later.
 */
package com.evbemex.aoe.ui.adapter.pay;

import android.content.Context;

/**
 * Subclass that getInstance_ creates; init_ copies the given context into mContext.
 */
public final class MemberPayGridAdapter_
    extends MemberPayGridAdapter
{

    private Context context_;

    private MemberPayGridAdapter_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static MemberPayGridAdapter_ getInstance_(Context context) {
        return new MemberPayGridAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    /**
     * Points mContext at a new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
