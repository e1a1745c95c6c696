/*
 * A text view drawn in the shared typeface from FontProvider. Unlike CustomFontTextView it does
 * not override isFocused, so a marquee set on it scrolls only while the view really holds focus.
 */
package com.evbemex.aoe.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evbemex.aoe.util.FontProvider;

/**
 * 自定义文本（字体的修改，不跑马灯）
 */

public class CustomFontNoMarqueeTextView extends AppCompatTextView {

    /**
     * Every constructor sets the shared font after super(), so texts built in code and inflated
     * from XML get the same typeface.
     */
    public CustomFontNoMarqueeTextView(Context context) {
        super(context);
        // Setting the typeface after super() replaces whatever typeface the layout attributes
        // applied during construction.
        setTypeface(FontProvider.getTypeface(context));
    }

    public CustomFontNoMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontProvider.getTypeface(context));
    }

    public CustomFontNoMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontProvider.getTypeface(context));
    }

}
