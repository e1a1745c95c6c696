/*
 * Builds NewsListAdapter2 with a Context copied into mContext; rebind stores a new context and
 * assigns it again, so later generateView calls use it.
 */
package com.evbemex.aoe.ui.adapter.notify;

import android.content.Context;

public final class NewsListAdapter2_
    extends NewsListAdapter2
{

    private Context context_;

    private NewsListAdapter2_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static NewsListAdapter2_ getInstance_(Context context) {
        return new NewsListAdapter2_(context);
    }

    private void init_() {
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
