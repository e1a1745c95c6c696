/*
 * Creates AwardListAdapter instances through getInstance_ and copies the given Context into the
 * inherited mContext field; rebind swaps the Context and repeats that copy.
 */
package com.evbemex.aoe.ui.adapter.game;

import android.content.Context;

public final class AwardListAdapter_
    extends AwardListAdapter
{

    private Context context_;

    private AwardListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static AwardListAdapter_ getInstance_(Context context) {
        return new AwardListAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
