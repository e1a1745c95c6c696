/*
 * Creates RankAdapter with a Context assigned to mContext, which getItemView uses to build rows;
 * rebind stores a new context and assigns it again.
 */
package com.evbemex.aoe.ui.adapter.rank;

import android.content.Context;

public final class RankAdapter_
    extends RankAdapter
{

    private Context context_;

    private RankAdapter_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static RankAdapter_ getInstance_(Context context) {
        return new RankAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
