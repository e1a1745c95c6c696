/*
 * Context-bound subclass that gives ClubDataUtil a Prefs_ for that Context, both when getInstance_
 * builds one (a new instance each call) and when rebind switches Context.
 */
package com.evbemex.aoe.util;

import android.content.Context;

public final class ClubDataUtil_
        extends ClubDataUtil {

    private Context context_;

    private ClubDataUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static ClubDataUtil_ getInstance_(Context context) {
        return new ClubDataUtil_(context);
    }

    private void init_() {
        prefs = new Prefs_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
