/*
 * Creates the Tencent instance on the first getTencent call and keeps it in a field, so every
 * later caller on this Application object gets that same instance.
 */
package com.evbemex.aoe;

import android.app.Application;

import com.tencent.tauth.Tencent;

import org.androidannotations.annotations.EApplication;

/**
 * The app's Application; the manifest names its subclass AOEApplication_. Holds the one QQ
 * (Tencent) instance that the login and logout screens share.
 */
@EApplication
public class AOEApplication extends Application {

    private Tencent mTencent;

    public Tencent getTencent() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        return mTencent;
    }
}
