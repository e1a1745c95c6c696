/*
 * onBind and onMessage run independently of each other. onBind writes channelId into Prefs_ only
 * when errorCode is 0, so a failed bind leaves any earlier stored channel id in place. onMessage
 * passes both strings on unchanged.
 */
package com.evbemex.aoe.baidu;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.ui.activity.MainActivity;
import com.evbemex.aoe.util.Prefs_;

/**
 * Baidu push receiver: keeps the channel id that the logins send, and hands pass-through messages
 * to MainActivity while it runs.
 */
public class AOEPushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                       String requestId) {
        Logger.i("push bind errorCode:" + errorCode + " channelId:" + channelId);
        // 0 means the bind succeeded.
        if (errorCode == 0) {
            new Prefs_(context).channelId().put(channelId);
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        // The message body is the notify json that setMsgModel parses; the custom content is only
        // logged there.
        if (MainActivity.getInstance() != null) {
            // Reached only when MainActivity.getInstance() returned non-null; a message that
            // arrives while there is no instance is dropped, not queued.
            MainActivity.getInstance().setMsgModel(message, customContentString);
        }
    }
}
