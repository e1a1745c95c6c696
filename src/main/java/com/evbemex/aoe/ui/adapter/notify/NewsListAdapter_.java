/*
 * Builds NewsListAdapter with a Context copied into rootContext; rebind stores a new context and
 * assigns it again, so rows built afterwards use it.
 */
package com.evbemex.aoe.ui.adapter.notify;

import android.content.Context;

public final class NewsListAdapter_
    extends NewsListAdapter
{

    private Context context_;

    private NewsListAdapter_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static NewsListAdapter_ getInstance_(Context context) {
        return new NewsListAdapter_(context);
    }

    private void init_() {
        rootContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
