/*
 * Context-bound subclass that gives ProfileUtil a Prefs_ for that Context when getInstance_
 * creates it (a new instance each call), and again on rebind.
 */
package com.evbemex.aoe.util;

import android.content.Context;

public final class ProfileUtil_
        extends ProfileUtil {

    private Context context_;

    private ProfileUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static ProfileUtil_ getInstance_(Context context) {
        return new ProfileUtil_(context);
    }

    private void init_() {
        prefs = new Prefs_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
