/*
 * Runs the open-wallet form. Requesting a code checks the network and phone, shows a progress
 * dialog and sends the SMS through finder 140. The outcome returns through the three finder
 * callbacks, each keyed by that id. On success a 60-second countdown disables the code button and
 * shows the seconds left, then restores it. The open button validates the passwords, phone and
 * code before moving to the wallet screen.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.post.PostSendSMSModel;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * [开通钱包 页面]
 */
@EActivity(R.layout.activity_open_qb)
public class OpenWalletActivity extends BaseActivity implements TitleView.TitleViewClickListener, FinderCallBack {

    @ViewById
    TitleView titleView;
    @ViewById
    CustomFontEditText editPhone, editCode, newPwd, newPwd2;
    @ViewById
    CustomFontTextView btnGetCode;
    @Bean
    FinderController fc;
    /**
     * Holds the countdown started after the latest successful SMS send; it is null until then.
     */
    private TimeCount time;

    @AfterViews
    void afterViews() {
        titleView.setTitle(this, "开通钱包");
        titleView.setTitleViewClickListener(this);
    }

    @Click
    void btnGetCode() {
        String phone = editPhone.getText().toString();
        // The checks run in order, so an empty phone with no network shows only the network error.
        if (!AndroidUtil.isNetworkConnected(this)) {
            toastLong(R.string.internet_error);
        } else if (TextUtils.isEmpty(phone)) {
            toastLong("请输入您的手机号");
        } else if (!AndroidUtil.isMobile(phone)) {
            toastLong("请输入正确的手机号");
        } else {
            PostSendSMSModel sms = new PostSendSMSModel();
            sms.phone = phone;
            // The dialog is shown before the request and is closed by the id 140 callbacks.
            startProgressDialog(this);
            // The id given to getFinder must equal the case labels in the callbacks, or the
            // replies go unhandled.
            fc.getFinder(140).sendSMS2(sms, this);
        }
    }

    @Click
    void btnOpen() {
        // Both a mismatch and an empty first password show the mismatch message. Two empty fields
        // are equal but still fail on the emptiness check.
        if (!newPwd.getText().toString().equals(newPwd2.getText().toString())
                || TextUtils.isEmpty(newPwd.getText().toString())) {
            toast("2次密码输入结果不匹配");
        } else if (newPwd.getText().length() < 6) {
            toast("输入密码不足6位");
        } else if (!AndroidUtil.isMobile(editPhone.getText().toString())) {
            toastLong("请输入正确的手机号");
        } else if (TextUtils.isEmpty(editCode.getText().toString())) {
            toast("验证码不能为空");
        } else {
            // This is reached only when every check above has passed.
            MyWalletActivity_.intent(this).start();
        }
    }


    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }

    @Override
    public void onFindDataCallBack(int id, Object data) {
        switch (id) {
            case 140:
                stopProgressDialog();
                // The timer runs for 60000 ms in total and ticks every 1000 ms.
                time = new TimeCount(60000, 1000);
                time.start();
                toastLong("短信验证码已经发送到您的手机");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailedCallBack(int id, Object data) {
        switch (id) {
            case 140:
                // This is an unchecked cast. A failure payload that is not a JsonBaseModel would
                // throw a ClassCastException.
                JsonBaseModel<String> base = (JsonBaseModel<String>) data;
                // The server's message is preferred, and a generic failure text is used when info
                // is null.
                if (base.info != null) toastLong(base.info);
                else toastLong("短信发送失败");
                break;

            default:
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int id, Object data) {
        switch (id) {
            case 140:
                // The dialog closes here whatever the outcome.
                stopProgressDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 一分钟倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so 59500 ms left shows 59 seconds.
            btnGetCode.setText("重发(" + millisUntilFinished / 1000 + "秒)");
            // The button is made unclickable while counting, so a second code cannot be requested
            // until onFinish.
            btnGetCode.setClickable(false);
            btnGetCode.setBackgroundResource(R.drawable.greybtn);
        }

        @Override
        public void onFinish() {
            // Restores the original label and blue background, then makes the button clickable
            // again.
            btnGetCode.setText(R.string.getCode);
            btnGetCode.setBackgroundResource(R.drawable.bluebtn);
            btnGetCode.setClickable(true);
        }
    }
}
