/*
 * Row with a head image, a name and a sign-up button, inflated from item_sign_up_state with its
 * views injected by id. bind passes an empty image URL and the constructor's context to
 * GlideUtil.loadRoundImage for headImg. The annotated signUpBtn method is bound as the click
 * handler of the view with that id.
 */
package com.evbemex.aoe.ui.itemview.pay;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.GlideUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_sign_up_state)
public class SignUpPayItemView extends LinearLayout {
    private Context mContext;
    @ViewById
    CustomFontButton signUpBtn;
    @ViewById
    ImageView headImg;
    @ViewById
    CustomFontTextView nameTxt;
    public SignUpPayItemView(Context context) {
        super(context);
        this.mContext=context;
    }

    @Click
    void signUpBtn(){

    }
    public void bind() {
        String imgUrl="";
        GlideUtil.loadRoundImage(mContext,imgUrl,headImg);
    }
}
