/*
 * getInstance_ builds an AlarmPush_ that holds the given Context; rebind swaps that Context and
 * reruns init_, which does nothing here.
 */
package com.evbemex.aoe.baidu;

import android.content.Context;

/**
 * Subclass built through getInstance_, which returns a new object on every call.
 */
public final class AlarmPush_
    extends AlarmPush
{

    private Context context_;

    private AlarmPush_(Context context) {
        context_ = context;
        init_();
    }

    public static AlarmPush_ getInstance_(Context context) {
        return new AlarmPush_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
