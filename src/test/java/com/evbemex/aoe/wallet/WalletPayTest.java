/*
 * Exercises the pay activities one at a time, each opened directly by intent and driven through
 * its on-screen controls. keys taps the digit buttons for a digit string, and boxes joins the text
 * of the six password boxes, so a test can type a password and read back what is shown. text,
 * next, click and follow come from AppTestSupport. The flows checked are K coin amount selection,
 * the six-digit keypad with its clear and reset paths, the gold charge from amount and password to
 * a failing submit, the buttons of the result pages, and the sign-up member grid.
 */
package com.evbemex.aoe.wallet;

import static com.evbemex.aoe.AppTestSupport.next;
import static com.evbemex.aoe.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.pay.ChargeGBCommitActivity_;
import com.evbemex.aoe.ui.activity.pay.ChargeGBSubActivity_;
import com.evbemex.aoe.ui.activity.pay.ChargeKbActivity_;
import com.evbemex.aoe.ui.activity.pay.PayFailActivity_;
import com.evbemex.aoe.ui.activity.pay.PaySuccessActivity_;
import com.evbemex.aoe.ui.activity.pay.PaymentActivity_;
import com.evbemex.aoe.ui.activity.pay.ResetWalletActivity_;
import com.evbemex.aoe.ui.activity.pay.SignUpPayActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Charging K coins and gold, the payment keypad, the charge result pages and the sign-up payment. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayTest {

    /**
     * Box ids in display order, so boxes reads them left to right.
     */
    private static final int[] PWD = {R.id.pwd1, R.id.pwd2, R.id.pwd3, R.id.pwd4, R.id.pwd5, R.id.pwd6};

    private final Context context = RuntimeEnvironment.getApplication();

    /** Taps the digit keys of the given digits. */
    private static void keys(Activity activity, String digits) {
        // Indexed by digit value, so ids[3] is num3.
        int[] ids = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7,
                R.id.num8, R.id.num9};
        for (char c : digits.toCharArray()) {
            // c - '0' maps the characters '0' to '9' onto 0 to 9, so only digit strings may be
            // passed.
            activity.findViewById(ids[c - '0']).performClick();
        }
    }

    private static String boxes(Activity activity) {
        // Empty boxes add nothing, so five filled boxes read back as five characters.
        StringBuilder shown = new StringBuilder();
        for (int id : PWD) {
            shown.append(text(activity, id));
        }
        return shown.toString();
    }

    @Test
    public void chargingKCoinsSelectsOneAmountAtATime() {
        Activity charge = AppTestSupport.open(ChargeKbActivity_.intent(context).get());
        charge.findViewById(R.id.chargeNo3).performClick();
        assertEquals("50", text(charge, R.id.kbNumAfter));
        assertEquals(View.VISIBLE, charge.findViewById(R.id.selectIcon3).getVisibility());

        // Picking another amount moves the single selection: icon 3 hides as icon 5 shows.
        charge.findViewById(R.id.chargeNo5).performClick();
        assertEquals("200", text(charge, R.id.kbNumAfter));
        assertEquals(View.GONE, charge.findViewById(R.id.selectIcon3).getVisibility());
        assertEquals(View.VISIBLE, charge.findViewById(R.id.selectIcon5).getVisibility());

        // Tapping the selected amount again deselects it, and the total falls back to 0.
        charge.findViewById(R.id.chargeNo5).performClick();
        assertEquals("0", text(charge, R.id.kbNumAfter));
        assertEquals(View.GONE, charge.findViewById(R.id.selectIcon5).getVisibility());
    }

    @Test
    public void thePaymentKeypadTakesSixDigitsAndOffersTheReset() {
        Activity pay = AppTestSupport.open(PaymentActivity_.intent(context).get());
        keys(pay, "12345");
        // Five digits are too few, so enter is refused with the toast.
        pay.findViewById(R.id.enter).performClick();
        assertEquals("请输入正确的支付密码", ShadowToast.getTextOfLatestToast());

        // Only the 6 fits: the boxes hold at most six digits, so 7 and 8 are dropped and the boxes
        // read 123456.
        keys(pay, "678");
        assertEquals("123456", boxes(pay));
        // clearArea removes only the last digit: the 6 goes, and after typing 9 the boxes read
        // 123459.
        pay.findViewById(R.id.clearArea).performClick();
        keys(pay, "9");
        assertEquals("123459", boxes(pay));

        pay.findViewById(R.id.rightTextBtn).performClick();
        next(pay, ResetWalletActivity_.class);
    }

    @Test
    public void chargingGoldTakesTheAmountAndPasswordThenSubmits() {
        Activity commit = AppTestSupport.open(ChargeGBCommitActivity_.intent(context).get());
        TextView amount = (TextView) commit.findViewById(R.id.numOfCharge);
        // A leading zero is rejected: the field is emptied rather than showing 05.
        amount.setText("05");
        assertEquals("", amount.getText().toString());
        amount.setText("25");
        // gbAfterCharge follows the amount as its text changes.
        assertEquals("25", text(commit, R.id.gbAfterCharge));

        keys(commit, "123");
        // With three digits, confirm only shows the toast and starts nothing.
        commit.findViewById(R.id.confirmBtn).performClick();
        assertEquals("请输入正确的支付密码", ShadowToast.getTextOfLatestToast());
        assertNull(next(commit));
        // 4567 brings the entry to 123456, with the 7 dropped; delBtn then removes the last digit,
        // leaving 12345.
        keys(commit, "4567");
        commit.findViewById(R.id.delBtn).performClick();
        assertEquals("12345", boxes(commit));
        keys(commit, "6");
        // Six digits now pass, and follow picks up the activity the confirm started.
        AppTestSupport.click(commit, R.id.confirmBtn);

        Activity sub = AppTestSupport.follow(commit);
        assertTrue(sub instanceof ChargeGBSubActivity_);
        // Submitting ends on PayFailActivity_.
        sub.findViewById(R.id.submitBtn).performClick();
        next(sub, PayFailActivity_.class);
    }

    @Test
    public void theResultPagesLeadToTryingAgainOrCharging() {
        Activity fail = AppTestSupport.open(PayFailActivity_.intent(context).get());
        fail.findViewById(R.id.tryAgain).performClick();
        // The same activity is used for both buttons; cancelPay after tryAgain must finish it.
        next(fail, PaymentActivity_.class);
        fail.findViewById(R.id.cancelPay).performClick();
        assertTrue(fail.isFinishing());

        Activity success = AppTestSupport.open(PaySuccessActivity_.intent(context).get());
        success.findViewById(R.id.btnKB).performClick();
        next(success, ChargeKbActivity_.class);
        success.findViewById(R.id.btnGB).performClick();
        next(success, ChargeGBCommitActivity_.class);
    }

    @Test
    public void signUpPayShowsTheMembersToPayFor() {
        Activity signUp = AppTestSupport.open(SignUpPayActivity_.intent(context).get());
        GridView grid = (GridView) signUp.findViewById(R.id.memberGrid);
        // Three members are listed, and the grid has laid out a child view for each.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, grid.getChildCount());
    }
}
