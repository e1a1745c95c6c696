/*
 * Static registry of open Activities keyed by class name and shared across the process. Callers
 * register with putActivity and later finish one entry or all of them.
 */
package com.evbemex.aoe.controller;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 存放已打开的Activity(以类名为key)，用于关闭指定或全部界面
 */
public class ActivityController {
    private static HashMap<String, Activity> activityMap = new HashMap<>();

    public static void putActivity(String className, Activity activity) {
        // A second put under the same name replaces the earlier Activity without finishing it, and
        // the replaced one can then no longer be closed through this class.
        activityMap.put(className, activity);
    }

    /**
     * 关闭并移除该类名的Activity
     */
    public static void removeActivity(String className) {
        Activity activity = activityMap.remove(className);
        // Skips an Activity that is already finishing, so finish is not called on it twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭全部Activity
     */
    public static void closeAllActivity() {
        // Copies the values and clears the map before finishing anything, so a map change made
        // while finish runs cannot disturb this loop.
        List<Activity> activities = new ArrayList<>(activityMap.values());
        activityMap.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
