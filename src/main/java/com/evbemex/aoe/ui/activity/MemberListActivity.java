/*
 * Shows the members of a club in a pull-to-refresh, load-more list, ten per page. The isOtherClub
 * extra decides the request. If it is set, members of the chosen club are fetched by its id
 * through finder 23. Otherwise the user's own club is fetched with the stored token and device id
 * through finder 16. Results arrive in onFindDataCallBack or onFailedCallBack, which update page
 * and total, clear the busy flag and append rows. onRefresh and onLoadMore then use that state to
 * decide whether another request is sent.
 */
package com.evbemex.aoe.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.AnotherBaseModel;
import com.evbemex.aoe.model.json.JsonMemberData;
import com.evbemex.aoe.model.post.PostGetOtherClubUsersModel;
import com.evbemex.aoe.model.post.PostSelfMemberListModel;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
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

/**
 * @描述:成员列表
 */
@EActivity(R.layout.activity_member_list)
public class MemberListActivity extends BaseActivity implements PListView.PListViewListener, FinderCallBack {
    @ViewById
    CustomFontTextView titleName;
    @ViewById
    PListView memberList;
    //普通成员列表适配器
    private NormalMemberAdapter adapter;

    /**
     * Grows page by page; once setDatas has been called the adapter holds this same list, so
     * clearDatas on refresh empties it too.
     */
    private List<JsonMemberData> memberDatas = new ArrayList<JsonMemberData>();

    // 请求成员列表页数
    private int page = 1;

    // 请求成员列表总页数
    private int total = 1;

    /**
     * Chooses which of the two member requests loadMemberData sends.
     */
    @Extra
    boolean isOtherClub;

    @Pref
    Prefs_ prefs;
    @Bean
    FinderController fc;

    /**
     * Set true by loadMemberData and cleared by the callbacks (or at once when offline), so
     * onRefresh does not start a second load while one is pending.
     */
    private boolean isRefresh;

    /**
     * Sets the title, then wires the list and starts its first refresh.
     */
    @AfterViews
    void afterViews() {
        titleName.setText(R.string.memberList);
        initView();
    }

    private void initView() {
        adapter = new NormalMemberAdapter(this);
        memberList.setAdapter(adapter);
        // The listener is registered before startRefresh, so the refresh the list begins can reach
        // onRefresh here.
        memberList.setPullLoadEnable(true);
        memberList.setPullRefreshEnable(true);
        memberList.setPListViewListener(this);
        memberList.startRefresh();
    }

    private void loadMemberData() {
        // Set before the network check so that a refresh arriving meanwhile is ignored until a
        // callback or the offline branch clears it.
        isRefresh = true;
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            memberList.onLoadFinish();
            // No request is pending, so later refreshes may load; a load-more gives its page back.
            isRefresh = false;
            if (page > 1)
                page--;
        } else {
            // The other-club request is sent with the club id from DataMemoryInstance and no
            // token; the own-club request is sent with the token and device id from prefs instead
            // of a club id.
            if(isOtherClub){
                String clubId = DataMemoryInstance.getInstance().getChooseClubId();
                PostGetOtherClubUsersModel model = new PostGetOtherClubUsersModel();
                model.clubId = clubId;
                model.page = String.valueOf(page);
                model.page_size = "10";
                Logger.i(new Gson().toJson(model));
                // The dialog is stopped in both callbacks for types 16 and 23, which match the
                // finder numbers used here.
                startProgressDialog(this);
                fc.getFinder(23).getOtherClubMembers(model, this);
            }else{
                PostSelfMemberListModel model = new PostSelfMemberListModel();
                model.page = String.valueOf(page);
                model.page_size = "10";
                model.apptoken = prefs.apptoken().get();
                model.device_id = prefs.device_id().get();
                Logger.i(new Gson().toJson(model));
                startProgressDialog(this);
                fc.getFinder(16).getSelfClubMembers(model, this);
            }

        }
    }

    @Click
    void titleLeftLayout() {
        finish();
    }

    /**
     * Row adapter over a list it holds by reference; setDatas stores the caller's list without
     * copying it.
     */
    class NormalMemberAdapter extends BaseAdapter {
        private List<JsonMemberData> datas = new ArrayList<JsonMemberData>();
        private LayoutInflater inflater;

        public NormalMemberAdapter (Context mContext){
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        public void setDatas(List<JsonMemberData> datas){
            this.datas = datas;
            notifyDataSetChanged();
        }

        /**
         * Clears the held list in place, which after setDatas is memberDatas itself.
         */
        public void clearDatas(){
            if(datas != null){
                datas.clear ();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through a ViewHolder in the view's tag, so every field below must be
            // set on each call or it would keep the old row's value.
            JsonMemberData data = datas.get (position);
            ViewHolder vh;
            if(convertView == null){
                convertView = inflater.inflate (R.layout.item_normal_member, null);
                vh = new ViewHolder ();
                vh.memberName = (CustomFontTextView) convertView.findViewById (R.id.memberName);
                vh.memberDes = (CustomFontTextView) convertView.findViewById (R.id.memberDes);
                vh.memberHead = (RoundImageView) convertView.findViewById (R.id.memberHead);
                vh.leaderIcon = (ImageView) convertView.findViewById (R.id.leaderIcon2);
                convertView.setTag (vh);
            }else{
                vh = (ViewHolder) convertView.getTag ();
            }
            //成员属性（0：普通成员 1：管理员）
            if (data.getAuth() == 1){
                vh.leaderIcon.setVisibility(View.VISIBLE);
            } else {
                // GONE must be set explicitly, since a reused row may still show the icon from an
                // admin entry.
                vh.leaderIcon.setVisibility(View.GONE);
            }
            String url = "";
            if (data.getAvatar() != null){
                if (data.getAvatar().contains("http://")){
                    url = data.getAvatar();
                }else{
                    url = "http://api.example/" + data.getAvatar();
                }
            }
            Glide.with(MemberListActivity.this).load(url).placeholder(R.drawable.default_user_head).into(vh.memberHead);
            // Null nickname or description is shown as empty text so a reused row does not keep
            // stale text.
            vh.memberName.setText(data.getNickname()!=null?data.getNickname():"");
            vh.memberDes.setText(data.getDescription() != null?data.getDescription():"");
            return convertView;
        }

        class ViewHolder {
            ImageView leaderIcon;
            CustomFontTextView memberName;
            CustomFontTextView memberDes;
            RoundImageView memberHead;
        }
    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type) {
            case 16:
            case 23:
                stopProgressDialog();
                memberList.onLoadFinish ();
                AnotherBaseModel model = (AnotherBaseModel) obj;
                if(model.getData() != null && model.getData().getList() != null){
                    List<JsonMemberData> datas = model.getData().getList();
                    // page and total come from the server, so onLoadMore compares the server's
                    // page with its total; for example, a page of "2" with total 5 makes the next
                    // load-more ask for page 3.
                    page = Integer.parseInt (model.getData().getPage());
                    total = model.getData().getTotal();
                    if (datas != null && !datas.isEmpty()) {
                        for (JsonMemberData data : datas) {
                            // Entries whose id is zero or negative are dropped and never shown.
                            if(data.getId() > 0) {
                                memberDatas.add(data);
                            }
                        }
                        adapter.setDatas (memberDatas);
                    } else {
                        // An empty page shows the server's info text, or a fixed fallback message
                        // when info is null.
                        toast (model.getInfo() != null?model.getInfo ():"暂无战队成员");
                    }
                }else{
                    toast (model.getInfo() != null?model.getInfo ():"暂无战队成员");
                }
                // Cleared only for types 16 and 23 here, while onFailedCallBack clears it for any
                // type.
                isRefresh = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        switch (type) {
            case 16:
            case 23:
                stopProgressDialog ();
                memberList.onLoadFinish ();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1)
                    page--;
                AnotherBaseModel model = (AnotherBaseModel) obj;
                toast (model.getInfo() != null?model.getInfo ():"获取战队成员失败");
                break;
            default:
                break;
        }
        // Placed after the switch, so a failure of any type ends the pending state.
        isRefresh = false;
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {

    }

    /**
     * page goes back to 1 even when a load is pending, but the list is cleared and a new load
     * started only when none is.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if(!isRefresh){
            adapter.clearDatas ();
            loadMemberData();
        }
    }

    @Override
    public void onLoadMore() {
        System.out.println ("onLoadMore()");
        // With page 3 and total 3 the list only finishes loading; with page 2 and total 3, page
        // becomes 3 and a request is sent.
        if (page == total || page > total) {
            memberList.onLoadFinish ();
        } else if (page < total) {
            // Advanced before the request; the response then sets page to the server's value,
            // and a failure or offline load sets it back.
            page = page + 1;
            loadMemberData();
        }
    }
}
