/*
 * Runs the recharge-success result screen. It has shortcuts to K-coin recharge and to the GB
 * recharge commit screen, and the title back button closes it.
 */
package com.evbemex.aoe.ui.activity.pay;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.view.TitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * [支付成功 页面]
 */
@EActivity(R.layout.activity_cz_success)
public class PaySuccessActivity extends BaseActivity implements TitleView.TitleViewClickListener {

    @ViewById
    TitleView titleView;

    @AfterViews
    void afterViews() {
        titleView.setTitle(this, "充值结果");
        titleView.setTitleViewClickListener(this);
    }

    @Click
    void btnKB() {
        ChargeKbActivity_.intent(this).start();
    }

    @Click
    void btnGB() {
        ChargeGBCommitActivity_.intent(this).start();
    }

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }
}
