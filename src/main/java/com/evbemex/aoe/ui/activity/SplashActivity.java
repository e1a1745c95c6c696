/*
 * A launch screen that gets the game list into memory before it opens the guide or the main
 * screen. After the views are bound it checks that it is the task root and that the network is up,
 * then calls startMain, which runs on the UI thread 500 ms later. If the in-memory list is empty,
 * startMain asks finder 108 for it using the stored token and device id. The reply is written
 * through GameDao, read back into DataMemoryInstance and passed to startMain again, which now
 * picks the guide or the main screen. Any failed request toasts and closes the screen.
 */
package com.evbemex.aoe.ui.activity;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity implements FinderCallBack {

    @Bean
    FinderController fc;

    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    @Pref
    Prefs_ prefs;


    /**
     * This becomes true once startMain has reached the main-screen branch. A later call then only
     * finishes, and an empty reply no longer shows the error toast.
     */
    boolean startMain = false;


    /**
     * If this is not the task root it finishes and stops there, so a relaunch over the running app
     * opens no second main screen.
     */
    @AfterViews
    void afterViews() {
        Logger.i("包名-------------------" + getPackageName());
        if (!isTaskRoot()) {
            finish();
            return;
        }
        if (!AndroidUtil.isNetworkConnected(this)) {
            // finishApp is delayed by 3 s, so the network error toast is seen before the screen
            // closes.
            toast(R.string.internet_error);
            finishApp();
        } else {
            startMain();
        }
    }


    /**
     * 获取游戏列表
     */
    private void getGameDatas() {
        // The cached game data is cleared before the request, so it stays empty if there is no
        // network or the request fails.
        DataMemoryInstance.getInstance().setGameDatas(null);
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            fc.getFinder(105).getAllGames(this);
        }
    }

    /**
     * 游戏列表已加载时启动引导页或主页,否则先请求游戏列表
     */

    @UiThread(delay = 500)
    void startMain() {
        // Each pass takes exactly one branch. An empty or null list sends the request, and the 108
        // reply calls this method again. That second pass finds the list filled and moves on.
        if (DataMemoryInstance.getInstance().gameList == null || DataMemoryInstance.getInstance().gameList.size() == 0) {

            UserBaseBean bean = new UserBaseBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            fc.getFinder(108).getAllGameList(bean, this);
        } else if (prefs.appFirstRun().get()) {
            // appFirstRun is only read here; the guide screen opens instead of the main screen.
            GuideActivity_.intent(this).start();
            finish();
        } else {
            // The main screen starts only on the first pass through this branch. The splash still
            // finishes every time.
            if(!startMain){Logger.i("finish form 2s ");MainActivity_.intent(this).start();}
            finish();
            startMain = true;
        }
    }

    @UiThread(delay = 3000)
    void finishApp() {
        finish();
    }

    @Override
    public void onFinderFinishedCallBack(int finderIndex, Object obj) {
    }

    @Override
    public void onFindDataCallBack(int findIndex, Object data) {
        switch (findIndex) {
            case 108:
                // The cast is unchecked. A null model or null data is ignored, leaving the splash
                // open with no further action.
                JsonBaseModel<ResGameInfoBean> gameList = (JsonBaseModel<ResGameInfoBean>) data;

                if (gameList != null && gameList.data!=null) {

                    Logger.i( "onFindDataCallBack ");

                    // A null is_mine on the first game resets the stored token and user id to
                    // empty; an empty list leaves them and closes below.
                    if(!gameList.data.getList().isEmpty() && gameList.data.getList().get(0).is_mine==null){
                        prefs.apptoken().put("");
                        prefs.userId().put("");
                    }

                    // The list goes through the DAO and is read back, so memory holds what the DAO
                    // stores rather than the raw reply.
                    gameDao.updateGameList(gameList.data.getList());

                    DataMemoryInstance.getInstance().gameList = gameDao.getGameList();

                    if (DataMemoryInstance.getInstance().gameList ==null || DataMemoryInstance.getInstance().gameList.size() == 0) {
                        // If the read-back list is empty and the main screen has not started, the
                        // splash closes at once.
                        if(!startMain){toast("数据库初始化异常,3秒后自动退出");finish();}

                    }else startMain();

                }
                break;
        }
    }

    @Override
    public void onFailedCallBack(int findIndex, Object errorObj) {
        // This handles every finder index alike, so any failed request closes the splash.
        toast("服务器初始化异常,3秒后自动退出");
        finish();
    }
}
