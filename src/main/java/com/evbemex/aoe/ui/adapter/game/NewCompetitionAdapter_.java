/*
 * Creates NewCompetitionAdapter objects with mContext set: getInstance_ calls the private
 * constructor, which stores the context in context_ and runs init_ to copy it into mContext, and
 * rebind repeats the same two steps for a new context.
 */
package com.evbemex.aoe.ui.adapter.game;

import android.content.Context;

/**
 * Subclass built through getInstance_, which returns a new object per call. init_ copies the
 * context into mContext for row views.
 */
public final class NewCompetitionAdapter_
    extends NewCompetitionAdapter
{

    private Context context_;

    private NewCompetitionAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static NewCompetitionAdapter_ getInstance_(Context context) {
        return new NewCompetitionAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
