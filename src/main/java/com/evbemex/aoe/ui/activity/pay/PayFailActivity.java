/*
 * Runs the recharge-failed result screen. "Try again" opens the payment screen. Cancel and the
 * title back button both close this screen through the same method.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.widget.GridView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.view.TitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * [支付失败 页面]
 */
@EActivity(R.layout.activity_cz_error)
public class PayFailActivity extends BaseActivity implements TitleView.TitleViewClickListener {

    @ViewById
    TitleView titleView;
    @ViewById
    GridView memberGrid;

    @AfterViews
    void afterViews() {
        titleView.setTitle(this, "充值结果");
        titleView.setTitleViewClickListener(this);
    }

    @Click
    void tryAgain() {
        PaymentActivity_.intent(this).start();
    }

    @Click
    void cancelPay() {
        // Cancel is routed through titleLeftClick, so it and the back button keep identical
        // behaviour.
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
