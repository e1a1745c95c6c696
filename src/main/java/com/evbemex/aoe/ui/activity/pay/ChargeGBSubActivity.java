/*
 * Second step of the gold-coin top-up. It sets the title and back action, sends the submit button
 * to PayFailActivity_ and sends the chargeKB button to the KB top-up screen. The finder callbacks
 * and the right title button do nothing.
 */
package com.evbemex.aoe.ui.activity.pay;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.view.TitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cz_gb_sub)
public class ChargeGBSubActivity extends BaseActivity implements TitleView.TitleViewClickListener, FinderCallBack {
    @Bean
    FinderController fc;
    @ViewById
    TitleView titleView;

    @AfterViews
    void afterViews() {
        titleView.setTitle(ChargeGBSubActivity.this, "金币充值");
        titleView.setTitleViewClickListener(this);
    }

    /**
     * Submitting opens the payment-failure screen directly; no request is made through fc.
     */
    @Click
    void submitBtn(){
        PayFailActivity_.intent(ChargeGBSubActivity.this).start();
    }

    @Click
    void chargeKB() {
        ChargeKbActivity_.intent(ChargeGBSubActivity.this).start();
    }

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {

    }

    @Override
    public void onFailedCallBack(int type, Object obj) {

    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {

    }
}
