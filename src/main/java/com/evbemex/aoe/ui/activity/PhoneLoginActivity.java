/*
 * Signs a user in with a phone number and an SMS code, then chains server requests through a
 * single callback. btnGetCode sends request 140, and only its success starts a 60-second countdown
 * that locks the button. btnLogin sends request 139. The 139 result either hands over to
 * RegistInfoActivity when haveinfo is 0, or requests the profile (103). The 103 result stores the
 * user and requests the game list (108), whose result refreshes the stored and in-memory game
 * lists and finishes the screen. The progress dialog opened by a button stays up across this chain
 * and is stopped by the step that ends it or by onFailedCallBack.
 */
package com.evbemex.aoe.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.UserDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.model.json.bean.ResLoginBean;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
import com.evbemex.aoe.model.post.PostPhoneLoginModel;
import com.evbemex.aoe.model.post.PostSelfInfoModel;
import com.evbemex.aoe.model.post.PostSendSMSModel;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_phone_login)
public class PhoneLoginActivity extends BaseActivity implements FinderCallBack {

    @ViewById
    TitleView           titleView;
    @ViewById
    CustomFontTextView  titleName;
    @ViewById
    CustomFontEditText  editPhone;
    @ViewById
    CustomFontEditText  editCode;
    @ViewById
    CustomFontTextView  btnGetCode;

    /**
     * The number passed to getFinder is the same number the callback switches below match on as
     * `what`.
     */
    @Bean
    FinderController    fc;
    /**
     * Shared store for the token, device id, channel id, haveinfo flag and user id that the login
     * chain writes and that RegistInfoActivity reads.
     */
    @Pref
    Prefs_ prefs;
    @Bean(GameDaoImpl.class)
    GameDao gameDao;
    @Bean(UserDaoImpl.class)
    UserDao userDao;

    @AfterViews
    void afterViews(){
       titleView.setTitle(this, R.string.login);
    }


    /**
     * 返回到上一个页面.
     */
    @Click
    void titleLeftLayout() {
        finish();
    }


    @Click
    void btnGetCode() {
        String mPhone = editPhone.getText().toString();

        if (!AndroidUtil.isNetworkConnected(PhoneLoginActivity.this)) {
            toastLong(R.string.internet_error);
        } else if (TextUtils.isEmpty(mPhone)){
            toastLong("请输入您的手机号");
        } else if (!AndroidUtil.isMobile(mPhone)){
            toastLong("请输入正确的手机号");
        } else {
            PostSendSMSModel smsModel = new PostSendSMSModel();
            smsModel.phone = mPhone;
            startProgressDialog(PhoneLoginActivity.this);
            // The countdown starts only in the 140 success callback, so a failed send leaves the
            // button clickable.
            fc.getFinder(140).sendSMS2(smsModel, this);
        }
    }

    @Click
    void btnLogin() {
        String mPhone = editPhone.getText().toString();
        String mCode  = editCode.getText().toString();

        if (!AndroidUtil.isNetworkConnected(PhoneLoginActivity.this)) {
            toastLong(R.string.internet_error);
        } else if (TextUtils.isEmpty(mPhone)){
            toastLong("请输入您的手机号");
        } else if (!AndroidUtil.isMobile(mPhone)){
            toastLong("请输入正确的手机号");
        } else if (TextUtils.isEmpty(mCode)){
            toastLong("验证码不能为空");
        } else {
            PostPhoneLoginModel loginModel = new PostPhoneLoginModel();
            loginModel.phone     = mPhone;
            loginModel.device_id = prefs.device_id().get();
            loginModel.code      = mCode;
            loginModel.channel_id = prefs.channelId().get();
            loginModel.device_type = "3";
            startProgressDialog(PhoneLoginActivity.this);
            // The result comes back as case 139 in onFindDataCallBack, which keeps the progress
            // dialog open when the chain continues.
            fc.getFinder(139).phoneLogin2(loginModel, this);
        }
    }

    @Override
    public void onFindDataCallBack(int what, Object bean) {
        JsonBaseModel baseModel;
        JsonBaseModel<UserInfoBean> jsonbean ;
        switch (what) {
            case 139:   //手机登录
                baseModel = (JsonBaseModel) bean;
                ResLoginBean resLoginBean = (ResLoginBean)baseModel.data;
                // A null token is stored as an empty string, so the later apptoken().get() used
                // for request 103 never returns null from this path.
                prefs.apptoken().put(resLoginBean.token != null ? resLoginBean.token : "");
                prefs.haveinfo().put(resLoginBean.haveinfo);

                // Clearing the user id to "" and the local user makes RegistInfoActivity skip its
                // user query and start from an empty form.
                if(resLoginBean.haveinfo==0){
                    prefs.userId().put("");
                    userDao.clearUser();
                    stopProgressDialog();
                    // isPhoneLogin(true) makes RegistInfoActivity remove LoginActivity_ from
                    // ActivityController when it finishes.
                    RegistInfoActivity_.intent(PhoneLoginActivity.this).isPhoneLogin(true).start();
                    finish();

                }else{
                    PostSelfInfoModel selfInfoModel = new PostSelfInfoModel();
                    selfInfoModel.token = prefs.apptoken().get();
                    selfInfoModel.device_id = prefs.device_id().get();
                    // Reads back the token written just above; the progress dialog is left running
                    // for the 103 step.
                    fc.getFinder(103).getSelfProFile2(selfInfoModel, this);
                }
                break;
            case 103:   //获取用户信息
                jsonbean = (JsonBaseModel<UserInfoBean>) bean;
                if (jsonbean != null) {
                    // The numeric id is stored as text, for example 42 becomes "42", which
                    // RegistInfoActivity parses back with Integer.valueOf.
                    prefs.userId().put("" + jsonbean.data.int_id);
                    userDao.crateUser(jsonbean.data);
                    if (jsonbean.data.is_read) {
                        prefs.hasNotify().put(true);
                    } else {
                        prefs.hasNotify().put(false);
                    }

                    UserBaseBean userBean = new UserBaseBean();
                    userBean.token = prefs.apptoken().get();
                    userBean.device_id = prefs.device_id().get();
                    // Continues the chain to case 108, still under the same progress dialog.
                    fc.getFinder(108).getAllGameList(userBean, this);

                } else {
                    stopProgressDialog();
                    if (jsonbean.info != null) {
                        toast(jsonbean.info);
                    }
                }
                break;

            case 108:
                baseModel = (JsonBaseModel) bean;
                stopProgressDialog();
                // Only code "100000" counts as success; any other code stops the dialog and leaves
                // the screen open without a message.
                if (baseModel.code.equals("100000")) {
                    JsonBaseModel<ResGameInfoBean> gameBean = (JsonBaseModel<ResGameInfoBean>) bean;
                    // A null or empty list also leaves the screen open, because finish() is
                    // reached only after a non-empty update.
                    if (gameBean.data.getList() != null && gameBean.data.getList().size() > 0) {
                        gameDao.updateGameList(gameBean.data.getList());
                        //在此处实时更新内存中的本地市场中的游戏数据
                        DataMemoryInstance.getInstance().myGameList    = gameDao.getMyGameList();
                        DataMemoryInstance.getInstance().otherGameList = gameDao.getOtherGameList();
                        // RESULT_OK tells the caller the login finished.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;

            case 140:
                stopProgressDialog();
                // 60000 ms with a 1000 ms interval, so onTick shows whole seconds by integer
                // division, for example 59500 ms left gives 重发(59秒).
                time = new TimeCount(60000, 1000);
                time.start();
                toastLong("短信验证码已经发送到您的手机");
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailedCallBack(int what, Object error) {
        stopProgressDialog();
        JsonBaseModel baseModel;
        switch (what) {
            case 103:
            case 108:
                baseModel = (JsonBaseModel) error;
                stopProgressDialog();
                if (baseModel.info != null) {
                    toast(baseModel.info);
                }
                break;
            case 139:
                baseModel = (JsonBaseModel) error;
                stopProgressDialog();
                if (baseModel.info != null) {
                    toastLong(baseModel.info);
                }
                break;
            case 140:
                // When the server gives no info text, a generic send-failure message is shown
                // instead.
                JsonBaseModel<String> sendMessageBean = (JsonBaseModel<String>) error;
                if(sendMessageBean.info != null) {
                    toastLong(sendMessageBean.info);
                } else {
                    toastLong("短信发送失败");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int what, Object error) {

    }



    /**
     * 计时器.
     */
    private TimeCount time;
    /**
     * Drives btnGetCode during the resend wait: grey and unclickable while ticking, blue and
     * clickable again with its original label when the timer ends.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程

            btnGetCode.setText("重发(" + millisUntilFinished / 1000 + "秒)");
            btnGetCode.setClickable(false);
            btnGetCode.setBackgroundResource(R.drawable.greybtn);
        }

        @Override
        public void onFinish() {// 计时完毕时触发

            btnGetCode.setText(R.string.getCode);
            btnGetCode.setBackgroundResource(R.drawable.bluebtn);
            btnGetCode.setClickable(true);
        }
    }


}
