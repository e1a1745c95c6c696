/*
 * Subclass of DeviceUuidFactory that points the inherited prefs field at a new Prefs_ for its
 * Context; getInstance_ builds a new object each call, and rebind swaps the Context.
 */
package com.evbemex.aoe.util;

import android.content.Context;

public final class DeviceUuidFactory_ extends DeviceUuidFactory {

    private Context context;

    private DeviceUuidFactory_(Context context) {
        super(context);
        this.context = context;
        // Runs after super(context) returns, so prefs is set only once the superclass constructor
        // is done.
        init();
    }

    public static DeviceUuidFactory_ getInstance_(Context context) {
        return new DeviceUuidFactory_(context);
    }

    private void init() {
        prefs = new Prefs_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        init();
    }
}
