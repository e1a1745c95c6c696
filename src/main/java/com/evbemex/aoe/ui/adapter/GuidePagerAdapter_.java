/*
 * Builds GuidePagerAdapter instances through getInstance_ and keeps the given Context; init_ has
 * no work, so rebind only swaps the stored Context.
 */
package com.evbemex.aoe.ui.adapter;

import android.content.Context;

public final class GuidePagerAdapter_
    extends GuidePagerAdapter
{

    private Context context_;

    private GuidePagerAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static GuidePagerAdapter_ getInstance_(Context context) {
        return new GuidePagerAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
