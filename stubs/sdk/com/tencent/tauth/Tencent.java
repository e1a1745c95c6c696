// Stand-in for the QQ sign-in SDK: login completes only for the account named by the system
// properties aoe.stub.qq.openid and aoe.stub.qq.nickname, delivering {ret, openid, access_token,
// expires_in}; without them it reports cancel. Results arrive on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.Global;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    public static final String PROP_OPENID = "aoe.stub.qq.openid";
    public static final String PROP_NICKNAME = "aoe.stub.qq.nickname";

    private final QQToken token;

    private Tencent() {
        token = new QQToken();
    }

    public static Tencent createInstance(String appId, Context context) {
        Global.setContext(context.getApplicationContext());
        return new Tencent();
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final String openId = System.getProperty(PROP_OPENID);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(openId)) {
                    listener.onCancel();
                    return;
                }
                JSONObject values = new JSONObject();
                try {
                    values.put("ret", 0);
                    values.put("openid", openId);
                    values.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                    values.put("expires_in", "7776000");
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage()));
                    return;
                }
                listener.onComplete(values);
            }
        });
    }

    /** The stand-in answers login directly, so no activity result is left to handle. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public QQToken getQQToken() {
        return token;
    }

    public void logout(Context context) {
        token.setOpenId(null);
    }

    /** No QQ client here: binding a QQ group does nothing. */
    public void bindQQGroup(Activity activity, Bundle params) {
    }
}
