/*
 * Text input that, in each constructor, sets the typeface from FontProvider after the superclass
 * has applied XML attributes and styles, so that font replaces any set there.
 */
package com.evbemex.aoe.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.evbemex.aoe.util.FontProvider;

/**
 * 自定义文本输入框（字体的修改）
 */

public class CustomFontEditText extends AppCompatEditText {

    public CustomFontEditText(Context context) {
        super(context);
        // FontProvider loads the font once and hands every widget the same Typeface, or null if
        // loading failed.
        setTypeface(FontProvider.getTypeface(context));
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontProvider.getTypeface(context));
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontProvider.getTypeface(context));
    }

}
