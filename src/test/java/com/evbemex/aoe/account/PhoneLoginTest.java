/*
 * Covers phone-number sign-in. A new phone signs in and registers a real name, and a returning
 * phone signs in again through the login screen. Bad numbers and wrong codes are refused, and the
 * identity number sent during registration must reach neither the console nor the Robolectric log.
 */
package com.evbemex.aoe.account;

import static com.evbemex.aoe.AppTestSupport.shadow;
import static com.evbemex.aoe.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.PhoneLoginActivity_;
import com.evbemex.aoe.util.Prefs_;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void aNewPhoneSignsInWithTheSmsCodeAndRegistersItsRealName() {
        AppTestSupport.signIn("13900000001");
        Prefs_ prefs = AppTestSupport.prefs();
        assertFalse(prefs.apptoken().get().isEmpty());
        assertFalse(prefs.userId().get().isEmpty());
        // The real name saved by the registration step shows that the whole sign-in chain for a
        // new phone finished.
        assertEquals("测试用户", AppTestSupport.backend().lastForm("/user/updateUser").get("full_name"));
    }

    @Test
    public void theRegisteredIdentityNumberIsWrittenToNoLog() {
        // System.out is swapped for a buffer only around signIn and restored in finally, so a
        // failing sign-in cannot leave the rest of the run's output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            AppTestSupport.signIn("13900000004");
        } finally {
            System.setOut(out);
        }
        // Both the captured stdout and every ShadowLog message are searched for the number.
        assertFalse(printed.toString().contains("110101199001011234"));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("110101199001011234")));
    }

    @Test
    public void anInvalidPhoneOrAWrongCodeIsRefusedWithAMessage() {
        AppTestSupport.backend();
        Activity screen = AppTestSupport.open(PhoneLoginActivity_.intent(RuntimeEnvironment.getApplication()).get());
        type(screen, R.id.editPhone, "1390000");
        screen.findViewById(R.id.btnGetCode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // enterPhone submits the code it is given; a wrong one is refused with a toast, the screen
        // stays open and no token is stored.
        AppTestSupport.enterPhone(screen, "13900000002", "0000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("", new Prefs_(screen).apptoken().get());
    }

    @Test
    public void aRegisteredPhoneSignsInAgainAndTheLoginScreenClosesWithOk() {
        AppTestSupport.signIn("13900000003");
        Prefs_ prefs = AppTestSupport.prefs();
        String userId = prefs.userId().get();
        // Emptying the session makes the next login a fresh one for a phone that is already
        // registered.
        prefs.apptoken().put("");
        prefs.userId().put("");

        Activity login = AppTestSupport.open(LoginActivity_.intent(RuntimeEnvironment.getApplication()).get());
        login.findViewById(R.id.ll_phoneLogin).performClick();
        ShadowActivity.IntentForResult phoneLogin = shadow(login).getNextStartedActivityForResult();
        // The request code the phone screen is started with is pinned here, because the result has
        // to come back under that code.
        assertEquals(501, phoneLogin.requestCode);
        Activity screen = AppTestSupport.open(phoneLogin.intent);
        AppTestSupport.enterPhone(screen, "13900000003", null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow(screen).getResultCode());

        // An OK delivered to the login screen closes it with OK as well, and the same user id
        // comes back, so no second account was created.
        shadow(login).receiveResult(phoneLogin.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow(login).getResultCode());
        assertEquals(userId, prefs.userId().get());
        assertFalse(prefs.apptoken().get().isEmpty());
    }
}
