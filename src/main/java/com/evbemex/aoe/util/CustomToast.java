/*
 * Thin wrappers over Toast.makeText for short and long toasts. showDIYToast shows a long toast and
 * posts its cancel on the main looper, so a time shorter than the long duration ends it early,
 * while a longer time changes nothing.
 */
package com.evbemex.aoe.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts: short, long, and one shown for a given number of milliseconds.
 */
public class CustomToast {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the text for about time ms (a toast stays at most as long as LENGTH_LONG).
     */
    public static void showDIYToast(Context context, String text, int time) {
        // LENGTH_LONG gives the longest span the cancel can shorten; e.g. a time of 1000 hides the
        // toast after about one second.
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
        // A Handler on the main looper runs the cancel on the UI thread whatever thread called
        // this method; the posted Runnable holds the toast until then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, time);
    }
}
