/*
 * Signs the user in through WeChat, QQ or phone and reports the outcome to the caller through the
 * activity result. WeChat goes through ShareSDK: authorize either reuses a stored user id or
 * requests the user's profile, and the PlatformActionListener callbacks post messages that
 * handleMessage turns into wechatLogin. QQ goes through the Tencent SDK: onActivityResult hands
 * the login reply to qqListener, a follow-up user-info request fills a JsonUserInfo, and qqLogin
 * posts it. Both server logins land in onFindDataCallBack, which chains login (event 45 or 101)
 * into the profile request (103) and then the game list request (108), storing token, user and
 * games before finishing with RESULT_OK. Phone login is delegated to PhoneLoginActivity, and only
 * its RESULT_OK is forwarded.
 */
package com.evbemex.aoe.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;
import com.orhanobut.logger.Logger;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evbemex.aoe.AOEApplication_;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.UserDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.JsonUserInfo;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.model.json.bean.ResLoginBean;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
import com.evbemex.aoe.model.post.PostQQLoginModel;
import com.evbemex.aoe.model.post.PostSelfInfoModel;
import com.evbemex.aoe.model.post.PostWXLoginModel;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.CustomToast;
import com.evbemex.aoe.util.Prefs_;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three callback roles meet here: FinderCallBack receives server replies, Handler.Callback
 * receives the messages UIHandler posts, and PlatformActionListener receives ShareSDK WeChat
 * results.
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements FinderCallBack, Handler.Callback, PlatformActionListener {

    /**
     * Message codes posted through UIHandler and dispatched in handleMessage; they only need to
     * differ from one another.
     */
    private final static int MSG_USERID_FOUND = 1;
    private final static int MSG_LOGIN = 2;
    private final static int MSG_AUTH_CANCEL = 3;
    private final static int MSG_AUTH_ERROR = 4;
    private final static int MSG_AUTH_COMPLETE = 5;
    /**
     * Set in afterViews from the application; ll_qqLogin, initLoginID and getuserInfo all
     * dereference it.
     */
    private Tencent mTencent;
    private String gender;
    private String qqUrl;
    /**
     * Filled by initLoginID from the QQ login reply and later copied into userInfo's note, so the
     * login reply must be handled before the user-info reply.
     */
    private String openID;
    private String nickName;
    private String token;
    private String expires;
    private UserInfo qqInfo;
    private JsonUserInfo userInfo;
    @Bean
    FinderController fc;
    @Bean(GameDaoImpl.class)
    GameDao gameDao;
    @Bean(UserDaoImpl.class)
    UserDao userDao;
    @Pref
    Prefs_ prefs;
    @Extra
    boolean loginRequest;
    @AfterViews
    void afterViews() {
        mTencent = AOEApplication_.getInstance().getTencent();
    }

    @Click
    void ll_wxLogin() {
        if (AndroidUtil.isWeixinAvilible(this)) {
            // The dialog is closed on auth cancel or error, on any failed server callback, or when
            // the game list reply (108) arrives.
            startProgressDialog(this, true);
            Platform platform = ShareSDK.getPlatform(this, Wechat.NAME);
            // The false flag only reaches SSOSetting when no stored WeChat user id is found.
            authorize(platform, false);
        } else {
            toast("请先安装微信。");
        }

    }

    @Click
    void ll_qqLogin() {
        //qq登录
        mTencent.login(this, "all", qqListener);
    }

    @Click
    void ll_phoneLogin() {
        // Request code 501 is matched in onActivityResult, where only RESULT_OK is passed on to
        // this activity's caller.
        PhoneLoginActivity_.intent(this).startForResult(501);
    }

    @Click
    void noLogin() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back press behaves like the skip button, so the caller always receives RESULT_CANCELED
        // rather than no result.
        noLogin();
    }

    /**
     * Called from the Tencent SDK listener; the annotation moves the toast, dialog and request
     * onto the main thread.
     */
    @UiThread
    void qqLogin(JsonUserInfo userInfo) {

        if (!AndroidUtil.isNetworkConnected(LoginActivity.this)) {
            CustomToast.showToast(LoginActivity.this, R.string.internet_error);
        } else {
            PostQQLoginModel model = new PostQQLoginModel();
            String deviceID = prefs.device_id().get();
            // An empty stored device id falls back to AndroidUtil.getDeviceId, used only for this
            // request.
            if (deviceID.equals("")) {
                deviceID = AndroidUtil.getDeviceId(this);
            }
            model.device_id = deviceID;
            model.img_url = userInfo.getUserIcon();
            model.name = userInfo.getUserName();
            // The QQ openid travels in the user note field, set by getQQinfoListener.
            model.openid = userInfo.getUserNote();
            // Only the exact string "男" maps to "0"; every other gender value, including "女", maps
            // to "1".
            model.sex = userInfo.getUserGender().equals("男") ? "0" : "1";
            model.channel_id = prefs.channelId().get();
            model.device_type = "3";
            System.out.println("qqmodel:" + model.toString());
            startProgressDialog(LoginActivity.this);
            // This finder's reply comes back to onFindDataCallBack as event 101.
            fc.getFinder(101).qqLogin2(model, this);
        }
    }

    /**
     * 事件回调
     *
     * @param event
     * @param data
     */
    @Override
    public void onFindDataCallBack(int event, Object data) {
        switch (event) {
            case 45:
            case 101:
                // Events 45 (WeChat) and 101 (QQ) share this branch because both return a
                // ResLoginBean.
                JsonBaseModel<ResLoginBean> model = (JsonBaseModel<ResLoginBean>) data;
                final ResLoginBean loginBean = model.data;
                Logger.e(loginBean.toString());
                // A null server token is stored as an empty string so later reads of apptoken
                // never return null.
                prefs.apptoken().put(loginBean.token != null ? loginBean.token : "");
                prefs.haveinfo().put(loginBean.haveinfo);
                toast("登录成功");
                // With haveinfo 0 the local user is wiped and registration opens; finishing
                // without setResult leaves the caller with RESULT_CANCELED.
                if (loginBean.haveinfo == 0) {
                    prefs.userId().put("");
                    userDao.clearUser();
                    stopProgressDialog();
                    RegistInfoActivity_.intent(this).start();
                    finish();
                } else {
                    PostSelfInfoModel postSelfInfoModel = new PostSelfInfoModel();
                    // Reads back the token stored just above, so that put must come first.
                    postSelfInfoModel.token = prefs.apptoken().get();
                    postSelfInfoModel.device_id = prefs.device_id().get();
                    System.out.println("USER_QQLOGIN_FIND2:" + postSelfInfoModel.toString());
                    // The profile reply returns as event 103.
                    fc.getFinder(103).getSelfProFile2(postSelfInfoModel, this);
                }
                break;
            case 103:
                JsonBaseModel<UserInfoBean> finder2Model = (JsonBaseModel<UserInfoBean>) data;
                System.out.println("GET_SELF_PROFILE_FIND2");
                if (finder2Model != null) {
                    // The numeric int_id is stored as text, e.g. 42 becomes "42".
                    prefs.userId().put(finder2Model.data.int_id + "");
                    userDao.crateUser(finder2Model.data);
                    if (finder2Model.data.is_read) {
                        prefs.hasNotify().put(true);
                    } else {
                        prefs.hasNotify().put(false);
                    }
                    // The game list request reuses the token and device id saved earlier in this
                    // chain; its reply returns as event 108.
                    final UserBaseBean infoModel = new UserBaseBean();
                    infoModel.token = prefs.apptoken().get();
                    infoModel.device_id = prefs.device_id().get();
                    fc.getFinder(108).getAllGameList(infoModel, this);
                } else {
                    //正常情况下不可能会返回的
                    stopProgressDialog();
                    if (finder2Model.info != null) {
                        toast(finder2Model.info);
                    }
                }
                break;
            case 108:
                JsonBaseModel<ResGameInfoBean> gameBean = (JsonBaseModel<ResGameInfoBean>) data;
                // The dialog closes before the list check; only a non-empty list is saved and ends
                // the activity with RESULT_OK.
                stopProgressDialog();
                if (gameBean.data.getList() != null && gameBean.data.getList().size() > 0) {
                    gameDao.updateGameList(gameBean.data.getList());
                    // Caches both game lists in the shared in-memory store after the database
                    // update so they reflect the new data.
                    DataMemoryInstance.getInstance().myGameList = gameDao.getMyGameList();
                    DataMemoryInstance.getInstance().otherGameList = gameDao.getOtherGameList();
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }

    }

    /**
     * 过程回调，用来显示进度
     *
     * @param process
     * @param data
     */
    @Override
    public void onFinderFinishedCallBack(int process, Object data) {

    }

    /**
     * 错误回调
     *
     * @param event
     * @param data
     */
    @Override
    public void onFailedCallBack(int event, Object data) {
        // Handles failures for every finder event alike, preferring the server's info text over
        // the generic message.
        JsonBaseModel model = (JsonBaseModel) data;
        stopProgressDialog();
        if (model.info != null) {
            toast(model.info);
        } else {
            toast("登录失败");
        }
    }

    /**
     * Used both for mTencent.login and for Tencent.onActivityResultData; BaseUiListener filters
     * null or empty replies before doComplete.
     */
    private IUiListener qqListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            initLoginID(values);
        }
    };

    private void initLoginID(JSONObject jsonObject) {
        try {
            // Only ret 0 proceeds; any other code, or a missing key that throws JSONException,
            // ends the QQ flow with no message.
            if (jsonObject.getInt("ret") == 0) {
                token = jsonObject.getString("access_token");
                expires = jsonObject.getString("expires_in");
                openID = jsonObject.getString("openid");
                mTencent.setOpenId(openID);
                // Token and openid must be set before getuserInfo, because UserInfo is built from
                // mTencent.getQQToken().
                mTencent.setAccessToken(token, expires);

                getuserInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getuserInfo() {
        qqInfo = new UserInfo(this, mTencent.getQQToken());
        qqInfo.getUserInfo(getQQinfoListener);
    }

    private IUiListener getQQinfoListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            try {
                // A missing nickname, gender or figureurl_qq_2 key throws and is caught below, so
                // qqLogin is never reached.
                JSONObject userModel = (JSONObject) response;


                Logger.json(new Gson().toJson(userModel));
                nickName = userModel.getString("nickname");
                gender = userModel.getString("gender");
                qqUrl = userModel.getString("figureurl_qq_2");
                userInfo = new JsonUserInfo();
                userInfo.setUserGender(gender);
                userInfo.setUserIcon(qqUrl);
                userInfo.setUserName(nickName);
                userInfo.setUserNote(openID);

                // Posts to the server through qqLogin, which switches to the UI thread.
                qqLogin(userInfo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    };

    //接收qq返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("login:" + resultCode);
        // Only these two request codes are handed to the Tencent SDK; other results fall through
        // to the 501 check.
        if (requestCode == 11101
                || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    qqListener);
        }
        if (requestCode == 501 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void authorize(Platform plat, Boolean isSSO) {
        // A valid platform with a stored user id skips authorization and goes straight to the
        // server login through MSG_LOGIN.
        if (plat.isValid()) {
            //如果授权就直接返回
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                // MSG_USERID_FOUND only logs in handleMessage.
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                //登录微信的过程
                login(plat.getName(), userId, null);
                return;
            }
        }
        // The listener must be attached before showUser so its result reaches onComplete, onError
        // or onCancel.
        plat.setPlatformActionListener(this);
        //true为调用客户端授权，false为网页授权，默认使用客户端授权
        plat.SSOSetting(isSSO);
        // Requests the signed-in user's own profile, reported as Platform.ACTION_USER_INFOR.
        plat.showUser(null);
    }

    private void cancleAuth() {
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        // Clears the stored WeChat authorization, so the next authorize call finds no user id and
        // goes through showUser.
        weixin.removeAccount();
        Toast.makeText(LoginActivity.this, "取消授权成功!", Toast.LENGTH_SHORT).show();
    }

    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            // The message makes handleMessage reread the same profile from a new Wechat database
            // on the UI thread, which then posts MSG_LOGIN.
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, LoginActivity.this);
            String mUserName = platform.getDb().getUserName(); //微信的名字
            String mLoginId = platform.getDb().getUserId();    //此处传递的是微信的id
            String name = platform.getName(); //平台名称
        }
    }

    /**
     * Only user-info failures close the dialog; the throwable is printed for every action.
     */
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, LoginActivity.this);
        }
        t.printStackTrace();
    }

    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, LoginActivity.this);
        }
    }

    //登录微信的过程
    private void login(String plat, String ID, HashMap<String, Object> userInfo) {
        // Only the platform name travels in msg.obj; wechatLogin rereads the id and profile from
        // the Wechat PlatformDb.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Returning false tells the caller the message was not fully consumed.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                System.out.println("MSG_USERID_FOUND");

            }
            break;
            case MSG_LOGIN: {
                System.out.println("MSG_LOGIN");
                wechatLogin();
            }
            break;
            case MSG_AUTH_CANCEL: {
                stopProgressDialog();
                Toast.makeText(LoginActivity.this, "授权操作已取消", Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_ERROR: {
                stopProgressDialog();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                System.out.println("MSG_AUTH_COMPLETE");
                // Each new Wechat instance reads the same stored authorization, so these values
                // match those seen in onComplete.
                String userName = new Wechat(this).getDb().getUserName();
                String userId = new Wechat(this).getDb().getUserId();
                String platName = new Wechat(this).getName();
                System.out.println("MSG_AUTH_COMPLETE:" + new Wechat(this).getDb().getUserIcon());
                login(platName, userId, null);
            }
            break;
        }
        return false;
    }

    void wechatLogin() {

        if (!AndroidUtil.isNetworkConnected(this)) {
            CustomToast.showToast(this, R.string.internet_error);
        } else {
            Wechat wechat = new Wechat(this);
            PlatformDb db = wechat.getDb();
            PostWXLoginModel model = new PostWXLoginModel();
            String deviceID = prefs.device_id().get();
            if (deviceID.equals("")) {
                deviceID = AndroidUtil.getDeviceId(this);
            }
            model.device_id = deviceID;
            // All profile fields come from the authorization ShareSDK stored during showUser or an
            // earlier login.
            model.img_url = db.getUserIcon();
            model.name = db.getUserName();
            model.openid = db.getUserId();
            // Only "m" maps to "0"; any other stored gender maps to "1".
            model.sex = db.getUserGender().equals("m") ? "0" : "1";
            model.channel_id = prefs.channelId().get();
            model.device_type = "3";
            System.out.println("wechatLoginModel:" + model.toString());
            // The reply returns as event 45 and joins the QQ path in onFindDataCallBack.
            fc.getFinder(45).WXLogin(model, this);
        }
    }

    /**
     * Subclasses override doComplete only; onComplete drops null and empty replies first.
     */
    private class BaseUiListener implements IUiListener {

        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // An empty JSON object is treated like no reply, so doComplete only sees objects with
            // at least one key.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            doComplete(jsonResponse);
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {

        }

    }
}
