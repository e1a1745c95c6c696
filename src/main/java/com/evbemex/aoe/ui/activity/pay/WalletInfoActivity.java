/*
 * Shows the wallet terms and lets the user go on to open a wallet only after ticking the haveRead
 * check box. openRightNow starts OpenWalletActivity_ once the box is checked. notNeed and the
 * title's back button both close the screen.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.widget.CheckBox;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontNoMarqueeTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_statement_qb)
public class WalletInfoActivity extends BaseActivity implements
		TitleView.TitleViewClickListener {
	@ViewById
	TitleView titleView;
	@ViewById
	CheckBox haveRead;
	@ViewById
	CustomFontNoMarqueeTextView content;

	@AfterViews
	void afterViews() {
		titleView.setTitle(this, "我的钱包");
		titleView.setTitleViewClickListener(this);
	}

	@Click
	void openRightNow() {
		// An unchecked box shows a toast and returns, so the next screen never opens until the
		// terms are marked as read.
		if (!haveRead.isChecked()) {
			toastLong("请您先阅读条款");
			return;
		}
		// The terms screen is not finished here, so it stays beneath the new one.
		OpenWalletActivity_.intent(WalletInfoActivity.this).start();
	}

	@Click
	void notNeed() {
		// Reuses the back-button behaviour, so both exits close the screen the same way.
		titleLeftClick();
	}

	@Override
	public void titleLeftClick() {
		finish();
	}

	@Override
	public void titleRightClick() {

	}
}
