// Stand-in for ShareSDK's Platform: a sign-in platform whose user-info action completes only
// for the account that system properties name (see each subclass); otherwise it reports cancel.
// Listener calls are delivered on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        db = new PlatformDb(context, getName());
    }

    public abstract String getName();

    /** System property naming the account's id. */
    protected abstract String idProperty();

    /** System property naming the account's nickname. */
    protected abstract String nameProperty();

    public PlatformDb getDb() {
        return db;
    }

    /** True when the stored account is the one the system properties name. */
    public boolean isValid() {
        String id = System.getProperty(idProperty());
        return !TextUtils.isEmpty(id) && id.equals(db.getUserId());
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores its flag; ShareSDK uses it to turn client single sign-on off.
     */
    public void SSOSetting(boolean disable) {
    }

    public void removeAccount() {
        db.removeAccount();
    }

    /** Reads the named account's profile into the db and reports it; reports cancel without one. */
    public void showUser(String account) {
        // The account argument is ignored and nothing is fetched from the platform; the profile
        // comes from system properties, where ShareSDK queries the platform.
        final String id = System.getProperty(idProperty());
        final String name = System.getProperty(nameProperty());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(id)) {
                    if (listener != null) {
                        listener.onCancel(Platform.this, ACTION_USER_INFOR);
                    }
                    return;
                }
                String icon = "http://avatar.example/" + getName().toLowerCase() + "/" + id + ".png";
                String nick = name != null ? name : id;
                db.putAccount(id, nick, icon, "m");
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, null);
                }
            }
        });
    }
}
