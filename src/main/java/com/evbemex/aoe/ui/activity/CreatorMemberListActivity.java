/*
 * Lists a club's members for a game in a pull-to-refresh list. Members are loaded through finder
 * action 206, and a swipe button removes a member through action 207. A refresh turns off pull
 * refresh until the finder's finished callback turns it back on. The isLeader extra decides
 * whether rows show the leader layout and delete button. It is forced to false when no user id is
 * stored or when a load response has code 200001. On deletion, a 200001 failure opens the login
 * screen, and a successful login rebuilds the list.
 */
package com.evbemex.aoe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.ResTeamMemberListBean;
import com.evbemex.aoe.model.post.bean.PostClubId2;
import com.evbemex.aoe.model.post.bean.PostDelUserBean;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 俱乐部成员列表
 */
@EActivity(R.layout.activity_member_list)
public class CreatorMemberListActivity extends
        BaseActivity implements FinderCallBack, PListView.PListViewListener, TitleView.TitleViewClickListener {

    @ViewById
    TitleView titleView;
    @ViewById
    CustomFontTextView titleName;//标题
    @ViewById
    PListView memberList;//列表
    @Bean
    FinderController fc;
    @Extra
    int gameId;
    @Pref
    Prefs_ prefs;
    @Extra
    boolean isLeader;
    @Extra
    int clubId;
    private MemberAdapter adapter;

    @AfterViews
    void afterViews() {
        titleView.setTitle(this, getString(R.string.memberList));
        titleView.setTitleViewClickListener(this);


        // An empty stored user id turns off the leader controls before the list is built.
        if (prefs.userId().get().isEmpty()) {
            isLeader = false;
        }

        initView();
    }

    private void initView() {
        // Each call builds a new adapter, so the rebuild after login drops the old rows.
        adapter = new MemberAdapter(this);//适配器
        memberList.setAdapter(adapter);//放上适配器
        memberList.setPullLoadEnable(false);//上拉加载关闭
        memberList.setPullRefreshEnable(true);//下拉刷新开启
        memberList.setPListViewListener(this);
        memberList.startRefresh();//激活刷新
    }

    /**
     * 加载数据
     */
    private void loadMemberData() {
        if (!AndroidUtil.isNetworkConnected(this)) {//判断是否连接到网络
            toast(R.string.internet_error);//激活异常提示框
            memberList.onLoadFinish();//加载完成
            // No request runs, so no finish callback turns pull refresh back on.
            memberList.setPullRefreshEnable(true);

        } else {
            PostClubId2 postClubId = new PostClubId2();
            // Ids are sent as strings, and season_id is fixed at 1.
            postClubId.club_id = "" + clubId;
            postClubId.game_id = "" + gameId;
            postClubId.season_id = "1";
            Logger.i(new Gson().toJson(postClubId));
            // Uses BaseActivity's static non-cancelable animated dialog, which the callbacks close
            // through stopProgressDialog.
            startProgressDialog(this);//显示进度条
            // The finder is fetched with id 206, the same id the callbacks switch on for the
            // member list.
            fc.getFinder(206).newGetMemberListNew(postClubId, this);//获取成员信息,进行数据解析
        }
    }

    /**
     * 登录返回
     */
    @OnActivityResult(30008)
    void onLoginResult(int resultCode, Intent data) {
        // Only a successful login reloads, and any other result leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            initView();
        }
    }

    @Override
    public void onFindDataCallBack(int actionId, Object obj) {
        switch (actionId) {
            case 206://获取成员列表

                memberList.onLoadFinish();
                stopProgressDialog();
                // obj is cast without a check, so the finder has to deliver a JsonBaseModelList
                // for action 206.
                JsonBaseModelList<ResTeamMemberListBean> json = (JsonBaseModelList) obj;
                // Code 200001 hides the leader controls even when isLeader arrived as true.
                // Because the field itself is cleared, later loads stay non-leader too.
                if (json.code.equals("200001")) {
                    isLeader = false;
                }

                // The adapter keeps json.data itself as its list.
                adapter.setDatas((json.data),isLeader);

                break;

            case 207://删除俱乐部成员
                stopProgressDialog();
                // After a deletion the list reloads from the server rather than dropping the row
                // locally, and RESULT_OK is set for the caller.
                memberList.startRefresh();
                setResult(RESULT_OK);//返回结果码
                break;

            case 17:
            case 18:
            // Actions 17, 18 and 19 are all handled the same way: close the dialog and reload the
            // list.
            case 19:
                stopProgressDialog();
                memberList.startRefresh();
                break;
        }
    }

    @Override
    public void onFailedCallBack(int actionId, Object obj) {
        switch (actionId) {

            case 206://获取成员列表
                JsonBaseModelList json = (JsonBaseModelList) obj;
                memberList.onLoadFinish();
                stopProgressDialog();
                // The message is shown only when info is present and not empty.
                if (json.info != null && !json.info.isEmpty()) {
                    toast(json.info);
                }

                break;

            case 207://删除俱乐部成员
                JsonBaseModel jsonBaseModel = (JsonBaseModel) obj;
                stopProgressDialog();
                if (jsonBaseModel.info != null && !jsonBaseModel.info.isEmpty()) {
                    toast(jsonBaseModel.info);
                }
                // Code 200001 opens LoginActivity with request code 30008, whose result reaches
                // onLoginResult.
                if (jsonBaseModel.code.equals("200001")) {
                    LoginActivity_.intent(this).startForResult(30008);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int actionId, Object obj) {
        // Turns pull refresh back on after onRefresh disabled it for the load.
        memberList.setPullRefreshEnable(true);//下拉刷新打开
    }

    @Override
    public void onRefresh() {
        // Disabling pulls during a load keeps a second pull from starting another request. The
        // finished callback or the offline branch turns them back on.
        memberList.setPullRefreshEnable(false);
        loadMemberData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Swipe adapter for member rows. It keeps its own isLeader copy, set together with the data,
     * so every row reflects the state at the last load.
     */
    class MemberAdapter extends BaseSwipeAdapter {

        private List<ResTeamMemberListBean> datas = new ArrayList();
        private LayoutInflater inflater;
        private boolean isLeader;//领导者

        public MemberAdapter(Context mContext) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setDatas(List<ResTeamMemberListBean> datas,boolean isLeader) {
            // The given list is stored by reference, not copied, and a null list gives a count of
            // zero.
            this.datas = datas;
            this.isLeader = isLeader;
            notifyDataSetChanged();//刷新适配器
        }

        /**
         * Clears the current list in place, which also empties the list object passed to setDatas.
         */
        public void clearDatas() {
            if (datas != null) {
                datas.clear();
                notifyDataSetChanged();//刷新适配器
            }
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            // Inflating with a null parent means the layout's root layout params are not applied.
            return inflater.inflate(R.layout.item_swipe_member_new, null);
        }

        @Override
        public void fillValues(final int position, View view) {
            final ResTeamMemberListBean data = datas.get(position);
            RelativeLayout normalLayout = (RelativeLayout) view.findViewById(R.id.normalLayout);//可滑动布局
            CustomFontTextView swipeItem2 = (CustomFontTextView) view.findViewById(R.id.swipeItem2);
            CustomFontTextView memberName = (CustomFontTextView) view.findViewById(R.id.memberName);
            CustomFontTextView memberDes = (CustomFontTextView) view.findViewById(R.id.memberDes);
            CustomFontTextView win_count = (CustomFontTextView)view.findViewById(R.id.tv_win_count);
            CustomFontTextView lose_count = (CustomFontTextView)view.findViewById(R.id.tv_lose_count);
            CustomFontTextView member_rate = (CustomFontTextView)view.findViewById(R.id.tv_member_rate);
            CustomFontTextView careerTime = (CustomFontTextView) view.findViewById(R.id.careerTime);
            LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.layout1);
            ImageView leaderIcon = (ImageView) view.findViewById(R.id.leaderIcon);
            ImageView memberHead = (ImageView) view.findViewById(R.id.memberHead);
            final SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
            normalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//点击时收起已展开的滑动项
                    // Tapping the front of a row closes it only if it is open.
                    if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                        swipeLayout.close();
                    }
                }
            });



            String userHeadUrl = "";
            if (data.getImg_url()!=null) {
                if (data.getImg_url().contains("http://")) {
                    userHeadUrl = data.getImg_url();
                } else {
                    userHeadUrl = "http://server.example" + data.getImg_url();
                }
            }
            GlideUtil.loadRoundImage(CreatorMemberListActivity.this, userHeadUrl, memberHead);

            // Concatenating with an empty string converts the counts and the rate to text.
            win_count.setText(""+ data.win_count);
            lose_count.setText(""+ data.lose_count);
            member_rate.setText(""+ data.win_rate);


            memberName.setText(data.getName() != null ? data.getName() : "");
            // Points appear with the 积分： label only when total_point is present.
            memberDes.setText(data.total_point != null ? "积分：" + data.total_point : "");
            careerTime.setText(data.getCareer_time() != null ? data.getCareer_time() : "");

            if (isLeader) {//如果是领导
                layout1.setVisibility(View.VISIBLE);//领导布局
                swipeItem2.setVisibility(View.VISIBLE);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);//滑动布局显示模式
            } else if (!isLeader) {
                layout1.setVisibility(View.GONE);
                swipeItem2.setVisibility(View.GONE);
            }

            // The first row is treated as the leader: it shows the leader icon and cannot be
            // swiped open.
            if (position == 0) {//第一项，不可滑动,Leader的图标显示
                swipeLayout.setSwipeEnabled(false);//是否可以拖拽
                leaderIcon.setVisibility(View.VISIBLE);
            } else {
                swipeLayout.setSwipeEnabled(true);
                leaderIcon.setVisibility(View.GONE);
            }

            swipeItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the member's int id passed as a string, then closes the row. The
                    // list reloads once action 207 succeeds.
                    delMember("" + data.getInt_id());
                    swipeLayout.close();
                }
            });
        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public ResTeamMemberListBean getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * 踢出俱乐部成员
     *
     * @param uid 该成员的Uid
     */
    private void delMember(String uid) {
        // When offline, deletion stops at the toast and no dialog is shown.
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            return;
        }
        PostDelUserBean model = new PostDelUserBean();
        // Besides the club and member ids, the request carries the stored token and device id.
        model.token = prefs.apptoken().get();
        model.device_id = prefs.device_id().get();
        model.club_id = "" + clubId;
        model.del_user_id = uid;
        Logger.e("club_id=" + model.club_id + ", del_user_id=" + model.del_user_id);
        startProgressDialog(this);
        // Finder id 207 matches the deletion case in both callbacks.
        fc.getFinder(207).newDelTeamMember(model, this);
    }

    /**
     * 标题栏左键点击事件，用于关闭该 Activity
     */
    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }
}
