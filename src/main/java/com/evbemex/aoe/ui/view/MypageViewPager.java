/*
 * ViewPager that catches IllegalArgumentException thrown while handling or intercepting touch
 * events, prints the stack trace and reports the event as not handled instead of letting it
 * propagate.
 */
package com.evbemex.aoe.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MypageViewPager extends ViewPager {

    public MypageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MypageViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays false when the parent throws, so the event counts as neither consumed nor
        // intercepted.
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        return result;
    }
}
