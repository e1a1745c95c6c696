/*
 * Title bar with a back button, a title and right-side image and text buttons, bound from
 * view_title_public through @ViewById fields and @Click methods. Clicks go to an optional
 * TitleViewClickListener. Without a listener, the back button finishes the Activity passed to
 * setTitle and the right buttons do nothing, so setTitle must run before a back tap when no
 * listener is set.
 */
package com.evbemex.aoe.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_title_public)
public class TitleView extends FrameLayout {
    /**
     * These fields stay null until the subclass binds them after inflation, so the setters below
     * only work once the view is inflated.
     */
    @ViewById
    CustomFontTextView titleText;

    @ViewById
    View titleBack;

    @ViewById
    ImageView rightImgBtn;

    @ViewById
    CustomFontTextView rightTextBtn;

    private Activity mActivity;

    private TitleViewClickListener mListener;

    public interface TitleViewClickListener {
        public void titleLeftClick();
        public void titleRightClick();
    }

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(Activity act, String title) {
        mActivity = act;
        titleText.setText(title);
    }

    public void setTitle(Activity act, int title) {
        mActivity = act;
        titleText.setText(title);
    }

    public void setRightImageRes(int res) {
        rightImgBtn.setImageResource(res);
    }

    public void setRightTextBg(int res) {
        rightTextBtn.setBackgroundResource(res);
    }

    public void setRightText(String text) {
        rightTextBtn.setText(text);
    }

    public void setRightTextColor(int color) {
        rightTextBtn.setTextColor(color);
    }

    /**
     * A set listener takes priority over finishing the Activity.
     */
    @Click
    void titleBack() {
        if (mListener != null) {
            mListener.titleLeftClick();
        } else {
            mActivity.finish();
        }
    }

    /**
     * Both right buttons call the same titleRightClick, so the listener cannot tell which one was
     * tapped.
     */
    @Click
    void rightImgBtn() {
        if (mListener != null) {
            mListener.titleRightClick();
        }
    }

    @Click
    void rightTextBtn() {
        if (mListener != null) {
            mListener.titleRightClick();
        }
    }

    public void setTitleViewClickListener(TitleViewClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Type 0 selects the image button and any other value selects the text button; hiding uses
     * GONE, so the button also frees its space, e.g. setButtonVisible(1, false) removes the text
     * button from the layout.
     */
    public void setButtonVisible(int type, boolean visible) {
        if(visible) {
            if(type == 0) {
                rightImgBtn.setVisibility(VISIBLE);
            } else {
                rightTextBtn.setVisibility(VISIBLE);
            }
        } else {
            if(type == 0) {
                rightImgBtn.setVisibility(GONE);
            } else {
                rightTextBtn.setVisibility(GONE);
            }
        }
    }
}
