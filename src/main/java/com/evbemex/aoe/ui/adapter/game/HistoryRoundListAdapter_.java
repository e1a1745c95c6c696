/*
 * Supplies HistoryRoundListAdapter instances through getInstance_, copying the given Context into
 * the inherited mContext that getItemView uses to build rows; rebind swaps the Context and copies
 * it again.
 */
package com.evbemex.aoe.ui.adapter.game;

import android.content.Context;

public final class HistoryRoundListAdapter_
    extends HistoryRoundListAdapter
{

    private Context context_;

    private HistoryRoundListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HistoryRoundListAdapter_ getInstance_(Context context) {
        return new HistoryRoundListAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
