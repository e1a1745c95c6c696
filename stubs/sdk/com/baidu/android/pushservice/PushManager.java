// Stand-in for the Baidu push SDK: startWork binds this install to a channel id (a random id made
// once per install and kept in the stand-in's own SharedPreferences) and reports it to the app's
// receiver by a package-scoped RECEIVE broadcast. No push server exists here: a message reaches
// the receiver only when a run or a test calls sendMessage.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    static final String EXTRA_ERROR_CODE = "error_code";
    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_MESSAGE = "message";
    static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    private static final String PREFS = "stub_baidu_push";

    /**
     * loginType and apiKey are not checked, and the bind always reports error code 0, whereas the
     * Baidu SDK binds with its server and can report a nonzero code.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channelId = sp.getString("channel_id", null);
        if (channelId == null) {
            channelId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 10000000000000000L));
            sp.edit().putString("channel_id", channelId).apply();
        }
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        intent.putExtra(EXTRA_APP_ID, apiKey);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        context.sendBroadcast(intent);
    }

    /** For runs and tests: delivers a push message to the app's receiver (onMessage). */
    public static void sendMessage(Context context, String message, String customContent) {
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_CUSTOM_CONTENT, customContent);
        context.sendBroadcast(intent);
    }
}
