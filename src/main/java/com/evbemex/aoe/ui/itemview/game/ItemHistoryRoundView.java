/*
 * Fills one match row with the round and the fixture or date, both club names, the points gained
 * and a pair of win/lose flags. Two bind overloads accept different beans. The sign-list bean
 * carries an isme code that decides which side's points to show, or whether to hide them. The
 * history bean carries a single score that is always shown. Both overloads choose the flags from
 * the home club's result.
 */
package com.evbemex.aoe.ui.itemview.game;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.bean.ResGameHistoryBean;
import com.evbemex.aoe.model.json.bean.ResSignListBean2;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_history_saicheng)
public class ItemHistoryRoundView extends LinearLayout{

    @ViewById
    CustomFontTextView name;

    @ViewById
    CustomFontTextView score_gain;

    @ViewById
    CustomFontTextView club1Name;

    @ViewById
    CustomFontTextView club2Name;

    @ViewById
    ImageView flag;

    @ViewById
    ImageView cusflag;

    public ItemHistoryRoundView(Context context) {
        super(context);
    }

    public void bind(ResSignListBean2.ListBean lb) {
        // For example, round 3 with fixture "A" gives "第3轮 A".
        name.setText("第" + lb.getRound() + "轮 " + lb.getFixture());
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        club1Name.setText(lb.getHome_club_user_name() + "");
        club2Name.setText(lb.getAway_club_user_name() + "");
        // isme 1: home side points, 2: away side points, otherwise hidden. Shown first, as a reused
        // row may come hidden.
        score_gain.setVisibility(VISIBLE);
        if(lb.getIsme() == 1){
            score_gain.setText("获得积分："+lb.getHome_club_user_point());
        }else if(lb.getIsme() == 2){
            score_gain.setText("获得积分："+lb.getAway_club_user_point());
        }else{
            score_gain.setVisibility(INVISIBLE);
        }
        // A result of 1 puts the success flag on the left and the fail flag on the right; a result
        // of 0 swaps them.
        if(lb.getHome_club_user_result() == 1){
//            home club won
            flag.setImageResource(R.drawable.flag_left_success);
            cusflag.setImageResource(R.drawable.flag_right_fail);
        }else if(lb.getHome_club_user_result() == 0){
//            home club lost
            flag.setImageResource(R.drawable.flag_left_fail);
            cusflag.setImageResource(R.drawable.flag_right_success);
        }
    }

    public void bind(ResGameHistoryBean.DataBean bean) {
        name.setText("第" + bean.getRound() + "轮 " + bean.getStart_date());
        club1Name.setText(bean.getHome_club_user_name() + "");
        club2Name.setText(bean.getAway_club_user_name() + "");
        score_gain.setText("获得积分："+bean.getScore());
        score_gain.setVisibility(VISIBLE);
        // Here the result is compared with equals against "1" and "0", with the same flag choice
        // as the other overload.
        if (bean.getHome_club_user_result().equals("1")) {
//            home club won
            flag.setImageResource(R.drawable.flag_left_success);
            cusflag.setImageResource(R.drawable.flag_right_fail);
        } else if (bean.getHome_club_user_result().equals("0")) {
//            home club lost
            flag.setImageResource(R.drawable.flag_left_fail);
            cusflag.setImageResource(R.drawable.flag_right_success);
        }
    }

}
