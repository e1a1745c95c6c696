/*
 * Lazily loads one typeface from the app's assets into a static field that all callers share.
 */
package com.evbemex.aoe.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontProvider {
    private static Typeface face;
    public static void init(Context context){
        face = Typeface.createFromAsset(context.getAssets(), "fonts/SSZHJT.ttf");
    }

    public static Typeface getTypeface(Context context){
        // A failed load prints its stack trace and leaves face null, so null is returned and the
        // next call tries again.
        if(face == null)
            try {
                init(context);
            }catch(Exception e){
                e.printStackTrace();
            }
        return face;
    }
}
