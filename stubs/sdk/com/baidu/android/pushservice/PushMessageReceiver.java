// Stand-in for the Baidu push SDK's receiver base: turns the push stand-in's broadcasts into
// onBind (action RECEIVE, sent by PushManager.startWork) and onMessage (action MESSAGE, sent by
// PushManager.sendMessage).
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PushManager.ACTION_RECEIVE.equals(action)) {
            // userId and requestId always arrive null here; the Baidu SDK supplies both. Unbind,
            // tag and notification callbacks are not delivered either.
            onBind(context, intent.getIntExtra(PushManager.EXTRA_ERROR_CODE, 0),
                    intent.getStringExtra(PushManager.EXTRA_APP_ID), null,
                    intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID), null);
        } else if (PushManager.ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(PushManager.EXTRA_MESSAGE),
                    intent.getStringExtra(PushManager.EXTRA_CUSTOM_CONTENT));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                                String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);
}
