// Stand-in for ShareSDK's entry point: keeps the application context and hands out the
// platform stand-in by name (WeChat is the only sign-in platform the app uses).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        return getPlatform(name);
    }

    public static Platform getPlatform(String name) {
        // Only Wechat is known; any other name, QQ included, gives null, unlike ShareSDK.
        if (Wechat.NAME.equals(name)) {
            return new Wechat(appContext);
        }
        return null;
    }
}
