package com.evbemex.aoe.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.util.Prefs_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void aNewPhoneSignsInWithTheSmsCodeAndRegistersItsRealName() {
        AppTestSupport.signIn("13900000001");
        Prefs_ prefs = new Prefs_(RuntimeEnvironment.getApplication());
        assertFalse(prefs.apptoken().get().isEmpty());
        assertFalse(prefs.userId().get().isEmpty());
        assertEquals("测试用户", AppTestSupport.backend().lastForm("/user/updateUser").get("full_name"));
    }
}
