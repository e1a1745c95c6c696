/*
 * Club list row that shows a club's icon, name, remark, win rate and member count, plus an enter
 * button whose color, text and clickability follow the club's state and the user's membership.
 * bind stores the position, the data and two listeners. The row and button click handlers pass
 * these back to the caller, and each does nothing while its listener is null.
 */
package com.evbemex.aoe.ui.itemview.team;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.model.json.bean.ResTeamListBean;
import com.evbemex.aoe.ui.adapter.team.listener.ItemGoTeamViewListener;
import com.evbemex.aoe.ui.adapter.team.listener.ItemJoinBtnClickListener;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.GlideUtil;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_club)
public class ItemJoinClubView extends RelativeLayout {

    Context context;

    @ViewById
    RelativeLayout item;

    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    @ViewById
    CustomFontTextView clubName, clubDes, successPercent, clubPerson, enterBtn;

    @ViewById
    ImageView clubImg;
    private boolean hasClub;
    private int position;
    private ResTeamListBean.ListBean data;
    private ItemJoinBtnClickListener listener;
    private ItemGoTeamViewListener itemGoTeamViewListener;

    public ItemJoinClubView(Context context) {
        super(context);
        this.context = context;

    }

    public void bind(boolean hasClub, int position, ResTeamListBean.ListBean data, ItemJoinBtnClickListener listener,ItemGoTeamViewListener itemGoTeamViewListener) {
        this.hasClub = hasClub;
        this.position = position;
        this.data = data;
        this.listener = listener;
        this.itemGoTeamViewListener = itemGoTeamViewListener;
        String imgUrl;
        if (data.getImg_url() != null && !data.getImg_url().startsWith("http://")) {
            imgUrl = "http://backend.example" + data.getImg_url();
        } else {
            imgUrl = data.getImg_url();
        }
        GlideUtil.loadTeamIconImg(context, imgUrl, clubImg);

        clubName.setText(data.getName() != null ? data.getName() : "");
        clubDes.setText(data.getRemark() != null ? data.getRemark() : "");
        successPercent.setText("胜率：" + data.getWin_rate());
        // A null member count is shown as "/0人".
        clubPerson.setText("/" + (data.getNumber() != null ? data.getNumber() : "0") + "人");

        // A "0" sororities flag or a "1" dissolution flag disables the button whatever the user's
        // membership is.
        if (data.getIs_bool_sororities().equals("0") || data.getIs_bool_dissolution().equals("1")) {
            setEnterBtnBg(R.drawable.bg_grey_btn);
            enterBtn.setText("加入");
            enterBtn.setClickable(false);
        } else {
            // A user who already has a club sees a green "已加入" on a club whose join state is "1"
            // and a disabled grey "加入" on every other club.
            if (hasClub && data.getIs_joined().equals("1")) {
                setEnterBtnBg(R.drawable.bg_green_btn);
                enterBtn.setText("已加入");
                enterBtn.setClickable(false);
            } else if (hasClub) {
                setEnterBtnBg(R.drawable.bg_grey_btn);
                enterBtn.setText("加入");
                enterBtn.setClickable(false);
            } else {
                // Without a club, the join state picks the button: "0" pending review, "1" joined,
                // "2", "3", "4" and "6" a clickable join, "7" a disabled grey join. "5" or any
                // other value leaves the button as a previous bind left it.
                switch (data.getIs_joined()) {
                    case "0":
                        setEnterBtnBg(R.drawable.bg_greenlight_btn);
                        enterBtn.setText("审核中");
                        enterBtn.setClickable(false);
                        break;
                    case "1":
                        setEnterBtnBg(R.drawable.bg_green_btn);
                        enterBtn.setText("已加入");
                        enterBtn.setClickable(false);
                        break;
                    case "2":
                        setEnterBtnBg(R.drawable.bg_blue_btn);
                        enterBtn.setText("加入");
                        enterBtn.setClickable(true);
                        break;
                    case "3":
                        setEnterBtnBg(R.drawable.bg_blue_btn);
                        enterBtn.setText("加入");
                        enterBtn.setClickable(true);
                        break;
                    case "4":
                        setEnterBtnBg(R.drawable.bg_blue_btn);
                        enterBtn.setText("加入");
                        enterBtn.setClickable(true);
                        break;
                    case "5":

                        break;
                    case "6":
                        setEnterBtnBg(R.drawable.bg_blue_btn);
                        enterBtn.setText("加入");
                        enterBtn.setClickable(true);
                        break;
                    case "7":
                        setEnterBtnBg(R.drawable.bg_grey_btn);
                        enterBtn.setText("加入");
                        enterBtn.setClickable(false);
                        break;
                }


            }
        }
    }

    /**
     * Below API 16 neither branch runs, so the background the button already has is kept.
     */
    private void setEnterBtnBg(int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            enterBtn.setBackground(getResources().getDrawable(drawable));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            enterBtn.setBackground(getResources().getDrawable(drawable, null));
        }
    }


    /**
     * Whole-row tap; forwards the bound position and data to itemGoTeamViewListener when one was
     * given.
     */
    @Click(R.id.item)
    void intoClubDetail() {
        if (itemGoTeamViewListener!=null) {
            itemGoTeamViewListener.OnClick(position, data);
        }
    }
    /**
     * The generated subclass attaches this handler at inflation, before bind, so bind's
     * setClickable(false) calls are what stop taps in the disabled states.
     */
    @Click(R.id.enterBtn)
    void joinApply() {
        if (listener!=null) {
            listener.OnClick(position, data);
        }
    }
}
