/*
 * Lets a signed-in user ask for an SMS code to reset the payment password. afterViews fills the
 * phone field from the local user record found by the stored user id. btnGetCode sends that phone
 * through finder request 140 and shows a progress dialog. The callbacks close the dialog and start
 * a 60-second countdown on success, or show the server message on failure.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.os.CountDownTimer;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.dao.UserDao;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.post.PostSendSMSModel;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_reset_qb)
public class ResetWalletActivity extends BaseActivity implements TitleView.TitleViewClickListener,FinderCallBack {
	@ViewById
	TitleView titleView;
	@ViewById
	CustomFontTextView btnGetCode;
	@ViewById
	CustomFontTextView phoneTxt;
	@Bean
	FinderController fc;
	@Pref
	Prefs_ prefs;
	@Bean(UserDaoImpl.class)
	UserDao userDao;

	@AfterViews
	void afterViews() {
		titleView.setTitle(this, "重置支付密码");
       titleView.setTitleViewClickListener(this);
		// The code goes to the signed-in user's phone.
		if (!prefs.userId().get().equals("")) {
			// The id pref is stored as a string and parsed here, so a non-numeric value throws
			// NumberFormatException; the empty-string check only skips the lookup when no user is
			// signed in.
			phoneTxt.setText(userDao.queryUser(Integer.valueOf(prefs.userId().get())).phone);
		}
	}

	@Click
	void btnGetCode() {
		// The phone is read back from the displayed text, so with no signed-in user it is whatever
		// text the layout gives phoneTxt.
		String phone = phoneTxt
				.getText().toString();
		// With no network the screen shows a toast and neither opens the progress dialog nor sends
		// the request.
		if (!AndroidUtil.isNetworkConnected(this)) {
			toastLong(R.string.internet_error);
		} else {
			PostSendSMSModel pss = new PostSendSMSModel();
			pss.phone = phone;
			startProgressDialog(this);
			// 140 is the request id that all three callbacks switch on; other ids fall through
			// their switches untouched.
			fc.getFinder(140).sendSMS2(pss, this);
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
	public void onFindDataCallBack(int request, Object data) {
		switch (request) {
		case 140:
			stopProgressDialog();
			// Each success builds a new 60000 ms countdown ticking every 1000 ms and stores it in
			// time, replacing the earlier reference.
			time = new TimeCount(60000,1000);
			time.start();
			toastLong("短信验证码已经发送到您的手机");
			break;
		}
	}

	@Override
	public void onFailedCallBack(int request, Object data) {
		switch (request) {
		case 140:
			// The failure payload is cast to JsonBaseModel<String>; its info text is shown when
			// present, otherwise a fixed message.
			JsonBaseModel<String> base = (JsonBaseModel<String>) data;
			if (base.info != null) {
				toastLong(base.info);
			} else {
				toastLong("短信发送失败");
			}
			break;
		}
	}

	@Override
	public void onFinderFinishedCallBack(int request, Object data) {
		switch (request) {
		case 140:
			// The dialog is closed here too, so it goes away when the request finishes whatever
			// the outcome.
			stopProgressDialog();
			
			break;
		}
	}
	
	private TimeCount time;
	class  TimeCount extends CountDownTimer {     
        public TimeCount(long millisInFuture, long countDownInterval) {     
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔     
        }     
        @Override     
        public void onFinish() {//计时完毕时触发     
        	btnGetCode.setText(R.string.getCode);
        	btnGetCode.setBackgroundResource(R.drawable.bluebtn);
        	btnGetCode.setClickable(true);     
        }     
        @Override     
        public void onTick(long millisUntilFinished){//计时过程显示
        	// Seconds come from integer division, so 59500 ms left shows 59; the button stays
        	// unclickable and grey until onFinish.
        	btnGetCode.setText("重发" + "("+millisUntilFinished /1000+"秒"+")");
        	btnGetCode.setClickable(false);
        	btnGetCode.setBackgroundResource(R.drawable.greybtn);
        }    
	}     
}
