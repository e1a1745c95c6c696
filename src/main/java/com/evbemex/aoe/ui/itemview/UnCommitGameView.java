/*
 * List row for one match and its result-submission status. bind fills the competition and team
 * names, loads both team icons with Glide, and sets the status button from the audit state. The
 * view fields exist only after the AndroidAnnotations subclass inflates the layout in build, so
 * bind must come after that.
 */
package com.evbemex.aoe.ui.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evbemex.aoe.R;
import com.evbemex.aoe.model.json.JsonSaishiData;
import com.evbemex.aoe.ui.activity.UploadGamePicActivity_;
import com.evbemex.aoe.ui.adapter.UnCommitGameListAdapter;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_game_result)
public class UnCommitGameView extends LinearLayout {

    private Context mContext;
    @ViewById ImageView iv_commit_status_btn, leftFlag, rightFlag;
    @ViewById CustomFontTextView
            gameClub1Name, gameClub2Name, recentName;
    @ViewById RoundImageView
            gameClub1Icon, gameClub2Icon;

    /**
     * Last bound match, read by the click handler; null until bind runs.
     */
    private JsonSaishiData model;

    public UnCommitGameView(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(UnCommitGameListAdapter adapter, int pos, final JsonSaishiData model) {

        this.model = model;

        recentName.setText((model.getCompetition_name() != null) ? model.getCompetition_name() : "");
        gameClub1Name.setText((model.getTeama_name() != null) ? model.getTeama_name() : "");
        gameClub2Name.setText((model.getTeamb_name() != null) ? model.getTeamb_name() : "");
        // Team pictures are treated as paths under the media prefix, and the placeholder shows
        // until each load finishes.
        String club1Url = "http://media.example/" + model.getTeama_pic();
        String club2Url = "http://media.example/" + model.getTeamb_pic();
        Glide.with(mContext).load(club1Url).placeholder(R.drawable.default_load_img)
                .into(gameClub1Icon);
        Glide.with(mContext).load(club2Url).placeholder(R.drawable.default_load_img)
                .into(gameClub2Icon);

        // Only statuses 0 and 1 are handled. Any other value leaves the button's image and
        // clickability as the last bind set them, which matters when the row is reused.
        switch (model.auditStatus) {
            case 0://未提交
                iv_commit_status_btn.setImageResource(R.drawable.btn_commit_result);
                iv_commit_status_btn.setClickable(true);
                break;
            case 1://审核中
                iv_commit_status_btn.setImageResource(R.drawable.btn_result_review);
                // The listener was attached at inflation, before this call, so turning clicks off
                // here stops a match under review from opening the upload screen again.
                iv_commit_status_btn.setClickable(false);
                break;
        }
    }

    @Click
    void iv_commit_status_btn() {
        // Passes the model's toString() text as jsonStr and the competition name as title, under
        // request code 801.
        UploadGamePicActivity_.intent(mContext).jsonStr(model.toString()).title(model
                .getCompetition_name()).startForResult(801);
    }
}
