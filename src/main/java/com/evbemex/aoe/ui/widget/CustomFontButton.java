/*
 * Button that, in each constructor, sets the typeface from FontProvider after the superclass has
 * applied XML attributes and styles, so that font replaces any set there.
 */
package com.evbemex.aoe.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.evbemex.aoe.util.FontProvider;

/**
 * 自定义按钮（字体的修改）
 */

public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(Context context) {
        super(context);
        // FontProvider loads the font once and hands every widget the same Typeface, or null if
        // loading failed.
        setTypeface(FontProvider.getTypeface(context));
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontProvider.getTypeface(context));
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontProvider.getTypeface(context));
    }

}
