/*
 * A text view drawn in the shared typeface from FontProvider that always claims focus. Because of
 * that, every single-line marquee instance scrolls at once, e.g. several titles in one list,
 * rather than only the one holding real focus.
 */
package com.evbemex.aoe.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evbemex.aoe.util.FontProvider;

/**
 * 自定义文本（字体的修改，可跑马灯）
 */

public class CustomFontTextView extends AppCompatTextView {

    /**
     * Every constructor sets the shared font after super(), so texts built in code and inflated
     * from XML get the same typeface.
     */
    public CustomFontTextView(Context context) {
        super(context);
        setTypeface(FontProvider.getTypeface(context));
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontProvider.getTypeface(context));
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontProvider.getTypeface(context));
    }

    /**
     * Always reports focus, so a single-line text with ellipsize="marquee" scrolls without
     * needing real focus. Texts without marquee are not affected.
     */
    @Override
    public boolean isFocused() {
        // Only callers of isFocused see this; requestFocus and the delivery of key events still
        // follow the view tree's real focus.
        return true;
    }

}
