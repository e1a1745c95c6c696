/*
 * Subclass that stores a context and copies it into the adapter's mContext, both on creation and
 * again through rebind.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;

/**
 * Subclass built through getInstance_, which returns a new object per call. init_ copies the
 * context into mContext for row views.
 */
public final class UnCommitGameListAdapter_
    extends UnCommitGameListAdapter
{

    private Context context_;

    private UnCommitGameListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static UnCommitGameListAdapter_ getInstance_(Context context) {
        return new UnCommitGameListAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    /**
     * Replaces the context and reruns init_, so rows built afterwards use the new one; rows
     * already built keep the old one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
