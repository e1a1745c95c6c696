/*
 * Creates JoinClubAdapter objects through getInstance_; the private constructor keeps the context
 * in context_ and init_ copies it into the inherited context field, as rebind does again.
 */
package com.evbemex.aoe.ui.adapter.team;

import android.content.Context;

public final class JoinClubAdapter_
    extends JoinClubAdapter
{

    private Context context_;

    private JoinClubAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static JoinClubAdapter_ getInstance_(Context context) {
        return new JoinClubAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
