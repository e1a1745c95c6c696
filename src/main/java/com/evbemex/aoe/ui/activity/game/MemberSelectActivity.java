/*
 * Lets the user pick team members for a match sign-up and submit them. After the views are bound,
 * getMembers asks finder 220 for the team list, and the result fills a checkbox list. Checkbox
 * clicks go through a listener that keeps selectNum within maxNum and updates the count label. The
 * title's right button checks the typed game ID and the selection count. It then joins the checked
 * members' ids with commas and sends them with matchId through finder 302. All three finder
 * callbacks branch on these two type codes.
 */
package com.evbemex.aoe.ui.activity.game;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.ResTeamMemberListBean;
import com.evbemex.aoe.model.post.bean.PostJoinCompetitionBean;
import com.evbemex.aoe.model.post.bean.QueryMyMembersBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.adapter.game.BaoMingListAdapter;
import com.evbemex.aoe.ui.adapter.game.listener.ItemBmBoxClickListener;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_member_select)
public class MemberSelectActivity extends BaseActivity implements FinderCallBack,
        PListView.PListViewListener,TitleView.TitleViewClickListener{
    @ViewById
    TitleView titleView;
    @ViewById
    CustomFontTextView current_count;
    @ViewById
    CustomFontTextView need_count;
    @ViewById
    CustomFontTextView need_member_count;
    @ViewById
    PListView plist_baoming;
    @ViewById
    CustomFontEditText inputText;
    @ViewById
    CustomFontEditText inputQQ;
    @Extra
    int maxNum;
    @Extra
    String matchId;
    @Extra
    String gameId;
    @Bean
    BaoMingListAdapter baoMingListAdapter;
    @Bean
    FinderController fc;
    @Pref
    Prefs_ prefs;

    /**
     * Holds the last loaded member list; at submit only its size is used, as the bound for the
     * loop over checkbox states.
     */
    private List<ResTeamMemberListBean> datas = new ArrayList<>();
    /**
     * Reused for each submit and emptied before the ids are appended.
     */
    private StringBuffer ids = new StringBuffer();
    /**
     * Counts the boxes checked through the click listener, and is compared with maxNum both on
     * click and on submit.
     */
    private int selectNum = 0;

    @AfterViews
    void afterViews(){
        // Shows the limit beside the current count, e.g. " / 5" when maxNum is 5.
        need_count.setText(" / "+maxNum);
        titleView.setTitle(this,"参赛人员选择");
        titleView.setTitleViewClickListener(this);
        titleView.setButtonVisible(1,true);
        titleView.setRightText("提交");
        titleView.setRightTextBg(R.drawable.border_title_right);

        initListDatas();

        initCheckListener();
    }

    private void initCheckListener(){
        baoMingListAdapter.setItemBmBoxClickListener(new ItemBmBoxClickListener() {
            @Override
            public void clickBox(boolean toCheck, int userID,int position) {
                // Ignores a click that asks for the state the box already has, so the count does
                // not move twice; a position with no stored state never matches, so its click is
                // handled.
                if(Boolean.valueOf(toCheck).equals(baoMingListAdapter.getCheckBoxStatus().get(position))) return;
                if(toCheck){
                    // The count is raised before the limit test: with maxNum 5 and 5 checked, it
                    // becomes 6, fails the test, drops back to 5, the box is forced off and a
                    // toast shows the limit.
                    selectNum ++;
                if(selectNum<=maxNum){
                    baoMingListAdapter.setBoxOn(position);
                    current_count.setText(""+selectNum);
                }else{
                    selectNum --;
                    baoMingListAdapter.setBoxOff(position);
                    toast("不能超过"+maxNum+"人报名参加比赛。");
                }

                }else{
                    baoMingListAdapter.setBoxOff(position);
                    selectNum --;
                    current_count.setText(""+selectNum);
                }

            }
        });
    }


    private void  initListDatas(){
        plist_baoming.setAdapter(baoMingListAdapter);
        plist_baoming.setPListViewListener(this);
        // With both pulls off, the list is filled by the getMembers call below.
        plist_baoming.setPullLoadEnable(false);
        plist_baoming.setPullRefreshEnable(false);

        getMembers();
    }

    /**
     * Sends the stored token and device id with the gameId extra; the reply comes back in the type
     * 220 callbacks.
     */
    private void getMembers(){
        QueryMyMembersBean bean = new QueryMyMembersBean();
        bean.token = prefs.apptoken().get();
        bean.device_id = prefs.device_id().get();
        bean.game_id = gameId;
        fc.getFinder(220).newGetMyMemberList(bean,this);
    }

    @Click(R.id.will_read)
    void showNotice(){
        // The guide layout is set on the window after show(), once the dialog has built its own
        // content, so it replaces that content.
        View layout = LayoutInflater.from(this).inflate(
                R.layout.dialog_baoming_guide, null);
        final AlertDialog dialog = new AlertDialog.Builder(
                MemberSelectActivity.this, R.style.DialogWithDark)
                .setCancelable(false).create();
        ImageView iv_confirm = (ImageView)layout.findViewById(R.id.iv_confirm);
        CustomFontTextView opponent = (CustomFontTextView)layout.findViewById(R.id.opponent_id);

        iv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

        dialog.show();
        dialog.getWindow().setContentView(layout);
    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type){
            case 220:
                JsonBaseModelList<ResTeamMemberListBean> members = (JsonBaseModelList)obj;
                // Only a non-empty list replaces the adapter data and datas; a null or empty list
                // keeps the previous rows and shows a retry toast.
                if(members.data!=null && members.data.size()>0){
                    baoMingListAdapter.setDatas(members.data);
                    datas=members.data;
                }else{
                    toast("获取战队成员失败，请刷新重试");
                }
                break;
            case 302:
                JsonBaseModel<String> joinModel = (JsonBaseModel<String>)obj;
                // A null info gives no toast, and an empty one gives the default success text;
                // either way the screen returns RESULT_OK and closes.
                if(joinModel.info!=null) toast(joinModel.info.isEmpty()?"报名成功，请等待比赛通知":joinModel.info);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        switch (type){
            case 220:
                JsonBaseModelList members = (JsonBaseModelList)obj;
                if(members.info!=null && !members.info.isEmpty()){
                    toast(members.info);
                }else{
                    toast("获取战队成员失败，请刷新重试");
                }
                break;
            case 302:
                JsonBaseModel<String> joinModel = (JsonBaseModel<String>)obj;
                // A failed sign-up keeps the screen open with the selection intact, so the user
                // can submit again.
                if(joinModel.info!=null) toast(joinModel.info.isEmpty()?"报名失败":joinModel.info);
                switch (joinModel.code){
                    case "100403":
                        break;
                    case "300006":
                        break;
                }
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {
        switch (type){
            case 220:
                plist_baoming.onLoadFinish();
                break;
            case 302:
                stopProgressDialog();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clears the rows and every stored checkbox state before the list is fetched again.
        datas.clear();
        baoMingListAdapter.getCheckBoxStatus().clear();
        getMembers();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {
        AndroidUtil.softInputStateHidden(this);
        // The checks run in order: game ID, then no one selected, then too few. Clicks cap the
        // count at maxNum, so a request is sent only when selectNum equals maxNum.
        if(AndroidUtil.isNetworkConnected(this)){
            if(inputText.getText().toString().isEmpty()){
                toastLong("请填写您的游戏ID");
            }else if(selectNum==0){
                toastLong("请您选择参赛选手。");
            }else if(selectNum<maxNum){
                toastLong("请您选择足够数量的参赛选手。");
            }else{

                // build a comma-separated list of the selected members' ids
                ids.setLength(0);
                int haveSelect = 0;
                // Walks list positions and reads each checked member from the adapter. A comma is
                // added only while fewer than selectNum ids are written, so none trails: ids 11,
                // 12 and 13 checked with selectNum 3 give "11,12,13".
                for (int i = 0; i< datas.size(); i++){
                    if(Boolean.TRUE.equals(baoMingListAdapter.getCheckBoxStatus().get(i))){
                        ids.append(""+baoMingListAdapter.getChooseDatas().get(i).getInt_id());
                        haveSelect++;
                        if(haveSelect<selectNum){
                            ids.append(",");
                        }
                    }
                }

                // The dialog is dismissed in onFinderFinishedCallBack for type 302.
                startProgressDialog(this);
                PostJoinCompetitionBean bean = new PostJoinCompetitionBean();
                bean.token = prefs.apptoken().get();
                bean.device_id = prefs.device_id().get();
                bean.gamer_id = ids.toString();
                bean.realgameid = inputText.getText().toString();
                Logger.e("SELECT:"+bean.toString()+"|"+matchId);
                fc.getFinder(302).newJoinCompetition(bean,this,matchId);
            }
        }else{
            toast("网络连接失败");
        }
    }
}
