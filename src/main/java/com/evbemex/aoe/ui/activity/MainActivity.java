/*
 * Hosts a four-tab main screen: each tab handler resets all four tab icons and label colours,
 * highlights one tab, swaps the fragment inside fragmentLayout and, on the first visit recorded in
 * prefs, shows a guide image in helpFrame. Once views are bound it does several setup steps: it
 * opens the home tab, stores the device id, writes a logo PNG to external storage, registers a
 * receiver that jumps to the competition tab, and starts a version check. Answers to fc requests
 * arrive in onFindDataCallBack, which either refreshes the stored game lists or offers an update
 * download. A static instance, set during injection, lets setMsgModel be reached from outside the
 * activity with notification content.
 */
package com.evbemex.aoe.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.baidu.AlarmPush;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.NewsDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.dao.impl.NewsDaoImpl;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.JsonVersionData;
import com.evbemex.aoe.model.json.JsonVersionModel;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.model.json.bean.notify.BaseNotifyModel;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.service.DownloadService;
import com.evbemex.aoe.ui.fragment.Fragment5;
import com.evbemex.aoe.ui.fragment.Fragment5_;
import com.evbemex.aoe.ui.fragment.HomeFragment;
import com.evbemex.aoe.ui.fragment.HomeFragment_;
import com.evbemex.aoe.ui.fragment.MineFragment;
import com.evbemex.aoe.ui.fragment.MineFragment_;
import com.evbemex.aoe.ui.fragment.PaiHangFragment;
import com.evbemex.aoe.ui.fragment.PaiHangFragment_;
import com.evbemex.aoe.ui.fragment.game.CompetitionHomeFragment;
import com.evbemex.aoe.ui.fragment.game.CompetitionHomeFragment_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements FinderCallBack {
    /**
     * Holds the most recently injected activity and stays null until afterInject has run, so
     * callers of getInstance must handle null.
     */
    private static MainActivity instance;
    @ViewById
    FrameLayout fragmentLayout;
    @ViewById
    CustomFontTextView tab1Text, tab2Text, tab3Text, tab4Text;
    @ViewById
    ImageView tab1Image, tab2Image, tab3Image, tab4Image;
    @ViewById
    View tab1, tab2, tab3, tab4;
    /**
     * Full-screen guide overlay, shown at most once per tab and hidden again only by helpBtn.
     */
    @ViewById
    FrameLayout helpFrame;
    @ViewById
    View helpImage;
    @Pref
    Prefs_ prefs;
    @Bean(GameDaoImpl.class)
    GameDao gameDao;
    @Bean(NewsDaoImpl.class)
    NewsDao newsDao;
    @Bean
    FinderController fc;
    @Bean
    AlarmPush alarmPush;

    private HomeFragment homeFragment;
    private PaiHangFragment paiHangFragment;
    private Fragment5 fragment5;
    private MineFragment mineFragment;
    private CompetitionHomeFragment competitionHomeFragment;
    private List<GameModel> gameDatas = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit toast, in milliseconds; 0 makes the very
     * first press always fall outside the 2000 ms window.
     */
    private long exittime = 0;
    /**
     * Broadcast action that switches the screen to the competition tab, handled by changeReceiver.
     */
    public final static String UPDATE = "com.evbemex.aoe.changefragment";

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push registration uses the application context, so it is not bound to this activity
        // instance.
        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
    }

    @AfterInject
    void afterInject() {
        instance = this;
    }

    @AfterViews
    void afterViews() {
        // Returning true consumes every touch that reaches the overlay itself, so taps do not fall
        // through to the tabs or fragment behind it while a guide is shown.
        helpFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // These instances are built once and reused on every later tab switch; the competition
        // fragment is not built here because tab2 and the receiver rebuild it each time.
        homeFragment = new HomeFragment_();
        paiHangFragment = new PaiHangFragment_();
        fragment5 = new Fragment5_();
        mineFragment = new MineFragment_();
        // Opening the home tab here makes it the first screen, and on a first launch this also
        // shows the home guide because tab1First is still set.
        tab1();


        String deviceId = AndroidUtil.getDeviceId(this);
        Logger.i("deviceId----------:" + deviceId);


        // The stored id is rewritten only when it differs; setMsgModel later reads it back into
        // request beans.
        if (!prefs.device_id().get().equals(deviceId)) {
            prefs.device_id().put(deviceId);
        }

        Drawable drawable = getResources().getDrawable(R.mipmap.logo);
        Bitmap bitmap = AndroidUtil.drawableToBitmap(drawable);
        // SavaImage writes the file only if it is missing, so after the first successful run this
        // step just builds the bitmap and checks for the file.
        SavaImage(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath() + "/mrko"); //保存到指定目录

        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction(UPDATE);
        // Registered here and unregistered in onDestroy, so the receiver only reacts while this
        // activity exists.
        registerReceiver(changeReceiver, updateFilter);

        getVersion();
    }

    BroadcastReceiver changeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The fragment is rebuilt before the action is checked, using whatever competSelectId
            // is in DataMemoryInstance at the moment the broadcast arrives.
            competitionHomeFragment = CompetitionHomeFragment_.builder().toSelectId(DataMemoryInstance.getInstance().competSelectId).build();
            if (intent.getAction().equals(UPDATE)) {
                Logger.i("gameId---------------------" + prefs.chooseGameId().get());
                Logger.i("gameName---------------------" + prefs.chooseGameName().get());

                // Same highlighting as tab2, but no first-visit guide is shown when the switch
                // comes from a broadcast.
                tab1Image.setImageResource(R.drawable.icon_first);
                tab1Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
                tab2Image.setImageResource(R.drawable.icon_game2);
                tab2Text.setTextColor(getResources().getColor(R.color.mainTabTextSel));
                tab3Image.setImageResource(R.drawable.icon_rank);
                tab3Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
                tab4Image.setImageResource(R.drawable.icon_user);
                tab4Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
                changeFragment(competitionHomeFragment);

            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering keeps a second onDestroy from unregistering again,
        // since unregisterReceiver throws for a receiver that is not registered.
        if (changeReceiver != null) {
            unregisterReceiver(changeReceiver);
            changeReceiver = null;
        }
    }

    private void getVersion() {
        // Without a network connection only a toast is shown and no version request is sent, so no
        // update can be offered until the next afterViews.
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            // Uses request type 41, which onFindDataCallBack handles as a version model, with this
            // activity as the callback.
            fc.getFinder(41).getVersion(this);
        }
    }

    public void SavaImage(Bitmap bitmap, String path) {
        File file = new File(path);
        // mkdir creates only the last directory level; if it fails, the write below throws and the
        // exception is printed and swallowed.
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = "mrkoLogo.png";
        String img_path = path + "/" + fileName;
        File logoFile = new File(img_path);

        // The existing-file check makes this a one-time write; a logo changed later is not
        // rewritten over an old file of the same name.
        if (!logoFile.exists()) {
            try {
                FileOutputStream fos = new FileOutputStream(img_path);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                // Scanning the new file makes it visible to the media store; the path rebuilt here
                // matches img_path only when path is the same external-storage directory passed
                // from afterViews.
                MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mrko" + File.separator + fileName}, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Click
    void helpBtn() {
        helpFrame.setVisibility(View.GONE);
    }

    @Click
    void tab1() {
        // Each tab handler sets all eight icon and text states, so the tab bar looks the same no
        // matter which tab was active before.
        tab1Image.setImageResource(R.drawable.icon_first2);
        tab1Text.setTextColor(getResources().getColor(R.color.mainTabTextSel));
        tab2Image.setImageResource(R.drawable.icon_game);
        tab2Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        tab3Image.setImageResource(R.drawable.icon_rank);
        tab3Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        tab4Image.setImageResource(R.drawable.icon_user);
        tab4Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        changeFragment(homeFragment);
        // The flag is cleared right after the guide is shown, so each guide appears once per
        // stored preferences, not once per launch.
        if (prefs.tab1First().get()) {
            helpImage.setBackgroundResource(R.drawable.guide_home);
            helpFrame.setVisibility(View.VISIBLE);
            prefs.tab1First().put(false);
        }
    }


    @Click
    void tab2() {
        // A fresh fragment is built on every tap so that it always opens with the current
        // competSelectId.
        competitionHomeFragment = CompetitionHomeFragment_.builder().toSelectId(DataMemoryInstance.getInstance().competSelectId).build();
        tab1Image.setImageResource(R.drawable.icon_first);
        tab1Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        tab2Image.setImageResource(R.drawable.icon_game2);
        tab2Text.setTextColor(getResources().getColor(R.color.mainTabTextSel));
        tab3Image.setImageResource(R.drawable.icon_rank);
        tab3Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        tab4Image.setImageResource(R.drawable.icon_user);
        tab4Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        changeFragment(competitionHomeFragment);
        Logger.i("游戏名称----------------" + prefs.chooseGameName().get());
        if (prefs.tab2First().get()) {
            helpImage.setBackgroundResource(R.drawable.guide_game);
            helpFrame.setVisibility(View.VISIBLE);
            prefs.tab2First().put(false);
        }
    }

    @Click
    void tab3() {
        tab1Image.setImageResource(R.drawable.icon_first);
        tab1Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        tab2Image.setImageResource(R.drawable.icon_game);
        tab2Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        tab3Image.setImageResource(R.drawable.icon_rank2);
        tab3Text.setTextColor(getResources().getColor(R.color.mainTabTextSel));
        tab4Image.setImageResource(R.drawable.icon_user);
        tab4Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        changeFragment(paiHangFragment);
        if (prefs.tab3First().get()) {
            helpImage.setBackgroundResource(R.drawable.guide_rank);
            helpFrame.setVisibility(View.VISIBLE);
            prefs.tab3First().put(false);
        }
    }

    @Click
    void tab4() {
        tab1Image.setImageResource(R.drawable.icon_first);
        tab1Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        tab2Image.setImageResource(R.drawable.icon_game);
        tab2Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        tab3Image.setImageResource(R.drawable.icon_rank);
        tab3Text.setTextColor(getResources().getColor(R.color.mainTabTextNor));
        tab4Image.setImageResource(R.drawable.icon_user2);
        tab4Text.setTextColor(getResources().getColor(R.color.mainTabTextSel));
        changeFragment(mineFragment);
        if (prefs.tabMineFirst().get()) {
            helpImage.setBackgroundResource(R.drawable.guide_mine);
            helpFrame.setVisibility(View.VISIBLE);
            prefs.tabMineFirst().put(false);
        }
    }


    private void changeFragment(Fragment fragment) {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
        // Replacing the content leaves at most one tab fragment in fragmentLayout.
        ft.replace(R.id.fragmentLayout, fragment);
        ft.addToBackStack(null);
        // Committing with state loss allowed lets a tab switch from the receiver go through even
        // after the activity state has been saved, where a plain commit would throw; that
        // transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit. For example, a press at t=5000 with exittime 0
            // shows the toast and sets exittime to 5000; a press at 6500 (gap 1500) exits, while a
            // press at 7500 (gap 2500) shows the toast again and moves exittime to 7500.
            if (System.currentTimeMillis() - exittime < 2000) {
                finish();
                System.exit(0);
                return super.onKeyDown(keyCode, event);
            } else {
                toast("再次点击退出程序");
                exittime = System.currentTimeMillis();
            }
            // Returning true consumes the first back press, so the default back handling does not
            // run on it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void showUpdateDialog(final String url, final String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With cancelling turned off, the dialog can only be closed by one of its two buttons.
        builder.setCancelable(false);
        builder.setTitle(R.string.updateTitle);
        builder.setMessage(getString(R.string.updateContent));
        builder.setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 启动服务下载最新版
                Intent intent = new Intent(MainActivity.this, DownloadService.class);
                intent.putExtra("apkUrl", url);
                // The version is passed on as the raw server string, not the parsed float used for
                // the comparison.
                intent.putExtra("versionCode", version);
                startService(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type) {
            // Request type 108 is the one setMsgModel sends, so this branch runs after a type 7
            // notification.
            case 108:
                JsonBaseModel<ResGameInfoBean> gameBean = (JsonBaseModel<ResGameInfoBean>) obj;
                // A null or empty list leaves the database and the in-memory lists unchanged, so
                // the previous game lists stay in use.
                if (gameBean.data.getList() != null && gameBean.data.getList().size() > 0) {
                    gameDao.updateGameList(gameBean.data.getList());
                    // Both in-memory lists are re-read from gameDao after the update, so they
                    // reflect the merged stored state and not just the received list.
                    DataMemoryInstance.getInstance().myGameList = gameDao.getMyGameList();
                    DataMemoryInstance.getInstance().otherGameList = gameDao.getOtherGameList();
                }
                break;
            case 41:
                JsonVersionModel versionModel = (JsonVersionModel) obj;
                if (versionModel.getData() != null) {
                    JsonVersionData data = versionModel.getData();
                    final String androidUrl = data.getANDROID_URL();
                    String android_version = data.getANDROID_VERSION();
                    // The server version is compared as a float against the installed version
                    // code. For example, "12" against an installed 11 offers the update, and "11"
                    // does not. A string that is no number, e.g. "1.0.2" or "", offers nothing.
                    float versionCode;
                    try {
                        versionCode = Float.parseFloat(android_version);
                    } catch (NumberFormatException e) {
                        versionCode = 0;
                    }
                    // The installed version code is widened to float so that both sides of the
                    // comparison have the same type.
                    float currentVersion = AndroidUtil.getVersionCode(this);
                    // A missing download URL suppresses the dialog even when the server version is
                    // higher.
                    if (versionCode > currentVersion && !TextUtils.isEmpty(androidUrl)) {
                        // 下载最新的版本程序
                        showUpdateDialog(androidUrl, android_version);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {

    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {

    }

    /**
     * Only content is parsed; msg is used solely in the log line.
     */
    public void setMsgModel(String content, String msg) {
        Logger.e("content:" + content + "|" + msg);
        // Without a stored token or user id nothing is done, not even setting the notify flag, so
        // notifications received while logged out leave no trace.
        if (prefs.apptoken().get().isEmpty() || prefs.userId().get().isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        BaseNotifyModel model = gson.fromJson(content, BaseNotifyModel.class);
        // Only notification type 7 triggers a reload of the full game list, sent with the stored
        // token and the device id saved in afterViews.
        if (model.type == 7) {
            UserBaseBean bean = new UserBaseBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            fc.getFinder(108).getAllGameList(bean, this);
        }
        // The flag is set for every notification that gets past the login check, whatever its
        // type.
        prefs.hasNotify().put(true);
        // NewsListActivity.getInstance returns non-null only while that screen's instance is held,
        // and only then is its list refreshed immediately.
        if (NewsListActivity.getInstance() != null) {//存在于内存说明页面还在
            NewsListActivity.getInstance().refreshList();
        }
    }

}
