/*
 * Runs the payment-password screen with an on-screen digit pad. Each digit tap appends to pwdList
 * and writes the digit into the matching slot view. Delete clears the last slot, and enter accepts
 * only exactly six digits. The list and the six slot views stay in step: slot i always shows entry
 * i. The right title button opens the wallet password reset flow.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.widget.TextView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

/**
 * [支付 页面]
 */
@EActivity(R.layout.activity_order_pay)
public class PaymentActivity extends BaseActivity implements TitleView.TitleViewClickListener, FinderCallBack {

    @ViewById
    TitleView titleView;
    @ViewsById({R.id.pwd1, R.id.pwd2, R.id.pwd3, R.id.pwd4, R.id.pwd5, R.id.pwd6})
    List<TextView> pwdViewList;

    /**
     * Holds the digits entered so far, from 0 to 6 of them; its size decides which slot is written
     * or cleared next.
     */
    List<String> pwdList = new ArrayList<String>();
    @AfterViews
    void afterViews() {
        titleView.setTitle(this, "支付");
        titleView.setTitleViewClickListener(this);
        titleView.setButtonVisible(1, true);
        titleView.setRightText("忘记密码");
    }

    @Click
    void btnGB() {
        ChargeGBCommitActivity_.intent(this).start();
    }

    @Click
    void btnKB() {
        ChargeKbActivity_.intent(this).start();
    }

    /**
     * One handler serves all ten keys and tells them apart by view id.
     */
    @Click({R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9, R.id.num0})
    void numTouch(CustomFontTextView txt){
        // The input is capped at six digits, so a seventh tap is ignored.
        if (pwdList.size() < 6) {
            switch (txt.getId()) {
                case R.id.num1:
                    pwdList.add("1");
                    break;
                case R.id.num2:
                    pwdList.add("2");
                    break;
                case R.id.num3:
                    pwdList.add("3");
                    break;
                case R.id.num4:
                    pwdList.add("4");
                    break;
                case R.id.num5:
                    pwdList.add("5");
                    break;
                case R.id.num6:
                    pwdList.add("6");
                    break;
                case R.id.num7:
                    pwdList.add("7");
                    break;
                case R.id.num8:
                    pwdList.add("8");
                    break;
                case R.id.num9:
                    pwdList.add("9");
                    break;
                case R.id.num0:
                    pwdList.add("0");
                    break;
            }

            // Every bound key adds one digit, so the new last index names the slot to fill. For
            // example, a third digit 7 gives size 3, and slot index 2 shows "7".
            int size = pwdList.size();
            pwdViewList.get(size - 1).setText(pwdList.get(size - 1));

        }
    }

    @Click(R.id.clearArea)
    void delPwdNum(){
        // Guards the empty case, so delete does nothing when no digit has been entered.
        if (pwdList.size() >= 1) {
            // The slot is cleared before the removal, so both use the same index. With four
            // digits, slot 3 is blanked and then entry 3 is removed.
            pwdViewList.get(pwdList.size() - 1).setText("");
            pwdList.remove(pwdList.size() - 1);

        }
    }

    @Click(R.id.enter)
    void confirmPwd (){

        // Any count other than six, including zero, is rejected with a toast.
        if (pwdList.size() != 6) {//密码不足6位
            toast("请输入正确的支付密码");

        }else{//拼接密码
            // Joins the digits in entry order, so taps 1, 2, 3, 4, 5, 6 give "123456".
            String pwd = "";
            for (String str : pwdList) {
                pwd += str;
            }

        }
    }


    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {/** 忘记密码流程  */
        // The right title button, labelled for a forgotten password, opens the wallet reset
        // screen.
        ResetWalletActivity_.intent(this).start();
    }

    @Override
    public void onFindDataCallBack(int id, Object data) {

    }

    @Override
    public void onFailedCallBack(int id, Object data) {

    }

    @Override
    public void onFinderFinishedCallBack(int id, Object data) {

    }
}
