/*
 * Row for one game: bind shows GameModel.name and loads bg_img_url into iv_game_icon with rounded
 * corners, after AndroidUtil.getImgUrl resolves that URL against the backend host. gameName and
 * iv_game_icon are injected from item_game by id and exist only after inflation, so bind must run
 * after it. The context kept by the constructor is the one handed to Glide.
 */
package com.evbemex.aoe.ui.itemview.team;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_game)
public class ItemGameView extends RelativeLayout {


    @ViewById
    CustomFontTextView gameName;

    @ViewById
    ImageView iv_game_icon;

    private Context context;

    public ItemGameView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(int position, GameModel gameModel) {

        gameName.setText(gameModel.name);
        String pic_url = AndroidUtil.getImgUrl(gameModel.bg_img_url, "http://backend.example");
        GlideUtil.loadRoundedCornersImage(context, pic_url, iv_game_icon);

    }


    private void setIcon(int game_icon_id) {
        iv_game_icon.setImageResource(game_icon_id);
    }


}
