/*
 * Shows a match's battles in a pull-to-refresh list and lets the user sign in to a battle, first
 * picking backup cards in a dialog when needbackUp is set. Refresh and load-more both go through
 * getSignListNew, which asks for pages of ten. Each request passes a number to getFinder, and the
 * FinderCallBack methods switch on the same number: onFindDataCallBack merges the data,
 * onFailedCallBack reports errors, and onFinderFinishedCallBack turns the pull gestures back on. A
 * sign starts in onSigned, which keeps the row's bean and position in fields so the 307 reply can
 * mark that row signed in place. Requests 311–313 fill a second, id-keyed list through the
 * adapter's setDatas.
 */
package com.evbemex.aoe.ui.activity.compet;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.ResSignListBean;
import com.evbemex.aoe.model.json.bean.ResSignListBean2;
import com.evbemex.aoe.model.post.bean.PostSignBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.activity.game.CompetitionDetailActivty_;
import com.evbemex.aoe.ui.adapter.game.SignListAdapter;
import com.evbemex.aoe.ui.adapter.game.listener.ItemSignClickListener;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontNoMarqueeTextView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.list_refresh_compet_sign)
public class RecentScheduleActivity extends BaseActivity implements PListView.PListViewListener, AdapterView.OnItemClickListener, FinderCallBack, ItemSignClickListener, TitleView.TitleViewClickListener {
    @Bean
    SignListAdapter adapter;
    @Bean
    FinderController fc;
    @Pref
    Prefs_ prefs;
    @Extra
    boolean isSolo;
    @Extra
    String title;
    @Extra
    String matchId;
    @Extra
    String gameId;
    @Extra
    String clubId;
    @Extra
    boolean isMine;
    /**
     * When true, signing opens the card dialog before the sign request is sent; it is also passed
     * to the adapter with each data set.
     */
    @Extra
    boolean needbackUp;
    /**
     * Exact number of cards the dialog requires before confirm sends the sign; a value of 0 lets
     * confirm sign with an empty backup string.
     */
    @Extra
    int condition_backup;
    @ViewById
    TitleView titleView;
    @ViewById
    PListView refreshList;
    @ViewById
    CustomFontTextView typeTxt;

    /**
     * Backing list for replies 311–313, kept in order so 312 prepends earlier entries and 313
     * appends later ones.
     */
    private List<ResSignListBean> roundCompetList = new ArrayList<>();
    /**
     * Backing list for the paged 305 replies; page 1 replaces it and later pages append to it.
     */
    private List<ResSignListBean2.ListBean> roundCompetList2 = new ArrayList<>();
    boolean hasDown;
    boolean hasUp;
    /**
     * Set from the size of the last 305 page; onLoadMore only asks for another page while it is
     * true.
     */
    boolean hasMore;
    /**
     * One-based page of the 305 list; it moves forward on load-more and moves back when that load
     * cannot be made or fails.
     */
    int page = 1;
    /**
     * Id of the first entry of roundCompetList, or empty once a 312 reply returned fewer than ten
     * entries.
     */
    String startId = "";
    /**
     * Id of the last entry of roundCompetList, kept only when the last 311 or 313 reply was a full
     * batch of ten, otherwise empty.
     */
    String endId = "";
    /**
     * Comma-separated card numbers built by the dialog's confirm; signGame sends it and the 307
     * reply copies it onto the signed bean.
     */
    private String backup = "";

    @AfterViews
    void afterViews() {
        initView();
    }

    /**
     * Wires the title bar, list and adapter, then starts the list's refresh so the first page is
     * loaded with no user action.
     */
    private void initView() {
        titleView.setTitle(this, title);
        titleView.setTitleViewClickListener(this);
        titleView.setRightText("详情");
        titleView.setButtonVisible(1, true);
        titleView.setRightTextBg(R.drawable.border_title_right);
        // The label under the title depends only on the isSolo extra.
        typeTxt.setText(isSolo ? "个人赛" : "团队赛");
        refreshList.setPListViewListener(this);
        refreshList.setPullLoadEnable(true);
        refreshList.setPullRefreshEnable(true);
        refreshList.setOnItemClickListener(this);
        refreshList.setAdapter(adapter);
        refreshList.startRefresh();
        // Routes the adapter's sign taps to onSigned.
        adapter.setItemSignClickListener(this);
    }

    /**
     * The parameter is the page sent to the server, while this.page is the field that gets rolled
     * back when nothing can be sent.
     */
    private void getSignListNew(int page) {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            // Nothing is sent, so the page goes back and the pulls come back on, as after a failure.
            if (this.page > 1) this.page--;
            onFinderFinishedCallBack(305, null);
        } else {
            UserBaseBean userBean = new UserBaseBean();
            userBean.token = prefs.apptoken().get();
            userBean.device_id = prefs.device_id().get();
            // Page number and page size go as strings; a page of ten drives the hasMore check in
            // the 305 reply.
            fc.getFinder(305).newGetCompetitionGameList(userBean, this, matchId, page + "", "10");
        }
    }

    private void getSignList() {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            UserBaseBean userBean = new UserBaseBean();
            userBean.token = prefs.apptoken().get();
            userBean.device_id = prefs.device_id().get();
            fc.getFinder(311).newGetCompetGameList(userBean, this, matchId);
        }
    }

    /**
     * Asks for entries before lastId; the 312 reply prepends them to roundCompetList.
     */
    private void getUpSignList(String lastId) {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            UserBaseBean userBean = new UserBaseBean();
            userBean.token = prefs.apptoken().get();
            userBean.device_id = prefs.device_id().get();
            fc.getFinder(312).newGetCompetGameUpList(userBean, this, matchId, lastId);
        }
    }

    /**
     * Asks for entries after lastId; the 313 reply appends them to roundCompetList.
     */
    private void getDownSignList(String lastId) {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            UserBaseBean userBean = new UserBaseBean();
            userBean.token = prefs.apptoken().get();
            userBean.device_id = prefs.device_id().get();
            fc.getFinder(313).newGetCompetGameDownList(userBean, this, matchId, lastId);
        }
    }

    @Override
    public void onRefresh() {
        // Pull refresh stays off until the 305 finish callback turns it back on, so two refreshes
        // cannot overlap.
        refreshList.setPullRefreshEnable(false);
        // Going back to page 1 makes the 305 reply replace the list rather than append to it.
        page = 1;
        getSignListNew(page);
    }

    @Override
    public void onLoadMore() {
        // Pull load is turned off first; when hasMore is false no request is sent, so it stays off
        // until the next 305 finish callback re-enables it.
        refreshList.setPullLoadEnable(false);
        if (hasMore) {
            page += 1;
            getSignListNew(page);
        } else toast("已加载全部");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * A result from request 801 with RESULT_OK reloads the list from page 1 through onRefresh.
     */
    @OnActivityResult(801)
    void onSubmitSuccess(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * Shows nine card images in a dialog; chooseList holds the numbers 1 to 9 of the selected
     * cards, so its size is the count chosen so far and battle_id is kept for the sign sent on
     * confirm.
     */
    private void chooseBackUp(final int battle_id) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_sign_backup_select, null);
        // The dialog can be cancelled, and cancelling it sends no sign request.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.DialogWithDark).setCancelable(true).create();
        final Map<Integer, Boolean> chooseList = new HashMap<>();
        final CustomFontTextView confirm = (CustomFontTextView) layout.findViewById(R.id.iv_confirm);
        final ImageView img1 = (ImageView) layout.findViewById(R.id.img1);
        final ImageView img2 = (ImageView) layout.findViewById(R.id.img2);
        final ImageView img3 = (ImageView) layout.findViewById(R.id.img3);
        final ImageView img4 = (ImageView) layout.findViewById(R.id.img4);
        final ImageView img5 = (ImageView) layout.findViewById(R.id.img5);
        final ImageView img6 = (ImageView) layout.findViewById(R.id.img6);
        final ImageView img7 = (ImageView) layout.findViewById(R.id.img7);
        final ImageView img8 = (ImageView) layout.findViewById(R.id.img8);
        final ImageView img9 = (ImageView) layout.findViewById(R.id.img9);
        // Each of the nine handlers works the same way: a tap on a selected card restores its
        // plain image and removes its number, and a tap on an unselected one selects it only while
        // fewer than condition_backup cards are chosen, otherwise it shows a toast.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseList.containsKey(1)) {
                    img1.setImageResource(R.drawable.stone1);
                    chooseList.remove(1);
                } else {
                    if (chooseList.size() < condition_backup) {
                        img1.setImageResource(R.drawable.stone1_select);
                        chooseList.put(1, true);
                    } else
                        toast("已经选择" + condition_backup + "张备卡");
                }
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseList.containsKey(2)) {
                    img2.setImageResource(R.drawable.stone2);
                    chooseList.remove(2);
                } else {
                    if (chooseList.size() < condition_backup) {
                        img2.setImageResource(R.drawable.stone2_select);
                        chooseList.put(2, true);
                    } else
                        toast("已经选择" + condition_backup + "张备卡");
                }
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseList.containsKey(3)) {
                    img3.setImageResource(R.drawable.stone3);
                    chooseList.remove(3);
                } else {
                    if (chooseList.size() < condition_backup) {
                        img3.setImageResource(R.drawable.stone3_select);
                        chooseList.put(3, true);
                    } else
                        toast("已经选择" + condition_backup + "张备卡");
                }
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseList.containsKey(4)) {
                    img4.setImageResource(R.drawable.stone4);
                    chooseList.remove(4);
                } else {
                    if (chooseList.size() < condition_backup) {
                        img4.setImageResource(R.drawable.stone4_select);
                        chooseList.put(4, true);
                    } else
                        toast("已经选择" + condition_backup + "张备卡");
                }
            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseList.containsKey(5)) {
                    img5.setImageResource(R.drawable.stone5);
                    chooseList.remove(5);
                } else {
                    if (chooseList.size() < condition_backup) {
                        img5.setImageResource(R.drawable.stone5_select);
                        chooseList.put(5, true);
                    } else
                        toast("已经选择" + condition_backup + "张备卡");
                }
            }
        });
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseList.containsKey(6)) {
                    img6.setImageResource(R.drawable.stone6);
                    chooseList.remove(6);
                } else {
                    if (chooseList.size() < condition_backup) {
                        img6.setImageResource(R.drawable.stone6_select);
                        chooseList.put(6, true);
                    } else
                        toast("已经选择" + condition_backup + "张备卡");
                }
            }
        });
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseList.containsKey(7)) {
                    img7.setImageResource(R.drawable.stone7);
                    chooseList.remove(7);
                } else {
                    if (chooseList.size() < condition_backup) {
                        img7.setImageResource(R.drawable.stone7_select);
                        chooseList.put(7, true);
                    } else
                        toast("已经选择" + condition_backup + "张备卡");
                }
            }
        });
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseList.containsKey(8)) {
                    img8.setImageResource(R.drawable.stone8);
                    chooseList.remove(8);
                } else {
                    if (chooseList.size() < condition_backup) {
                        img8.setImageResource(R.drawable.stone8_select);
                        chooseList.put(8, true);
                    } else
                        toast("已经选择" + condition_backup + "张备卡");
                }
            }
        });
        img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseList.containsKey(9)) {
                    img9.setImageResource(R.drawable.stone9);
                    chooseList.remove(9);
                } else {
                    if (chooseList.size() < condition_backup) {
                        img9.setImageResource(R.drawable.stone9_select);
                        chooseList.put(9, true);
                    } else
                        toast("已经选择" + condition_backup + "张备卡");
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing but toast until exactly condition_backup cards are chosen;
                // taps cannot add more than that, so the equal branch is the only one that signs.
                if (chooseList.size() < condition_backup) {
                    toast("请选择" + condition_backup + "张备卡");
                } else if (chooseList.size() == condition_backup) {
                    // Build a comma-separated list of the chosen card numbers
                    backup = "";
                    int j = 0;
                    // Walking 1 to 9 in order sorts the numbers, and j counts them so a comma
                    // follows every number but the last; for example, with condition_backup 3 and
                    // cards 7, 2, 5 picked, backup becomes "2,5,7".
                    for (int i = 1; i < 10; i++) {
                        // The null check comes first because get returns null for a card that was
                        // never picked, and unboxing null would throw.
                        if (!(chooseList.get(i) == null) && chooseList.get(i)) {
                            backup += i;
                            j++;
                            if (j < condition_backup)
                                backup += ",";
                        }
                    }
                    signGame(true, battle_id);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        // The layout is set after show(), because show() builds the dialog's own content, which
        // would otherwise replace it.
        dialog.getWindow().setContentView(layout);
    }

    private int signPos;
    private ResSignListBean2.ListBean signBean;

    @Override
    public void onSigned(int battle_id, int position, ResSignListBean2.ListBean signBean) {
        this.signPos = position;
        this.signBean = signBean;
        if (needbackUp) {
            chooseBackUp(battle_id);
        } else {
            signGame(false, battle_id);
        }
    }

    /**
     * The backup string is sent only for a sign made through the card dialog, otherwise an empty
     * one is sent.
     */
    private void signGame(boolean isStone, int battle_id) {
        PostSignBean postSignBean = new PostSignBean();
        postSignBean.token = prefs.apptoken().get();
        postSignBean.device_id = prefs.device_id().get();
        postSignBean.backup = isStone ? backup : "";
        fc.getFinder(307).newCompetSign(postSignBean, this, battle_id + "");
    }

    /**
     * Shows one game id, picked by isMe: 1 shows the away user's id and any other value shows the
     * home user's id; the dialog can only be closed with its confirm button.
     */
    private void signResultDialog(int isMe, ResSignListBean2.ListBean signBean) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_sign_result, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.DialogWithDark).setCancelable(false).create();
        ImageView confirm = (ImageView) layout.findViewById(R.id.iv_confirm);
        CustomFontNoMarqueeTextView gameId = (CustomFontNoMarqueeTextView) layout.findViewById(R.id.gameId);
        String str = getResources().getString(R.string.sign_result_hint);
        gameId.setText(String.format(str, isMe == 1 ? signBean.away_club_user_real_game_id : signBean.home_club_user_real_game_id));
        confirm.setOnClickListener(new View.OnClickListener() {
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
        stopProgressDialog();
        switch (type) {
            case 305:
                JsonBaseModel<ResSignListBean2> signListNew = (JsonBaseModel<ResSignListBean2>) obj;
                // An empty or missing page stops load-more but leaves the rows already shown in
                // place, also on page 1.
                if (signListNew.data == null || signListNew.data.getList().size() <= 0) {
                    toast("没有对战信息");
                    hasMore = false;
                } else {
                    // A page of ten sets hasMore, so another page is asked for; seven rows, for
                    // example, clear it.
                    hasMore = (signListNew.data.getList().size() > 9);
                    if (page == 1)
                        roundCompetList2 = signListNew.data.getList();
                    else
                        roundCompetList2.addAll(roundCompetList2.size(), signListNew.data.getList());
                    adapter.setDatas2(needbackUp, condition_backup, roundCompetList2);
                }
                break;
            case 307:
                // isMe 1 marks the home side signed and 2 the away side; any other value changes
                // only the status.
                if (signBean.getIsme() == 1) {
                    signBean.setHome_club_user_sign(1);
                    signBean.setHome_club_user_backup(backup);
                } else if (signBean.getIsme() == 2) {
                    signBean.setAway_club_user_sign(1);
                    signBean.setAway_club_user_backup(backup);
                }
                signResultDialog(signBean.getIsme(), signBean);
                signBean.setStatus(2);
                // The row is updated in place at the stored position rather than by reloading the
                // list.
                adapter.setData2(signPos, signBean);
                toast("签到成功");
                break;
            case 311:
                JsonBaseModelList<ResSignListBean> signList = (JsonBaseModelList<ResSignListBean>) obj;
                if (signList.data == null || signList.data.size() <= 0) {
                    toast("没有对战信息");
                } else {
                    // A 311 reply replaces the whole id-keyed list, and both ends are reset from
                    // the new batch.
                    roundCompetList.clear();
                    roundCompetList = signList.data;
                    startId = signList.data.get(0).getInt_id() + "";
                    // endId is kept only when the batch is a full ten, so a shorter batch marks
                    // the list as having no later entries.
                    if (signList.data.size() == 10)
                        endId = signList.data.get(signList.data.size() - 1).getInt_id() + "";
                    else endId = "";

                    adapter.setDatas(needbackUp, condition_backup, roundCompetList);
                }
                break;
            case 312:
                JsonBaseModelList<ResSignListBean> signUpList = (JsonBaseModelList<ResSignListBean>) obj;
                if (signUpList.data == null || signUpList.data.size() <= 0) {
                    toast("没有更早的对战信息");
                } else {
                    // The new first id is kept only after a full batch of ten; a shorter one means
                    // nothing earlier is left, so startId becomes empty.
                    if (signUpList.data.size() == 10)
                        startId = signUpList.data.get(0).getInt_id() + "";
                    else startId = "";
                    // Earlier entries go to the front, keeping the list ordered.
                    roundCompetList.addAll(0, signUpList.data);
                    adapter.setDatas(needbackUp, condition_backup, roundCompetList);
                }
                break;
            case 313:
                JsonBaseModelList<ResSignListBean> signDownList = (JsonBaseModelList<ResSignListBean>) obj;
                if (signDownList.data == null || signDownList.data.size() <= 0) {
                    toast("没有更多的对战信息");
                } else {
                    // Same rule as for startId at the other end: ten or more entries keep the last
                    // id as endId for the next request.
                    if (signDownList.data.size() >= 10)
                        endId = signDownList.data.get(signDownList.data.size() - 1).getInt_id() + "";
                    else endId = "";
                    roundCompetList.addAll(roundCompetList.size(), signDownList.data);
                    adapter.setDatas(needbackUp, condition_backup, roundCompetList);
                }
                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        stopProgressDialog();
        switch (type) {
            case 307:
                JsonBaseModel<String> signModel = (JsonBaseModel<String>) obj;
                // Only the four codes listed show a message; the server's info text is used for
                // 100403 when present, and any other code shows nothing.
                switch (signModel.code) {
                    case "100403":
                        toast(signModel.info != null ? signModel.info : "您没有权限签到");
                        break;
                    case "100404":
                        toast("比赛签到失败，请稍后再试");
                        break;
                    case "200404":
                        toast("比赛签到失败，请稍后再试");
                        break;
                    case "100001":
                        toast("比赛签到失败，请稍后再试");
                        break;
                }
                break;
            case 305:
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) page--;
                break;
            case 311:
            case 312:
            case 313:
                // The server's info text is shown when present, otherwise a generic load error.
                JsonBaseModelList<String> signList = (JsonBaseModelList<String>) obj;
                toast(signList.info != null ? signList.info : "获取对战信息失败");
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {
        switch (type) {
            case 305:
                // After 305 both pulls come back on, since this list pages by number.
                refreshList.setPullRefreshEnable(true);
                refreshList.setPullLoadEnable(true);
                refreshList.onLoadFinish();
                break;
            case 311:
                refreshList.setPullRefreshEnable(true);
                // The id-keyed replies keep load-more off; only pull refresh is turned back on.
                refreshList.setPullLoadEnable(false);
                refreshList.onLoadFinish();
                break;
            case 312:
                refreshList.setPullRefreshEnable(true);
                refreshList.setPullLoadEnable(false);
                refreshList.onLoadFinish();
                break;
            case 313:
                refreshList.setPullRefreshEnable(true);
                refreshList.setPullLoadEnable(false);
                refreshList.onLoadFinish();
                break;
        }
    }

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {
        // Opens the detail screen with this screen's match id, game id and isSolo.
        CompetitionDetailActivty_.intent(this).match_id(matchId).game_id(gameId).isSolo(isSolo).start();
    }
}
