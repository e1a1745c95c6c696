// Stand-in for the QQ SDK's global holder: the application context that Tencent.createInstance
// was given.
package com.tencent.open.utils;

import android.content.Context;

public class Global {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        Global.context = context;
    }
}
