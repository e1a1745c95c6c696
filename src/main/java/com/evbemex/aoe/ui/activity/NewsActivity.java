/*
 * Shows a paged list of pending applications, each row with agree and refuse buttons.
 * Pull-to-refresh reloads from page 1 and load-more asks for the next page until the server's
 * total is reached; each page request uses type 13. Agree and refuse send requests of type 11 and
 * 12, and every reply comes back through onFindDataCallBack or onFailedCallBack, switched on that
 * same type number. clickData holds the row last tapped so a successful agree or refuse can drop
 * it from datas. Leaving returns RESULT_OK only when no rows remain.
 */
package com.evbemex.aoe.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.JsonNewsModel;
import com.evbemex.aoe.model.json.JsonNewsModel.JsonNewsList.JsonNews;
import com.evbemex.aoe.model.post.PostApplyModel;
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
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 战队成员申请
 *
 */
@EActivity(R.layout.activity_refresh_list)
public class NewsActivity extends BaseActivity implements PListView.PListViewListener, AdapterView.OnItemClickListener, FinderCallBack {

    /**
     * Page last requested or last reported by the server; a list response overwrites it with its
     * currentPage value.
     */
    private int page = 1;

    /**
     * Set from the response's total field and read by onLoadMore as the last page number; it
     * starts at 1, so load-more asks for nothing until a response arrives.
     */
    private int total = 1;

    private NewsAdapter adapter;

    /**
     * Backing list for the adapter: list responses append to it, a refresh clears it, and accepted
     * or refused rows are removed from it.
     */
    private List<JsonNews> datas = new ArrayList<>();

    @Pref
    Prefs_ prefs;
    @ViewById
    CustomFontTextView titleName;
    @Bean
    FinderController fc;
    @ViewById
    PListView refreshList;
    @AfterViews
    void afterViews() {
        initView();
    }
    /**
     * 此处初始化几乎所有的view
     */
    private void initView() {
        titleName.setText(R.string.news);
        adapter = new NewsAdapter();
        refreshList.setAdapter(adapter);
        refreshList.setPListViewListener(this);
        refreshList.setPullLoadEnable(true);
        refreshList.setPullRefreshEnable(true);
        refreshList.setOnItemClickListener(this);
        refreshList.startRefresh();
    }
    /**
     * Requests page `page` with ten rows, sending the stored apptoken and device_id. With no
     * network it only shows a toast and tells the list loading has finished, so no request and no
     * progress dialog start.
     */
    private void getApplyList() {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            refreshList.onLoadFinish();
        } else {
            PostSelfMemberListModel model = new PostSelfMemberListModel();
            model.page = String.valueOf(page);
            model.page_size = "10";
            model.apptoken = prefs.apptoken().get();
            model.device_id = prefs.device_id().get();
            Logger.i(new Gson().toJson(model));
            // The dialog is stopped in both the type 13 success branch and onFailedCallBack.
            startProgressDialog(this);
            fc.getFinder(13).applyList(model, this);
        }

    }
    @Click
    void titleLeftLayout() {
        // The result code tells the caller whether applications remain: RESULT_OK when the list is
        // empty, RESULT_CANCELED otherwise; onBackPressed applies the same rule.
        if (datas.isEmpty()) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        if (datas.isEmpty()) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Cleared before page 1 is requested, so a refresh replaces the list instead of appending
        // to it; the list is told at once, as it may lay out before the response.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        //刷新获取更新列表
        getApplyList();

    }

    @Override
    public void onLoadMore() {
        // With page 2 and total 2 no request is sent and loading is ended; with page 1 and total
        // 3, page becomes 2 and that page is requested.
        if (page == total || page > total) {
            refreshList.onLoadFinish();
        } else {
            if (page < total) {
                page = page + 1;
                getApplyList();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    /**
     * 数据得成功返回逻辑
     */
    @Override
    public void onFindDataCallBack(int type, Object result) {
        // The case numbers match the values passed to getFinder: 11 for accept, 12 for deny, 13
        // for the list.
        switch (type) {
            case 11: {
                stopProgressDialog();
                toast("添加战队成员成功");
                // Removes the row whose button was tapped, found by object identity in datas.
                datas.remove(clickData);
                adapter.notifyDataSetChanged();

                // Sets the shared update-member flag in DataMemoryInstance after either an accept
                // or a refusal.
                DataMemoryInstance.getInstance().setUpdateMember(true);
                break;
            }
            case 12: {
                stopProgressDialog();
                datas.remove(clickData);
                adapter.notifyDataSetChanged();

                DataMemoryInstance.getInstance().setUpdateMember(true);
                break;
            }
            case 13: {

                stopProgressDialog();
                refreshList.onLoadFinish();
                JsonNewsModel newsModel = (JsonNewsModel)result;
                if (newsModel.getData() != null&&newsModel.getData().getList()!=null) {
                    // Both values arrive as strings; Integer.parseInt throws NumberFormatException
                    // if either is not a number.
                    page = Integer.parseInt(newsModel.getData().getCurrentPage());
                    total = Integer.parseInt(newsModel.getData().getTotal());
                    List<JsonNews> newsList = newsModel.getData().getList();

                    for (JsonNews news : newsList) {
                        // Skips null entries and entries with an id of zero or less, so they never
                        // reach the adapter.
                        if (news != null&&news.getId()>0) {
                            datas.add(news);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 失败情况的情况
     */
    @Override
    public void onFailedCallBack(int type, Object result) {
        stopProgressDialog();
        // Every failure result is cast to JsonNewsModel; its info text is shown when present,
        // otherwise a fixed message per type.
        JsonNewsModel newsModel = (JsonNewsModel) result;
        switch (type) {
            case 11:
                if (newsModel.getInfo() != null) {
                    toast(newsModel.getInfo());
                } else {
                    toast("同意申请失败");
                }
                break;
            case 12:
                if (newsModel.getInfo() != null) {
                    toast(newsModel.getInfo());
                } else {
                    toast("拒绝申请失败");
                }
                break;
            case 13:
                // Ends the list's loading state only for the list request, since accept and refuse
                // never start it.
                refreshList.onLoadFinish();
                if (newsModel.getInfo() != null) {
                    toast(newsModel.getInfo());
                } else {
                    toast("获取消息列表失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object result) {

    }

    /**
     * Sends the accept request for one row; offline it only shows a toast and no dialog is
     * started.
     */
    private void agreeApply(PostApplyModel model) {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            startProgressDialog(this);
            fc.getFinder(11).acceptApply(model, this);
        }

    }

    private void refuseApply(PostApplyModel model) {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            startProgressDialog(this);
            fc.getFinder(12).denyApply(model, this);
        }

    }
    /**
     * Row last tapped; set in the button listeners and read by the type 11 and 12 success
     * branches.
     */
    private JsonNews clickData;
    class NewsAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public NewsAdapter() {
            inflater = LayoutInflater.from(NewsActivity.this);
        }

        @Override
        public int getCount() {
            // Counts datas directly, so changes to datas are seen once notifyDataSetChanged runs.
            return datas != null ? datas.size() : 0;
        }

        @Override
        public JsonNews getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A new row is inflated only when no recycled view is offered; its child views are
            // cached in a ViewHolder stored as the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_news, null);
                vh = new ViewHolder();
                vh.memberName = (CustomFontTextView) convertView.findViewById(R.id.memberName);
                vh.memberDes = (CustomFontTextView) convertView.findViewById(R.id.memberDes);
                vh.memberHead = (RoundImageView) convertView.findViewById(R.id.memberHead);
                vh.agreeBtn = (Button) convertView.findViewById(R.id.agreeBtn);
                vh.refuseBtn = (Button) convertView.findViewById(R.id.refuseBtn);
                convertView.setTag(vh);
            } else
                vh = (ViewHolder) convertView.getTag();
            final JsonNews data = datas.get(position);
            // Null nickname or description show as empty text.
            vh.memberName.setText(data.getNickname()!=null? data.getNickname() :"");
            vh.memberDes.setText(data.getDescription()!=null? data.getDescription() :"");
            if(data.getAvatar()!=null) {
                String url = "";
                if(data.getAvatar().contains("http://")){
                    url = data.getAvatar();
                }else{
                    url = "http://aoetest.example/" +data.getAvatar();
                }
                Glide.with(NewsActivity.this).load(url).placeholder(R.drawable.default_user_head).into(vh.memberHead);
            }
            // Built on every bind so each listener carries the id of the row it was bound to, not
            // that of a recycled row.
            final PostApplyModel model = new PostApplyModel();
            model.id = String.valueOf(data.getId());
            model.apptoken = prefs.apptoken().get();
            model.device_id = prefs.device_id().get();
            vh.agreeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    agreeApply(model);
                    clickData = data;
                }
            });
            vh.refuseBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    refuseApply(model);
                    clickData = data;
                }
            });
            return convertView;
        }
        /**
         * Holds the child views found once per inflated row, so rebinding skips findViewById.
         */
        class ViewHolder {
            RoundImageView memberHead;

            CustomFontTextView memberName;

            CustomFontTextView memberDes;

            Button agreeBtn;

            Button refuseBtn;
        }
    }
}
