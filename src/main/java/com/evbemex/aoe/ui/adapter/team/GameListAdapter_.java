/*
 * Creates GameListAdapter objects through getInstance_; the private constructor stores the context
 * and init_ copies it into the inherited context field, as rebind also does later.
 */
package com.evbemex.aoe.ui.adapter.team;

import android.content.Context;

public final class GameListAdapter_
    extends GameListAdapter
{

    private Context context_;

    private GameListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static GameListAdapter_ getInstance_(Context context) {
        return new GameListAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
