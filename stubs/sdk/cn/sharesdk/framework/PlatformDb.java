// Stand-in for ShareSDK's per-platform account store: the signed-in account of one platform,
// kept in the stand-in's own SharedPreferences so that a new platform object sees it.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {

    private final SharedPreferences sp;

    PlatformDb(Context context, String platformName) {
        sp = context.getApplicationContext()
                .getSharedPreferences("stub_sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    /**
     * Stores only id, name, icon and gender; ShareSDK's PlatformDb also keeps the access token.
     */
    void putAccount(String userId, String userName, String userIcon, String userGender) {
        sp.edit().putString("userId", userId).putString("userName", userName)
                .putString("userIcon", userIcon).putString("userGender", userGender).apply();
    }

    public String getUserId() {
        return sp.getString("userId", "");
    }

    public String getUserName() {
        return sp.getString("userName", "");
    }

    public String getUserIcon() {
        return sp.getString("userIcon", "");
    }

    /** "m" or "f"; "" when no account is stored. */
    public String getUserGender() {
        return sp.getString("userGender", "");
    }

    public void removeAccount() {
        sp.edit().clear().apply();
    }
}
