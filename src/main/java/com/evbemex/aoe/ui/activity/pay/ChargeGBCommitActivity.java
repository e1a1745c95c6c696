/*
 * Payment-password screen for a gold-coin top-up. A custom keypad fills six digit slots, and the
 * amount typed is mirrored into the after-charge label. Confirming with all six digits opens
 * ChargeGBSubActivity. pwdList holds the entered digits in order and pwdViewList holds the six
 * slot views, with entry i shown in slot i, so the two must stay in step. The right title button
 * opens the wallet reset screen, chargeKB opens the KB top-up screen, and the finder callbacks do
 * nothing.
 */
package com.evbemex.aoe.ui.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EActivity(R.layout.activity_cz_gb_commite)
public class ChargeGBCommitActivity extends BaseActivity implements TitleView.TitleViewClickListener, FinderCallBack {

    @Bean
    FinderController fc;
    @ViewById
    TitleView titleView;

    @ViewById
    CustomFontTextView kbBeforeCharge;
    @ViewById
    CustomFontTextView kbAfterCharge;
    @ViewById
    CustomFontTextView gbBeforeCharge;
    @ViewById
    CustomFontTextView gbAfterCharge;

    @ViewById
    CustomFontEditText numOfCharge;

    /**
     * Filled in layout order from pwd1 to pwd6. numTouch and delPwdNum index it by the digit
     * count, so all six views must be present.
     */
    @ViewsById({R.id.pwd1, R.id.pwd2, R.id.pwd3, R.id.pwd4, R.id.pwd5, R.id.pwd6})
    List<TextView> pwdViewList;

    /**
     * Digits entered so far, one string per digit, never more than six.
     */
    private List<String> pwdList = new ArrayList<>();

    @AfterViews
    void afterViews() {
        titleView.setTitle(ChargeGBCommitActivity.this, "金币充值");
        titleView.setTitleViewClickListener(this);
        // Shows the right-hand title button, labelled as a forgot-password action, which
        // titleRightClick handles.
        titleView.setButtonVisible(1, true);
        titleView.setRightText("忘记密码");

        numOfCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading zero clears the field. Clearing runs this watcher again with empty
                // text, which passes the check, so typing "05" leaves both the field and
                // gbAfterCharge empty.
                if (s.toString().startsWith("0")) {
                    numOfCharge.setText("");
                }
                gbAfterCharge.setText(numOfCharge.getText().toString());
            }
        });
    }

    @Click({R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9, R.id.num0})
    void numTouch(CustomFontTextView v) {
        // Key presses made while six digits are already held are ignored.
        if (pwdList.size() < 6) {
            switch (v.getId()) {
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
            // The new digit goes into the slot matching its position. With two digits held,
            // pressing 7 makes the size 3 and writes "7" into pwdViewList index 2.
            int num = pwdList.size();
            pwdViewList.get(num - 1).setText("" + pwdList.get(num - 1));
        }

    }

    @Click(R.id.delBtn)
    void delPwdNum() {
        if (pwdList.size() >= 1) {
            // The slot is cleared before the digit is removed because both steps find the last
            // entry through pwdList.size().
            pwdViewList.get(pwdList.size() - 1).setText("");
            pwdList.remove(pwdList.size() - 1);
        }
    }

    @Click(R.id.confirmBtn)
    void confirmPwd() {
        // Only an entry of exactly six digits moves on to the next screen.
        if (pwdList.size() != 6) {
            toast("请输入正确的支付密码");
        } else {
            String pwd = "";
            for (String p : pwdList) {
                pwd += p;
            }
            ChargeGBSubActivity_
                    .intent(ChargeGBCommitActivity.this)
                    .start();
        }
    }

    @Click
    void chargeKB() {
        ChargeKbActivity_
                .intent(ChargeGBCommitActivity.this)
                .start();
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

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {
        ResetWalletActivity_
                .intent(ChargeGBCommitActivity.this)
                .start();
    }
}
