/*
 * Produces SignListAdapter instances through getInstance_, storing the given Context and copying
 * it into the inherited mContext used by getItemView; rebind swaps the Context and copies it
 * again.
 */
package com.evbemex.aoe.ui.adapter.game;

import android.content.Context;

public final class SignListAdapter_
    extends SignListAdapter
{

    private Context context_;

    private SignListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SignListAdapter_ getInstance_(Context context) {
        return new SignListAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
