/*
 * Carries an Android version and URL and an iOS version and URL, kept as public String fields that
 * can also be reached through getter and setter pairs.
 */
package com.evbemex.aoe.model.json;

/**
 * 版本跟新数据
 */

public class JsonVersionData {
    public String ANDROID_URL;
    public String ANDROID_VERSION;
    public String IOS_VERSION;
    public String IOS_URL;

    /**
     * Each getter returns its field as stored and each setter overwrites it without checks; every
     * field is null until it is assigned.
     */
    public String getANDROID_URL() {
        return ANDROID_URL;
    }

    public void setANDROID_URL(String ANDROID_URL) {
        this.ANDROID_URL = ANDROID_URL;
    }

    public String getANDROID_VERSION() {
        return ANDROID_VERSION;
    }

    public void setANDROID_VERSION(String ANDROID_VERSION) {
        this.ANDROID_VERSION = ANDROID_VERSION;
    }

    public String getIOS_VERSION() {
        return IOS_VERSION;
    }

    public void setIOS_VERSION(String IOS_VERSION) {
        this.IOS_VERSION = IOS_VERSION;
    }

    public String getIOS_URL() {
        return IOS_URL;
    }

    public void setIOS_URL(String IOS_URL) {
        this.IOS_URL = IOS_URL;
    }
}
