/*
 * Drives QQ and WeChat sign-in from the login screen. The SDK answers come from system properties
 * that name the account; tests that set none expect the cancel path. calls counts backend requests
 * before and after a tap, which shows whether the tap sent a login at all. WeChat is also gated on
 * its package being installed in the shadow package manager.
 */
package com.evbemex.aoe.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.RegistInfoActivity_;
import com.evbemex.aoe.util.Prefs_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** QQ and WeChat sign-in from the login screen, through the SDK stand-ins (named accounts by system property). */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    /**
     * These are all the properties a test may set. System properties are global to the JVM, so
     * tearDown clears every one to keep an account from leaking into the next test.
     */
    private static final String[] PROPS = {"aoe.stub.qq.openid", "aoe.stub.qq.nickname",
            "aoe.stub.wechat.unionid", "aoe.stub.wechat.nickname"};

    private Prefs_ prefs;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        prefs = new Prefs_(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        for (String p : PROPS) {
            System.clearProperty(p);
        }
    }

    /** Taps a login button on a fresh login screen and returns the screen the app shows next (itself if none). */
    private Activity tap(int button) {
        Activity login = AppTestSupport.open(LoginActivity_.intent(RuntimeEnvironment.getApplication()).get());
        AppTestSupport.click(login, button);
        return AppTestSupport.follow(login);
    }

    /** How many requests the stand-in has had to an API path. */
    private static int calls(String path) {
        // Every logged request whose text contains the path is counted, so comparing counts before
        // and after a tap shows whether the tap posted.
        int n = 0;
        for (String r : AppTestSupport.backend().requests()) {
            n += r.contains(path) ? 1 : 0;
        }
        return n;
    }

    private static void installWechat() {
        // WeChat login first checks that the app is installed; registering a bare PackageInfo
        // under its package name in the shadow package manager is enough to pass that check.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        ((ShadowPackageManager) Shadow.extract(RuntimeEnvironment.getApplication().getPackageManager())).installPackage(wechat);
    }

    @Test
    public void qqAccountSignsInAndANewUserIsAskedForTheRealName() {
        System.setProperty("aoe.stub.qq.openid", "qq-openid-social-1");
        System.setProperty("aoe.stub.qq.nickname", "QQ玩家");

        assertTrue(tap(R.id.ll_qqLogin) instanceof RegistInfoActivity_);
        Map<String, String> form = AppTestSupport.backend().lastForm("/user/qqLogin");
        assertEquals("qq-openid-social-1", form.get("openid"));
        assertEquals("QQ玩家", form.get("name"));
        assertEquals("a male QQ account is sent as 0 (0男1女)", "0", form.get("sex"));
        assertFalse(prefs.apptoken().get().isEmpty());
    }

    @Test
    public void qqLoginCancelledLeavesTheUserSignedOut() {
        // The count is taken before the tap, so only requests the tap itself adds are compared.
        int before = calls("/user/qqLogin");
        Activity screen = tap(R.id.ll_qqLogin);
        assertTrue(screen instanceof LoginActivity_);
        assertFalse(screen.isFinishing());
        assertEquals(before, calls("/user/qqLogin"));
        assertEquals("", prefs.apptoken().get());
    }

    @Test
    public void wechatAccountSignsInAndANewUserIsAskedForTheRealName() {
        installWechat();
        System.setProperty("aoe.stub.wechat.unionid", "wx-union-social-1");
        System.setProperty("aoe.stub.wechat.nickname", "微信玩家");

        assertTrue(tap(R.id.ll_wxLogin) instanceof RegistInfoActivity_);
        Map<String, String> form = AppTestSupport.backend().lastForm("/user/weixinLogin");
        // The WeChat union id is posted under the openid key.
        assertEquals("wx-union-social-1", form.get("openid"));
        assertEquals("微信玩家", form.get("name"));
        // The profile is read straight from the backend with the new token, which confirms the
        // nickname was stored for that account.
        assertTrue(AppTestSupport.post("/user/getUser", "token", prefs.apptoken().get()).contains("微信玩家"));
    }

    @Test
    public void wechatLoginCancelledOrWithoutTheAppSaysSo() {
        // Without the package installed the tap only shows a toast; once it is installed, with no
        // account properties set, the authorisation is reported as cancelled and no login request
        // is sent.
        tap(R.id.ll_wxLogin);
        assertEquals("请先安装微信。", ShadowToast.getTextOfLatestToast());

        installWechat();
        int before = calls("/user/weixinLogin");
        Activity screen = tap(R.id.ll_wxLogin);
        assertEquals("授权操作已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(screen instanceof LoginActivity_);
        assertEquals(before, calls("/user/weixinLogin"));
        assertEquals("", prefs.apptoken().get());
    }
}
