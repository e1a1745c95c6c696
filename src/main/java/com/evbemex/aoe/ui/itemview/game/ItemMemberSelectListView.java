/*
 * Shows one team member in a sign-up selection list with head image, name, remark and a checkbox,
 * and keeps the checkbox in step with the adapter. bind stores the adapter, position, member and
 * listener, then restores the checked state from the adapter's per-position map. Toggling the box
 * reports the member's id and position to the listener. It also adds the member to the adapter's
 * chosen data, or removes its position from it.
 */
package com.evbemex.aoe.ui.itemview.game;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.bean.ResTeamMemberListBean;
import com.evbemex.aoe.ui.adapter.game.BaoMingListAdapter;
import com.evbemex.aoe.ui.adapter.game.listener.ItemBmBoxClickListener;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_member_select)
public class ItemMemberSelectListView extends LinearLayout {

    private ResTeamMemberListBean model;

    private BaoMingListAdapter adapter;

    private int position;

    private ItemBmBoxClickListener itemBmBoxClickListener;

    @ViewById
    CheckBox iv_checkbox;

    @ViewById
    ImageView memberHeadImg;

    @ViewById
    CustomFontTextView memberName;

    @ViewById
    CustomFontTextView memberInfo;

    private Context context;

    public ItemMemberSelectListView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BaoMingListAdapter baoMingListAdapter, int position, ResTeamMemberListBean memberBean, ItemBmBoxClickListener listener) {
        adapter = baoMingListAdapter;
        this.position = position;
        model = memberBean;
        // These fields are set before the checkbox is touched, because setChecked below fires
        // checkedChange whenever the state changes, and that handler reads model, position and the
        // listener.
        itemBmBoxClickListener = listener;

        //恢复checkbox选中状态，未记录时默认不选中
        if(adapter.getCheckBoxStatus().get(position) != null){
            iv_checkbox.setChecked(adapter.getCheckBoxStatus().get(position));
        }else{
            // A position with no stored state is recorded as off, so later lookups find a value.
            adapter.setBoxOff(position);
            iv_checkbox.setChecked(false);
        }

        String headUrl = AndroidUtil.getImgUrl(memberBean.getImg_url(), "http://img-host.example");
        GlideUtil.loadRoundImage(context, headUrl, memberHeadImg);
        memberName.setText(memberBean.getName());
        // A null remark shows a fixed placeholder text instead.
        memberInfo.setText(memberBean.getRemark()==null?"暂无简介":memberBean.getRemark());
    }

    @CheckedChange(R.id.iv_checkbox)
    void checkedChange(CompoundButton button, boolean isChecked) {
        if(isChecked){
            itemBmBoxClickListener.clickBox(true, model.getInt_id(), position);
            adapter.setChooseDatas(position, model);
        }else{
            itemBmBoxClickListener.clickBox(false, model.getInt_id(), position);
            adapter.getChooseDatas().remove(Integer.valueOf(position));
        }
        button.setChecked(isChecked);
    }
}
