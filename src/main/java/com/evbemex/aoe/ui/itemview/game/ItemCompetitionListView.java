/*
 * Fills one competition list row from a ListBean: title, thumbnail, a status label with its
 * background, the play style, registered and maximum team counts, publish date and an optional
 * tag. Title, image url, status and team limit are read only when the model's int_id is nonzero;
 * otherwise they keep their defaults of empty strings and 0. Style, registered count, date and
 * info are read in every case. As with the sibling rows, the subclass must have inflated the
 * layout and set the fields first.
 */
package com.evbemex.aoe.ui.itemview.game;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.bean.ResCompetListBean;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_competition_list)
public class ItemCompetitionListView  extends RelativeLayout {


    @ViewById
    ImageView iv_compet_thumb;              //比赛缩略图
    @ViewById
    CustomFontTextView competitionTitle;     //比赛标题
    @ViewById
    CustomFontTextView competitionTeamRequire;   //比赛参与队伍限制
    @ViewById
    CustomFontTextView competitionTeamAlready;      //已报名队伍
    @ViewById
    CustomFontTextView game_type;          //比赛类型
    @ViewById
    CustomFontTextView competition_type;   //比赛标签
    @ViewById
    CustomFontTextView competition_open_time;          //比赛发布时间
    @ViewById
    CustomFontTextView iv_game_status;         //比赛状态

    private Context context;

    public ItemCompetitionListView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(int position, ResCompetListBean.ListBean model) {
        String img_url = "", title = "", max = "";
        int status = 0;
        // With int_id 0, status stays 0 and max stays empty, so the quota line is shown with no
        // number.
        if (model.getInt_id() != 0) {
            if (!TextUtils.isEmpty(model.getImg_url())) {
                if (model.getImg_url().contains("http://")) {
                    img_url = model.getImg_url();
                } else {
                    img_url = "http://img-host.example" + model.getImg_url();
                }
            }
            status = model.getStatus();
            max = model.getClub_num_max() + "";
            if (model.getName() != null) {
                title = model.getName();
            } else {
                title = "";
            }
        }
        competitionTitle.setText(title);

        // Glide loads the image into the thumbnail as a bitmap and shows default_load_img until it
        // arrives.
        Glide.with(context).load(img_url).asBitmap().placeholder(R.drawable.default_load_img).into(new BitmapImageViewTarget(iv_compet_thumb));

        // 比赛状态 1.报名中 2.比赛中 3.已结束
        // 更换状态图
        switch (status) {
            case 1: {
                iv_game_status.setText("报名中");
                iv_game_status.setBackgroundResource(R.drawable.item_compet_open);
                break;
            }
            case 2: {
                iv_game_status.setText("比赛中");
                iv_game_status.setBackgroundResource(R.drawable.item_compet_play);
                break;
            }
            case 3: {
                iv_game_status.setText("已结束");
                iv_game_status.setBackgroundResource(R.drawable.item_compet_close);
                break;
            }
        }

        String playType = "";
        // Styles 1, 2 and 3 map to the online, offline and season string resources; any other
        // value sets an empty label.
        switch (model.getStyle()) {
            case 1:
                playType = getResources().getString(R.string.online_course);
                break;
            case 2:
                playType = getResources().getString(R.string.offline_course);
                break;
            case 3:
                playType = getResources().getString(R.string.season_course);
                break;
        }
        game_type.setText(playType);
        competitionTeamAlready.setText("已报名：" + model.getClub_num() + "支");
        competitionTeamRequire.setText("名额：" + max + "支队伍");
        String times = AndroidUtil.timeFormat("yyyy-MM-dd", model.getDate_entered());
        competition_open_time.setText("发布日期:" + times);
        // The tag is shown only when info is non-empty; otherwise it is set to GONE so it takes no
        // space in the row.
        if (model.getInfo() != null && !model.getInfo().isEmpty()) {
            competition_type.setVisibility(View.VISIBLE);
            competition_type.setText(model.getInfo());
        } else {
            competition_type.setVisibility(View.GONE);
        }
    }
}
