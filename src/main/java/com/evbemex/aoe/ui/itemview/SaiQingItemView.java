/*
 * Shows one card of a rotating feed in one of four modes: a full top image, a pair of match
 * rounds, a row of up to four clubs, or a news item. Each of bindTopImage, bindRound,
 * bindClubDatas and bindNews sets the visibility of the four containers so that at most one is
 * shown. Each also stores what the click handlers later need: data1, data2 or newsData.
 * bindRoundTitle only fills the round headers and leaves visibility alone. setGameId must supply a
 * numeric id before any round or club click, because those handlers parse gameId as an int for a
 * database lookup and for the started activity's extras.
 */
package com.evbemex.aoe.ui.itemview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.model.json.bean.ResGameNewsBean;
import com.evbemex.aoe.model.json.bean.ResTeamListBean;
import com.evbemex.aoe.model.json.bean.ResTwoCompetBean;
import com.evbemex.aoe.ui.activity.NewsDetailActivity_;
import com.evbemex.aoe.ui.activity.compet.RecentScheduleActivity_;
import com.evbemex.aoe.ui.activity.team.MyTeamViewActivity_;
import com.evbemex.aoe.ui.activity.team.NewJoinClubActivity_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 赛情轮换Item
 */
@EViewGroup(R.layout.item_saiqing)
public class SaiQingItemView extends FrameLayout {
    /**
     * Queried in each round click handler to read the game's match_type.
     */
    @Bean(GameDaoImpl.class)
    GameDao gameDao;
    @ViewById
    LinearLayout llt;
    @ViewById
    RelativeLayout pos1Layout, newsLayout;
    @ViewById
    ImageView gameImg;
    @ViewById
    LinearLayout pos2Layout;
    /**
     * The club slots in layout order; bindClubDatas gives each a click listener, and the list
     * holds fewer than four when a slot id is absent from the layout.
     */
    @ViewsById({R.id.club1, R.id.club2, R.id.club3, R.id.club4})
    List<LinearLayout> clubList;
    /**
     * Receives the chosen game id and name when allComp is clicked.
     */
    @Pref
    Prefs_ prefs;
    @ViewById
    CustomFontTextView leftCompName, leftclub1Name, leftclub2Name, leftCompTime, leftCompStatus;
    @ViewById
    CustomFontTextView rightCompName, rightCompTime, rightCompStatus, rightClub1Name, rightClub2Name;
    @ViewById
    CustomFontTextView leftGameName, rightGameName;
    @ViewById
    ImageView leftTeam1, leftTeam2, rightTeam1, rightTeam2;
    @ViewById
    RelativeLayout allComp, round1Layout, round2Layout;
    @ViewById
    ImageView compImg1, compImg2;
    /**
     * Set by setGameId; the empty default cannot be parsed by Integer.parseInt in the click
     * handlers, so setGameId has to run before them.
     */
    private String gameId = "";
    private String gameName = "";
    @ViewsById({R.id.clubIcon1, R.id.clubIcon2, R.id.clubIcon3, R.id.clubIcon4})
    List<ImageView> clubIconList;
    @ViewsById({R.id.clubName1, R.id.clubName2, R.id.clubName3, R.id.clubName4})
    List<CustomFontTextView> clubNameList;
    // 赛情轮换
    private ResTwoCompetBean data1, data2;
    @ViewById
    CustomFontTextView newsTitle, newsResource;
    @ViewById
    ImageView newsImage;
    /**
     * Set by bindNews and read by the newsLayout click handler; null until bindNews runs.
     */
    private ResGameNewsBean.DataBean newsData = null;
    // ==============================/构造函数区===========================================
    private Context context;

    /**
     * Only this constructor assigns the context field used by bindTopImage, bindNews and the click
     * handlers; build(Context) in SaiQingItemView_ reaches it through super(context).
     */
    public SaiQingItemView(Context context) {
        super(context);
        this.context = context;
    }

    public SaiQingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaiQingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the id and name read by bindRoundTitle, allComp, allClubs and the round and club
     * handlers; gameId must be a decimal integer string such as "12" for parseInt to succeed.
     */
    public void setGameId(String gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }

    /**
     * Top-image mode shows only gameImg. DiskCacheStrategy.SOURCE keeps the downloaded source data
     * on disk rather than resized results.
     */
    public void bindTopImage(String imgUrl) {
        this.gameImg.setVisibility(View.VISIBLE);
        this.pos1Layout.setVisibility(View.GONE);
        this.pos2Layout.setVisibility(View.GONE);
        this.newsLayout.setVisibility(View.GONE);
        Glide.with(context)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(this.gameImg);
    }

    /**
     * Fills the two round headers: both logos and both game names come from logoUrl and gameName,
     * the left match name from the first round, the right one from the second. An empty list
     * leaves the left header unchanged and puts the placeholder text on the right. One round also
     * gives the right side the placeholder. A null match name shows the placeholder too.
     */
    public void bindRoundTitle(List<ResTwoCompetBean> roundsListModels, String logoUrl) {
        if (roundsListModels.size() >= 1) {
            ResTwoCompetBean model1 = roundsListModels.get(0);
            // Both logo views receive the same URL built from logoUrl.
            GlideUtil.loadNormalImg(getContext(), AndroidUtil.getImgUrl(logoUrl, "http://images.example"), this.compImg1);
            GlideUtil.loadNormalImg(getContext(), AndroidUtil.getImgUrl(logoUrl, "http://images.example"), this.compImg2);

            leftGameName.setText(gameName);
            rightGameName.setText(gameName);
            leftCompName.setText((model1.getMatch_name() != null ? model1.getMatch_name() : "待定"));
        }

        if (roundsListModels.size() >= 2) {
            ResTwoCompetBean model2 = roundsListModels.get(1);
            rightCompName.setText((model2.getMatch_name() != null ? model2.getMatch_name() : "待定"));
        } else {
            rightCompName.setText("待定");
        }


    }

    /**
     * 绑定赛情轮换数据
     *
     * @param roundDatas
     */
    public void bindRound(List<ResTwoCompetBean> roundDatas) {
        // Round mode hides the other three containers first, then shows pos1Layout only for a
        // non-empty list, so an empty list leaves all four hidden and keeps data1 and data2 from
        // the previous bind.
        this.gameImg.setVisibility(View.GONE);
        this.pos2Layout.setVisibility(View.GONE);
        this.newsLayout.setVisibility(View.GONE);
        ResTwoCompetBean d1 = null;
        ResTwoCompetBean d2 = null;
        if (roundDatas.size() < 1) {
            this.pos1Layout.setVisibility(View.GONE);
        } else {
            this.pos1Layout.setVisibility(View.VISIBLE);
            // data1 and data2 are what the round click handlers open. Only the first two rounds
            // are used. With a single round, data2 and the right side's teams and time are cleared.
            if (roundDatas.size() >= 2) {
                d1 = roundDatas.get(0);
                d2 = roundDatas.get(1);
                // 设置数据
                this.data1 = d1;
                this.data2 = d2;
            } else if (roundDatas.size() == 1) {
                d1 = roundDatas.get(0);
                // 设置数据
                this.data1 = d1;
                this.data2 = null;
                // Blank the right side so a view rebound from two rounds to one does not keep the
                // old second match's images and names.
                this.rightTeam1.setImageDrawable(null);
                this.rightTeam2.setImageDrawable(null);
                rightClub1Name.setText("");
                rightClub2Name.setText("");
                rightCompTime.setVisibility(View.GONE);
            }

            // 绑定第一组数据 d1
            if (d1 != null) {
                String url1 = AndroidUtil.getImgUrl(d1.getHome_club_user_img(), "http://images.example");
                String url2 = AndroidUtil.getImgUrl(d1.getAway_club_user_img(), "http://images.example");
                GlideUtil.loadRoundImage(getContext(), url1, this.leftTeam1);
                GlideUtil.loadRoundImage(getContext(), url2, this.leftTeam2);

                leftclub1Name.setText(d1.getHome_club_user_name());
                leftclub2Name.setText(d1.getAway_club_user_name());

                // A null fixture leaves leftCompTime's visibility and text as they were; otherwise
                // the date is shown with the yy-MM-dd pattern, a two-digit year, month and day.
                if (d1.getFixture() != null) {
                    leftCompTime.setVisibility(View.VISIBLE);
                    leftCompTime.setText(AndroidUtil.timeFormat("yy-MM-dd", d1.getFixture()));
                }
            }

            // 绑定第二组数据 d2
            if (d2 != null) {
                String url1 = AndroidUtil.getImgUrl(d2.getHome_club_user_img(), "http://images.example");
                String url2 = AndroidUtil.getImgUrl(d2.getAway_club_user_img(), "http://images.example");

                GlideUtil.loadRoundImage(getContext(), url1, this.rightTeam1);
                GlideUtil.loadRoundImage(getContext(), url2, this.rightTeam2);

                rightClub1Name.setText(d2.getHome_club_user_name());
                rightClub2Name.setText(d2.getAway_club_user_name());

                // As on the left, a null fixture leaves rightCompTime untouched, so once a
                // one-round bind has hidden it, it stays hidden until a second round with a
                // fixture arrives.
                if (d2.getFixture() != null) {
                    rightCompTime.setVisibility(View.VISIBLE);
                    rightCompTime.setText(AndroidUtil.timeFormat("yy-MM-dd", d2.getFixture()));
                }
            }
        }
    }

    // 绑定俱乐部数据
    public void bindClubDatas(List<ResTeamListBean.ListBean> clubDatas) {
        // Club mode: only pos2Layout can be shown, and only for a non-empty list.
        this.gameImg.setVisibility(View.GONE);
        this.pos1Layout.setVisibility(View.GONE);
        this.newsLayout.setVisibility(View.GONE);
        if (clubDatas.isEmpty()) {

            this.pos2Layout.setVisibility(View.GONE);
        } else {
            this.pos2Layout.setVisibility(View.VISIBLE);
            // Walks the whole list, but only the first positions have views. With six clubs,
            // indices 0 to 3 get an icon, a name and a click listener, while 4 and 5 pass neither
            // check. A club whose id is null skips the icon and name step.
            for (int i = 0; i < clubDatas.size(); i++) {
                final ResTeamListBean.ListBean data = clubDatas.get(i);
                String id = data.getInt_id();
                if (id != null && i <= 3) {
                    // 加载图片
                    String url;
                    if (data.getImg_url() != null && data.getImg_url().startsWith("http://")) {
                        url = data.getImg_url();
                    } else {
                        url = "http://images.example" + data.getImg_url();
                    }
                    this.clubIconList.get(i).setVisibility(View.VISIBLE);
                    // 加载圆角图片
                    GlideUtil.loadRoundImage(getContext(), url, this.clubIconList.get(i));
                    // 设置俱乐部名字
                    this.clubNameList.get(i).setText(data.getName() != null ? data.getName() : "");
                }

                // 只有前几个俱乐部有对应的视图
                if (i < this.clubList.size()) {
                    // data is final and captured per iteration, so each slot opens its own club.
                    // gameId is read only at click time, so a later setGameId changes the game
                    // every slot passes.
                    this.clubList.get(i).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转到俱乐部详情
                            MyTeamViewActivity_.intent(context)
                                    .gameId(Integer.parseInt(gameId))
                                    .clubId(Integer.parseInt(data.getInt_id()))
                                    .toGroup(true)
                                    .start();
                        }
                    });
                }
            }

        }


    }

    /**
     * 绑定新闻数据
     *
     * @param data
     */
    public void bindNews(ResGameNewsBean.DataBean data) {
        // News mode stores data for the click handler and shows only newsLayout; the source label
        // is a fixed string, not taken from data.
        this.newsData = data;
        this.gameImg.setVisibility(View.GONE);
        this.pos1Layout.setVisibility(View.GONE);
        this.pos2Layout.setVisibility(View.GONE);
        this.newsLayout.setVisibility(View.VISIBLE);
        this.newsTitle.setText(data.getTitle());
        this.newsResource.setText("Demo电竞");
        // With a null image URL no load starts, so newsImage keeps whatever it showed before.
        if (newsData.getImg_url() != null) {
            String url;
            if (newsData.getImg_url().contains("http:")) {
                url = newsData.getImg_url();
            } else {
                url = "http://images.example" + newsData.getImg_url();
            }

            // asBitmap with a BitmapImageViewTarget decodes the image to a Bitmap and sets it on
            // newsImage, showing default_load_img while the load runs.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.drawable.default_load_img)
                    .into(new BitmapImageViewTarget(this.newsImage));
        }
    }

    // 新闻点击事件
    @Click
    void newsLayout() {
        // Publishes the bound item in the shared DataMemoryInstance before starting the detail
        // screen with its url and content as extras; this relies on bindNews having set newsData.
        DataMemoryInstance.getInstance().setNewsData(newsData);
        NewsDetailActivity_.intent(this.context).url(this.newsData.getUrl()).content(this.newsData.getContent()).start();
    }

    // 点击查看全部赛事
    @Click
    void allComp() {
        // 保存选中的游戏
        prefs.chooseGameId().put(this.gameId);
        prefs.chooseGameName().put(this.gameName);
        // competSelectId takes the current homeSelectId; these writes and the prefs above come
        // before the broadcast, so any receiver that reads them sees this game's choice.
        DataMemoryInstance.getInstance().competSelectId = DataMemoryInstance.getInstance().homeSelectId;
        // 发送切换页面的广播
        context.sendBroadcast(new Intent("com.evbemex.aoe.changefragment"));
    }

    // 点击查看所有俱乐部
    @Click
    void allClubs() {
        // 跳转到参赛俱乐部列表
        NewJoinClubActivity_.intent(context)
                .titleStr("战队列表")
                .game_Id(gameId)
                .start();
    }

    // 点击查看第一场比赛的最近赛程
    @Click
    void round1Layout() {
        // Does nothing until bindRound has stored a first round. Otherwise it looks up the game by
        // numeric gameId and opens its recent schedule. isSolo is true when the stored match_type
        // is 2, and needbackUp is true when the backup flag is exactly "1". A null or empty
        // condition_backup becomes 0, while "3" gives 3.
        if (data1 != null) {
            GameModel model = gameDao.queryModel(Integer.parseInt(gameId));
            RecentScheduleActivity_.intent(context)
                    .matchId(data1.getMatch_id())
                    .isSolo(model.match_type == 2)
                    .gameId(gameId)
                    .needbackUp(data1.getIS_bool_backup().equals("1"))
                    .condition_backup(data1.condition_backup == null || data1.condition_backup.isEmpty() ? 0 : Integer.parseInt(data1.condition_backup))
                    .title(data1.getMatch_name())
                    .start();
        }
    }

    // 查看第一组赛事
    @Click
    void roundLeft() {

        // Same lookup and extras as round1Layout, reached from the roundLeft view; both open the
        // first round.
        if (data1 != null) {
            GameModel model = gameDao.queryModel(Integer.parseInt(gameId));
            RecentScheduleActivity_.intent(context)
                    .matchId(data1.getMatch_id())
                    .isSolo(model.match_type == 2)
                    .gameId(gameId)
                    .needbackUp(data1.getIS_bool_backup().equals("1"))
                    .condition_backup(data1.condition_backup == null || data1.condition_backup.isEmpty() ? 0 : Integer.parseInt(data1.condition_backup))
                    .title(data1.getMatch_name())
                    .start();
        }
    }

    // 点击查看第二场比赛的最近赛程
    @Click
    void round2Layout() {
        // Mirrors round1Layout for data2, so it has no effect after a one-round bind has set data2
        // to null.
        if (data2 != null) {
            GameModel model = gameDao.queryModel(Integer.parseInt(gameId));
            RecentScheduleActivity_.intent(context)
                    .matchId(data2.getMatch_id())
                    .isSolo(model.match_type == 2)
                    .gameId(gameId)
                    .needbackUp(data2.getIS_bool_backup().equals("1"))
                    .condition_backup(data2.condition_backup == null || data2.condition_backup.isEmpty() ? 0 : Integer.parseInt(data2.condition_backup))
                    .title(data2.getMatch_name())
                    .start();
        }
    }

    // 查看第二组赛事
    @Click
    void roundRight() {

        // Same as round2Layout, reached from the roundRight view.
        if (data2 != null) {
            GameModel model = gameDao.queryModel(Integer.parseInt(gameId));
            RecentScheduleActivity_.intent(context)
                    .matchId(data2.getMatch_id())
                    .isSolo(model.match_type == 2)
                    .gameId(gameId)
                    .needbackUp(data2.getIS_bool_backup().equals("1"))
                    .condition_backup(data2.condition_backup == null || data2.condition_backup.isEmpty() ? 0 : Integer.parseInt(data2.condition_backup))
                    .title(data2.getMatch_name())
                    .start();
        }
    }
}
