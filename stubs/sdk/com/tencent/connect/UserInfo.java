// Stand-in for the QQ SDK's user-info request: for a token whose openid is the one named by
// aoe.stub.qq.openid it delivers {ret, nickname (aoe.stub.qq.nickname), gender, figureurl_qq_2};
// otherwise it reports cancel. Results arrive on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final String openId = token.getOpenId();
        final String named = System.getProperty(Tencent.PROP_OPENID);
        final String nickname = System.getProperty(Tencent.PROP_NICKNAME);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(openId) || !openId.equals(named)) {
                    listener.onCancel();
                    return;
                }
                JSONObject user = new JSONObject();
                try {
                    user.put("ret", 0);
                    user.put("nickname", nickname != null ? nickname : openId);
                    user.put("gender", "男");
                    user.put("figureurl_qq_2", "http://avatar.example/qq/" + openId + ".png");
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage()));
                    return;
                }
                listener.onComplete(user);
            }
        });
    }
}
