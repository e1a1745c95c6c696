/*
 * Subclass of AlipayUtil that keeps a Context. getInstance_ builds a new instance on each call,
 * rebind replaces the stored Context, and init_ is empty.
 */
package com.evbemex.aoe.pay.ali;

import android.content.Context;

public final class AlipayUtil_
    extends AlipayUtil
{

    private Context context_;

    private AlipayUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static AlipayUtil_ getInstance_(Context context) {
        return new AlipayUtil_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
