/*
 * Ranking row that shows a name, round icon, win rate, points and win/loss counts for either a
 * player or a club, and opens the detail screen when tapped. Each of the four bind methods stores
 * isUser, gameId and mId, and toItemDetail later reads them to build the MyTeamViewActivity_
 * intent, so a row must be bound before it is clicked. All four share one image URL rule: a value
 * starting with "http:" is used as is, and anything else is appended to the backend host, a null
 * value being appended as the text "null".
 */
package com.evbemex.aoe.ui.itemview.rank;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.bean.ResMatchTeamListBean2;
import com.evbemex.aoe.model.json.bean.ResMatchUserListBean2;
import com.evbemex.aoe.model.json.bean.ResTeamRankBean;
import com.evbemex.aoe.model.json.bean.ResUserRankBean;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.GlideUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_rank_new)
public class ItemRankView extends FrameLayout {
    @ViewById
    CustomFontTextView clubName, percent, clubScore,tv_win_count,tv_lose_count;

    @ViewById
    ImageView clubIcon;
    @ViewById
    LinearLayout item;
    /**
     * Context from the constructor, used both for Glide loads and for starting the detail
     * activity.
     */
    private Context context;
    /**
     * Chosen by the caller rather than read from the data; true sends the click to userId, false
     * to clubId.
     */
    private boolean isUser;
    private int gameId;
    /**
     * Id text of the bound entity; when it is empty the click does nothing.
     */
    private String mId;
    public ItemRankView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindMatchUser(boolean isUser,int gameId, ResMatchUserListBean2.DataBean data) {
        this.isUser = isUser;
        this.gameId = gameId;
        // club_user_id concatenated with "" gives its decimal text, e.g. 42 becomes "42". It is
        // set before the int_id check, so a row with int_id 0 keeps a click target while none of
        // its views are written and they keep what a previous bind put there.
        mId = data.club_user_id + "";
        if (data.getInt_id() != 0) {
            clubName.setText(data.club_user_name != null ? data.club_user_name : "");
            String imgUrl;
            if (data.getImg_url() != null && data.getImg_url().startsWith("http:")) {
                imgUrl = data.getImg_url();
            } else {
                imgUrl = "http://backend.example" + data.getImg_url();
            }
            GlideUtil.loadRoundImage(context, imgUrl, clubIcon);
            String winRate;
            // An empty win rate is shown as "0%"; any other string is shown unchanged.
            if (data.getWin_rate().isEmpty()) {
                winRate = "0%";
            } else {
                winRate = data.getWin_rate();
            }
            percent.setText(winRate);
            clubScore.setText("积分：" + data.getTotal_point() + "分");
            tv_win_count.setText(String.valueOf(data.getWin_count()).isEmpty() ? "0" : data.getWin_count()+"");
            tv_lose_count.setText(String.valueOf(data.getLose_count()).isEmpty()?"0":data.getLose_count()+"");
        }
    }


    /**
     * Unlike the other binders this one has no id guard, takes gameId from the data itself and
     * writes the counts through string concatenation with no empty check.
     */
    public void bindMatchTeam(boolean isUser,ResMatchTeamListBean2.DataBean data) {
        this.isUser=isUser;
        this.gameId=data.getGame_id();
        mId = data.getClub_user_id() + "";
        clubName.setText(data.getClub_user_name() != null ? data.getClub_user_name() : "");
        String winRate;
        if (data.getWin_rate().isEmpty()) {
            winRate = "0%";
        } else {
            winRate = data.getWin_rate();
        }
        percent.setText(winRate);
        String imgUrl;
        if (data.getImg_url() != null && data.getImg_url().startsWith("http:")) {
            imgUrl = data.getImg_url();
        } else {
            imgUrl = "http://backend.example" + data.getImg_url();
        }
        GlideUtil.loadRoundImage(context, imgUrl, clubIcon);
        clubScore.setText("积分：" + data.getTotal_point() + "分");
        tv_win_count.setText(data.getWin_count()+"");
        tv_lose_count.setText(data.getLose_count()+"");
    }


    /**
     * The user id is already a string here. An empty int_id leaves the views untouched and also
     * makes mId empty, so the row does not open anything.
     */
    public void bindUser(boolean isUser,int gameId, ResUserRankBean data) {
        this.isUser = isUser;
        this.gameId = gameId;
        mId = data.getInt_id();
        if (!data.getInt_id().isEmpty()) {
            clubName.setText(data.getName() != null ? data.getName() : "");
            String winRate;
            if (data.getWin_rate().isEmpty()) {
                winRate = "0%";
            } else {
                winRate = data.getWin_rate();
            }
            percent.setText(winRate);
            String imgUrl;
            if (data.getImg_url() != null && data.getImg_url().startsWith("http:")) {
                imgUrl = data.getImg_url();
            } else {
                imgUrl = "http://backend.example" + data.getImg_url();
            }
            GlideUtil.loadRoundImage(context, imgUrl, clubIcon);
            // Points, wins and losses are strings here, each shown as "0" when empty, e.g. an
            // empty total_point gives "积分：0分".
            clubScore.setText("积分：" + (data.getTotal_point().isEmpty() ? "0" : data.getTotal_point()) + "分");
            tv_win_count.setText(data.getWin_count().isEmpty() ? "0" : data.getWin_count());
            tv_lose_count.setText(data.getLose_count().isEmpty() ? "0" : data.getLose_count());
        }
    }



    /**
     * Club rank binder; its points and counts come from the sta_ fields instead of total_point and
     * the win/lose counts.
     */
    public void bindTeam(boolean isUser,ResTeamRankBean data) {
        this.isUser=isUser;
        // Parsed before the id check, so a game_id that is not a whole number throws
        // NumberFormatException even when int_id is empty.
        gameId=Integer.parseInt(data.getGame_id());
        mId = data.getInt_id();
        if (!data.getInt_id().isEmpty()) {
            clubName.setText(data.getName() != null ? data.getName() : "");
            String winRate;
            if (data.getWin_rate().isEmpty()) {
                winRate = "0%";
            } else {
                winRate = data.getWin_rate();
            }
            percent.setText(winRate);
            String imgUrl;
            if (data.getImg_url() != null && data.getImg_url().startsWith("http:")) {
                imgUrl = data.getImg_url();
            } else {
                imgUrl = "http://backend.example" + data.getImg_url();
            }
            GlideUtil.loadRoundImage(context, imgUrl, clubIcon);
            clubScore.setText("积分：" + (data.getSta_point().isEmpty() ? "0" : data.getSta_point()) + "分");
            tv_win_count.setText(data.getSta_match_victory().isEmpty() ? "0" : data.getSta_match_victory());
            tv_lose_count.setText(data.getSta_match_fail().isEmpty() ? "0" : data.getSta_match_fail());
        }
    }

    /**
     * mId is parsed back to int here: a row bound with an empty id opens nothing, and a
     * non-numeric id throws. Users open with toGroup(false) and userId, clubs with toGroup(true)
     * and clubId.
     */
    @Click(R.id.item)
    void toItemDetail(){
        if (mId.isEmpty()) return;
        if (isUser){
            MyTeamViewActivity_.intent(context).toGroup(false).gameId(gameId).userId(Integer.parseInt(mId)).start();
        }else {
            MyTeamViewActivity_.intent(context).toGroup(true).gameId(gameId).clubId(Integer.parseInt(mId)).start();
        }
    }
}
