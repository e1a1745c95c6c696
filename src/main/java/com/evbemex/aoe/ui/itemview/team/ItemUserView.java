/*
 * Row in the invite list showing a user's name, display id, school and head image, with an invite
 * button whose look and clickability follow the audit field. bind keeps the adapter, the position
 * and the bean. The button's click handler uses them to ask the adapter for its current invite
 * listener and passes the position and bean to it.
 */
package com.evbemex.aoe.ui.itemview.team;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.bean.ResInviteUserBean;
import com.evbemex.aoe.ui.adapter.team.InviteListAdapter;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_user_info)
public class ItemUserView extends RelativeLayout {

    @ViewById
    CustomFontTextView inviteBtn, schoolTxt, userIdTxt, userNameTxt;
    @ViewById
    ImageView memberHead;
    private InviteListAdapter mAdapter;
    private Context mContext;
    private ResInviteUserBean.DataBean bean;
    private int position;

    public ItemUserView(Context context) {
        super(context);
        mContext = context;

    }

    public void bind(InviteListAdapter mAdapter, int position, ResInviteUserBean.DataBean model) {
        this.mAdapter = mAdapter;
        this.position = position;
        this.bean = model;

        userNameTxt.setText(model.name);
        userIdTxt.setText(model.show_id);
        // A null school name is shown as "未填写"; name and show_id are shown as given.
        schoolTxt.setText(model.school_name == null ? "未填写" : model.school_name);
        String pic_url = AndroidUtil.getImgUrl(model.img_url, "http://backend.example");
        GlideUtil.loadUserHeadImg(mContext, pic_url, memberHead);

        // audit 1 gives a disabled grey invite, 0 an active blue invite and 2 a disabled blue
        // "邀请中". Other values leave the button as an earlier bind set it.
        if (model.audit == 1){
            setBtnBg(R.drawable.bg_grey_btn);
            inviteBtn.setClickable(false);
            inviteBtn.setText(getResources().getString(R.string.invite));
        } else if (model.audit == 0){
            setBtnBg(R.drawable.bg_blue_btn);
            inviteBtn.setClickable(true);
            inviteBtn.setText(getResources().getString(R.string.invite));
        } else if (model.audit == 2) {
            setBtnBg(R.drawable.bg_blue_btn);
            inviteBtn.setClickable(false);
            inviteBtn.setText("邀请中");
        }

    }

    @Click(R.id.inviteBtn)
    void inviteBtn() {
        // The listener is read from the adapter at click time, so one set after binding is still
        // used; when it is null the tap is ignored.
        if (mAdapter.getUserInviteClickListener() != null) {
            mAdapter.getUserInviteClickListener().onInviteClick(position, bean);
        }
    }


    /**
     * Below API 16 neither branch runs, so the button keeps its existing background.
     */
    private void setBtnBg(int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            inviteBtn.setBackground(getResources().getDrawable(drawable));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            inviteBtn.setBackground(getResources().getDrawable(drawable, null));
        }
    }
}
