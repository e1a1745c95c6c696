/*
 * Renders one schedule row for a match bean and turns taps into sign-in, result upload or detail
 * dialogs. bind stores the bean, position, listener and backup settings in fields, fills the names
 * and round title, and sets the button's text, background, clickability and the canSign/canUpload
 * flags from getIsme and getStatus. appointBtn reads those flags to either call the listener or
 * open the upload screen. checkUserGameId reads needBackUp and the sign flags to choose between
 * the backup dialog (showStoneId) and the plain game-ID dialog (showUserId). bind must run before
 * any click handler, since every handler reads resSignListBean.
 */
package com.evbemex.aoe.ui.itemview.game;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.model.json.bean.ResSignListBean2;
import com.evbemex.aoe.ui.activity.UploadGamePicActivity_;
import com.evbemex.aoe.ui.adapter.game.listener.ItemCheckIdListener;
import com.evbemex.aoe.ui.adapter.game.listener.ItemSignClickListener;
import com.evbemex.aoe.ui.widget.CustomFontNoMarqueeTextView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;

import java.util.Arrays;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 类说明：赛程表条目
 */
@EViewGroup(R.layout.item_rencent_schedule)
public class ItemSignView extends LinearLayout {

    /**
     * Used for image loading, inflating the dialog layouts, owning the dialogs and starting the
     * upload screen.
     */
    private Context mContext;

    /**
     * Receives the sign-in tap; bind sets it, and appointBtn skips the call when it is null.
     */
    private ItemSignClickListener itemSignClickListener;

    private ItemCheckIdListener itemCheckIdListener;

    /**
     * Assigned by the view lookup after the layout is inflated, so they are null until then; bind
     * dereferences them without checks.
     */
    @ViewById
    CustomFontTextView recentName, jqscClub1Name, jqscClub2Name, appointBtn;

    @ViewById
    ImageView leftFlag, rightFlag, jqscClub1Icon, jqscClub2Icon;

    /**
     * Row index handed back through onSigned so the caller can tell which row was signed.
     */
    private int position;

    /**
     * Bean from the last bind; the click handlers and both dialogs read all their data from it.
     */
    private ResSignListBean2.ListBean resSignListBean;

    /**
     * needBackUp chooses the backup dialog over the plain ID dialog; canSign and canUpload are
     * only assigned in the isme 1/2 branch of bind and decide what appointBtn does.
     */
    private boolean needBackUp,canSign,canUpload;
    /**
     * Number of backup slots shown in the dialog: above 3 reveals the second row, above 6 the
     * third, e.g. 5 fills img1 to img5.
     */
    private int conditionBackUp;

    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    /**
     * Only keeps the context; child views are attached later, when onFinishInflate runs in the
     * subclass.
     */
    public ItemSignView(Context context) {
        super(context);
        mContext = context;

    }

    /**
     * Called once per row; the title joins round and fixture, e.g. round 3 and fixture "A" give
     * "第3轮 A".
     */
    public void bind(boolean needBackUp,int conditionBackUp,int position, ItemSignClickListener itemSignClickListener, ResSignListBean2.ListBean resSignListBean) {
        this.itemSignClickListener = itemSignClickListener;
        this.position = position;
        this.needBackUp=needBackUp;
        this.conditionBackUp=conditionBackUp;
        this.resSignListBean = resSignListBean;
        recentName.setText("第"+resSignListBean.getRound()+"轮 "+resSignListBean.getFixture());

        // Both avatars go through AndroidUtil.getImgUrl with the same base and are loaded as
        // rounded images.
        GlideUtil.loadRoundImage(mContext, AndroidUtil.getImgUrl(resSignListBean.getHome_club_user_img(),"http://app.example"), jqscClub1Icon);
        GlideUtil.loadRoundImage(mContext, AndroidUtil.getImgUrl(resSignListBean.getAway_club_user_img(),"http://app.example"), jqscClub2Icon);
        jqscClub1Name.setText(resSignListBean.getHome_club_user_name());
        jqscClub2Name.setText(resSignListBean.getAway_club_user_name());
        // isme 0 gives a status label only and an unclickable button: status 0 and 1 read as not
        // started, 2 to 4 as in progress, 5 as finished, and any other status keeps the previous
        // text and background.
        if (resSignListBean.getIsme() == 0) {
            appointBtn.setClickable(false);
            switch (resSignListBean.getStatus()) {
                case 0:
                    //未开赛
                    appointBtn.setText("未开赛");
                    appointBtn.setBackgroundResource(R.drawable.icon_not_start_comp);
                    break;
                case 1:
                    //未开赛
                    appointBtn.setText("未开赛");
                    appointBtn.setBackgroundResource(R.drawable.icon_not_start_comp);
                    break;
                case 2:
                    //比赛中
                    appointBtn.setText("比赛中");
                    appointBtn.setBackgroundResource(R.drawable.icon_competing);
                    break;
                case 3:
                    //比赛中
                    appointBtn.setText("比赛中");
                    appointBtn.setBackgroundResource(R.drawable.icon_competing);

                    break;
                case 4:
                    //比赛中
                    appointBtn.setText("比赛中");
                    appointBtn.setBackgroundResource(R.drawable.icon_competing);

                    break;
                case 5:
                    //结束
                    appointBtn.setText("已结束");
                    appointBtn.setBackgroundResource(R.drawable.icon_finish_competition);
                    break;
            }
        } else if (resSignListBean.getIsme() == 1 || resSignListBean.getIsme() == 2) {
            canSign=false;
            canUpload=false;
            switch (resSignListBean.getStatus()) {
                case 0:
                    //签到未开放
                    appointBtn.setText("签到");
                    appointBtn.setBackgroundResource(R.drawable.icon_sign_pre);
                    appointBtn.setClickable(false);
                    break;
                case 1:
                    //签到开放中
                    appointBtn.setText("签到");
                    appointBtn.setBackgroundResource(R.drawable.icon_sign);
                    appointBtn.setClickable(true);
                    canSign=true;
                    break;
                case 2:
                    //已签到
                    appointBtn.setText("已签到");
                    appointBtn.setBackgroundResource(R.drawable.icon_signed);
                    appointBtn.setClickable(false);
                    break;
                case 3:
                    //可以提交赛果
                    appointBtn.setText("提交赛果");
                    appointBtn.setBackgroundResource(R.drawable.btn_commit_result);
                    appointBtn.setClickable(true);
                    canUpload=true;
                    break;
                case 4:
                    //赛果审核中
                    appointBtn.setText("审核中");
                    appointBtn.setBackgroundResource(R.drawable.btn_result_review);
                    appointBtn.setClickable(false);

                    break;
                case 5:
                    //已结束
                    appointBtn.setText("已结束");
                    appointBtn.setBackgroundResource(R.drawable.icon_finish_competition);
                    appointBtn.setClickable(false);
                    break;
            }
        }

    }

    /**
     * canSign is tested first, so sign-in wins if both flags were set; with neither set the tap
     * does nothing.
     */
    @Click
    void appointBtn() {
        //签到或提交赛果
        if(canSign){
            if (itemSignClickListener != null) {
                // Passes the match int id, the row position and the bean itself.
                itemSignClickListener.onSigned(resSignListBean.getInt_id(), position,resSignListBean);
            }
        }else if(canUpload){
            // Opens the upload screen with the bean serialized to JSON by Gson, the same round
            // title as the row and the id as a string, started for a result under request code
            // 801.
            UploadGamePicActivity_.intent(mContext)
                    .jsonStr(new Gson().toJson(resSignListBean))
                    .title("第"+resSignListBean.getRound()+"轮 "+resSignListBean.getFixture())
                    .battleId(resSignListBean.getInt_id()+"")
                    .startForResult(801);
        }
    }




    /**
     * Taps are ignored when isme is 0. With needBackUp off, the plain game-ID dialog opens for the
     * tapped side. With it on, the tapped side's backup is shown when that side is the viewer's
     * own (isme 1 for the home icon, 2 for the away icon) or when both home and away sign flags
     * equal 1; otherwise the dialog opens without backup rows.
     */
    @Click({R.id.jqscClub1Icon, R.id.jqscClub2Icon})
    void checkUserGameId(View view) {
        if (resSignListBean.getIsme()==0){
            return;
        }
        if (view.getId() == R.id.jqscClub1Icon) {
            if(needBackUp){
                if(resSignListBean.getIsme()==1){
                    showStoneId(1,true);
                }else{
                    // Example: isme 2 tapping the home icon with home sign 1 and away sign 0 leads
                    // to showStoneId(1, false).
                    if(resSignListBean.getHome_club_user_sign()==1&&resSignListBean.getAway_club_user_sign()==1){
                        showStoneId(1,true);
                    }else{
                        showStoneId(1,false);
                    }
                }

            }else{
                showUserId(1);
            }

            //点击后弹出详细信息
        } else if (view.getId() == R.id.jqscClub2Icon) {
            if(needBackUp){
                if(resSignListBean.getIsme()==2){
                    showStoneId(2,true);
                }else{
                    if(resSignListBean.getHome_club_user_sign()==1&&resSignListBean.getAway_club_user_sign()==1){
                        showStoneId(2,true);
                    }else{
                        showStoneId(2,false);
                    }
                }
            }else{
                showUserId(2);
            }
        }
    }


    /**
     * isMe picks the side (1 home, 2 away) and hasRight whether its backup may be shown. The
     * dialog is not cancelable, so only the confirm image closes it.
     */
    private void showStoneId(int isMe,boolean hasRight) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.dialog_sign_backup_show, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.DialogWithDark).setCancelable(false).create();
        ImageView confirm = (ImageView) layout.findViewById(R.id.iv_confirm);
        CustomFontTextView Name = (CustomFontTextView) layout.findViewById(R.id.Name);
        CustomFontTextView gameId = (CustomFontTextView) layout.findViewById(R.id.gameID);
        ImageView headImg= (ImageView) layout.findViewById(R.id.headImg);
        ImageView img1 = (ImageView) layout.findViewById(R.id.img1);
        ImageView img2 = (ImageView) layout.findViewById(R.id.img2);
        ImageView img3 = (ImageView) layout.findViewById(R.id.img3);
        ImageView img4 = (ImageView) layout.findViewById(R.id.img4);
        ImageView img5 = (ImageView) layout.findViewById(R.id.img5);
        ImageView img6 = (ImageView) layout.findViewById(R.id.img6);
        ImageView img7 = (ImageView) layout.findViewById(R.id.img7);
        ImageView img8 = (ImageView) layout.findViewById(R.id.img8);
        ImageView img9 = (ImageView) layout.findViewById(R.id.img9);
        LinearLayout backLayout = (LinearLayout) layout.findViewById(R.id.backLayout);
        LinearLayout backLayout2 = (LinearLayout) layout.findViewById(R.id.backLayout2);
        LinearLayout backLayout3 = (LinearLayout) layout.findViewById(R.id.backLayout3);


        // Backup rows start hidden and are only revealed below when a non-empty first entry
        // exists.
        backLayout.setVisibility(View.GONE);

        // Stays empty for an isMe other than 1 or 2, so headImg then gets an empty URL.
        String imgUrl="";
        if(isMe==1){
            imgUrl=AndroidUtil.getImgUrl(resSignListBean.getHome_club_user_img(),"http://app.example");
        }else if(isMe==2){
            imgUrl=AndroidUtil.getImgUrl(resSignListBean.getAway_club_user_img(),"http://app.example");
        }



        if(hasRight){
            // Without a stored backup string this stays all nulls, so the first-entry check below
            // hides every row.
            String [] backUpList =new String[9];

            if(isMe==1){
                if(resSignListBean.getHome_club_user_backup()!=null){
                    // The backup string is comma separated, e.g. "3,1,7" becomes ["3","1","7"] and six nulls.
                    // Indices are read up to conditionBackUp - 1, and the first three are always
                    // read.
                    backUpList=Arrays.copyOf(resSignListBean.getHome_club_user_backup().split(","),9);
                }
            }else if(isMe==2){
                if(resSignListBean.getAway_club_user_backup()!=null){
                    backUpList=Arrays.copyOf(resSignListBean.getAway_club_user_backup().split(","),9);
                }
            }

            if(backUpList!=null){
                // An empty backup string splits to a single "" and so also lands here, hiding all
                // three rows.
                if(backUpList[0]==null||backUpList[0].isEmpty()){
                    backLayout.setVisibility(View.GONE);
                    backLayout2.setVisibility(View.GONE);
                    backLayout3.setVisibility(View.GONE);
                }else {

                    backLayout.setVisibility(View.VISIBLE);

                    // Null slots are passed as "", which getBackUpId maps to 0 and so leaves the
                    // image empty.
                    img1.setImageResource(getBackUpId(backUpList[0]!=null?backUpList[0]:"",backLayout));
                    img2.setImageResource(getBackUpId(backUpList[1]!=null?backUpList[1]:"",backLayout));
                    img3.setImageResource(getBackUpId(backUpList[2]!=null?backUpList[2]:"",backLayout));

                    // Third row holds slots 7 to 9; conditionBackUp 8 fills img7 and img8 and
                    // leaves img9 as the layout defines it.
                    if(conditionBackUp>6){
                        backLayout3.setVisibility(View.VISIBLE);

                        img7.setImageResource(getBackUpId(backUpList[6]!=null?backUpList[6]:"",backLayout));

                        if(conditionBackUp>7){
                            img8.setImageResource(getBackUpId(backUpList[7]!=null?backUpList[7]:"",backLayout));
                        }

                        if(conditionBackUp>8){
                            img9.setImageResource(getBackUpId(backUpList[8]!=null?backUpList[8]:"",backLayout));
                        }
                    }


                    // Second row holds slots 4 to 6; for conditionBackUp of 3 or less both extra
                    // rows are hidden.
                    if(conditionBackUp>3){
                        backLayout2.setVisibility(View.VISIBLE);
                        img4.setImageResource(getBackUpId(backUpList[3]!=null?backUpList[3]:"",backLayout));
                        if(conditionBackUp>4){
                            img5.setImageResource(getBackUpId(backUpList[4]!=null?backUpList[4]:"",backLayout));
                        }
                        if(conditionBackUp>5){
                            img6.setImageResource(getBackUpId(backUpList[5]!=null?backUpList[5]:"",backLayout));
                        }
                    }else{
                        backLayout3.setVisibility(View.GONE);
                        backLayout2.setVisibility(View.GONE);
                    }
                }

            }



        }else{
            backLayout.setVisibility(View.GONE);
        }

        // Head image, name and game ID all come from the side chosen by isMe; for name and ID any
        // value other than 1 takes the away fields.
        GlideUtil.loadRoundImage(mContext, imgUrl, headImg);
        Name.setText(isMe==1?resSignListBean.getHome_club_user_name():resSignListBean.getAway_club_user_name());
        gameId.setText(isMe==1?resSignListBean.getHome_club_user_real_game_id():resSignListBean.getAway_club_user_real_game_id());

        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The content view is set after show() because AlertDialog installs its own layout when it
        // is first shown, which would replace one set earlier.
        dialog.show();
        dialog.getWindow().setContentView(layout);

    }


    /**
     * Non-cancelable dialog showing the chosen side's game ID after a fixed label; isMe 1 means
     * home, any other value away.
     */
    private void showUserId(int isMe) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_hint, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.DialogWithDark).setCancelable(false).create();
        ImageView confirm = (ImageView) layout.findViewById(R.id.iv_confirm);
        CustomFontNoMarqueeTextView gameId = (CustomFontNoMarqueeTextView) layout.findViewById(R.id.gameId);
        gameId.setText("该战队游戏ID："+(isMe==1?resSignListBean.getHome_club_user_real_game_id():resSignListBean.getAway_club_user_real_game_id()));
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setContentView(layout);
    }


    /**
     * Maps the strings "1" through "9" to the stone drawables; any other value, including "",
     * yields 0, which setImageResource treats as no image.
     */
    private int getBackUpId(String backNum,View backLayout){
        int stoneId=0;
        switch (backNum){
            case "1":
                stoneId=R.drawable.stone1;
                break;
            case "2":
                stoneId=R.drawable.stone2;
                break;
            case "3":
                stoneId=R.drawable.stone3;
                break;
            case "4":
                stoneId=R.drawable.stone4;
                break;
            case "5":
                stoneId=R.drawable.stone5;
                break;
            case "6":
                stoneId=R.drawable.stone6;
                break;
            case "7":
                stoneId=R.drawable.stone7;
                break;
            case "8":
                stoneId=R.drawable.stone8;
                break;
            case "9":
                stoneId=R.drawable.stone9;
                break;
        }
        return stoneId;
    }




}
