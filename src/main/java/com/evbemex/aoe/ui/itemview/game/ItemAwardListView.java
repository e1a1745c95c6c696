/*
 * Fills one row of an award ranking list with the team's round head image, rank number, team name
 * and prize text, plus a medal icon and title for the first three rows. The view fields are looked
 * up by the subclass after inflation, so bind can only be called once the row has been built. Each
 * call hides the medal area before deciding whether to show it, so a reused row does not keep an
 * old medal.
 */
package com.evbemex.aoe.ui.itemview.game;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.bean.ResAwardListBean;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_award_list)
public class ItemAwardListView extends RelativeLayout {

    @ViewById
    RelativeLayout rankLayout;

    @ViewById
    CustomFontTextView rankNo;

    @ViewById
    CustomFontTextView rankTitle;

    @ViewById
    CustomFontTextView teamName;

    @ViewById
    CustomFontTextView awardDetail;

    @ViewById
    ImageView teamHeadImg;

    @ViewById
    ImageView rankIcon;

    private Context context;

    public ItemAwardListView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(int position, ResAwardListBean bean) {
        GlideUtil.loadRoundImage(context, AndroidUtil.getImgUrl(bean.club_user_img, "http://img-host.example"), teamHeadImg);
        // When the bean has no rank, the list position is used instead, so position 0 shows "1".
        rankNo.setText(bean.getRank() == null ? (position + 1) + "" : bean.getRank() + "");
        teamName.setText(bean.getClub_user_name());
        // A null prize shows a fixed placeholder text rather than an empty label.
        awardDetail.setText(bean.getPrize() == null ? "无" : bean.getPrize() + "");
        rankLayout.setVisibility(View.INVISIBLE);

        // Positions 0, 1 and 2 pick a title string and a medal drawable, and setRankTitle makes
        // the medal area visible again.
        if(position < 3){
            String rank_titles="";
            switch (position) {
                case 0:
                    rank_titles = getResources().getString(R.string.gj);
                    setRankTitle(getResources().getDrawable(R.drawable.img_no1));
                    break;
                case 1:
                    rank_titles = getResources().getString(R.string.yj);
                    setRankTitle(getResources().getDrawable(R.drawable.img_no2));
                    break;
                case 2:
                    rank_titles = getResources().getString(R.string.jj);
                    setRankTitle(getResources().getDrawable(R.drawable.img_no3));
                    break;
            }
            rankTitle.setText(rank_titles);
        }

    }

    private void setRankTitle(Drawable drawable){
        rankLayout.setVisibility(View.VISIBLE);
        rankIcon.setImageDrawable(drawable);
    }
}
