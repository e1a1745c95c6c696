package com.evbemex.aoe.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.backend.BackendServer;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.model.json.bean.ResLoginBean;
import com.evbemex.aoe.model.post.PostPhoneLoginModel;
import com.evbemex.aoe.model.post.PostSendSMSModel;
import com.evbemex.aoe.model.post.bean.PostLogoutBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** FinderController_ -> AOEFinderImpl_ -> OkHttpClientManager -> the backend stand-in, and back to the callback. */
@RunWith(RobolectricTestRunner.class)
public class FinderRoundTripTest {

    /** Records each callback as "kind id", its payload, and whether it came on the main thread. */
    static class Recorder implements FinderCallBack {
        final List<String> calls = new ArrayList<>();
        final List<Object> payloads = new ArrayList<>();
        boolean allOnMain = true;

        private void record(String kind, int id, Object data) {
            calls.add(kind + " " + id);
            payloads.add(data);
            allOnMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFindDataCallBack(int id, Object data) {
            record("data", id, data);
        }

        @Override
        public void onFailedCallBack(int id, Object data) {
            record("failed", id, data);
        }

        @Override
        public void onFinderFinishedCallBack(int id, Object data) {
            record("finished", id, data);
        }
    }

    private BackendServer backend;
    private FinderController_ fc;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
        fc = FinderController_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void successReachesDataThenFinishedOnTheMainThread() {
        Recorder recorder = new Recorder();
        fc.getFinder(105).getAllGames(recorder);
        AppTestSupport.settle();

        assertEquals("[data 105, finished 105]", recorder.calls.toString());
        assertTrue(recorder.allOnMain);
        JsonBaseModel<ResGameInfoBean> games = (JsonBaseModel<ResGameInfoBean>) recorder.payloads.get(0);
        assertEquals("100000", games.code);
        assertFalse(games.data.getList().isEmpty());
    }

    @Test
    public void aFailureCodeReachesFailedWithTheServersModel() {
        PostLogoutBean logout = new PostLogoutBean();
        logout.token = "no-such-token";
        logout.device_id = "device-1";
        Recorder recorder = new Recorder();
        fc.getFinder(109).loginOut(logout, recorder);
        AppTestSupport.settle();

        assertEquals("[failed 109, finished 109]", recorder.calls.toString());
        assertTrue(recorder.allOnMain);
        String code = ((JsonBaseModel<?>) recorder.payloads.get(0)).code;
        assertFalse("100000".equals(code));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestBeansReachTheServerAsFormFields() {
        PostSendSMSModel sms = new PostSendSMSModel();
        sms.phone = "13900000009";
        Recorder smsRecorder = new Recorder();
        fc.getFinder(140).sendSMS2(sms, smsRecorder);
        AppTestSupport.settle();
        assertEquals("13900000009", backend.lastForm("/user/sendSMS").get("phone"));

        PostPhoneLoginModel login = new PostPhoneLoginModel();
        login.phone = "13900000009";
        login.code = backend.smsCode("13900000009");
        login.device_id = "device-1";
        login.channel_id = "channel-1";
        login.device_type = "3";
        Recorder loginRecorder = new Recorder();
        fc.getFinder(139).phoneLogin2(login, loginRecorder);
        AppTestSupport.settle();

        Map<String, String> form = backend.lastForm("/user/phoneLogin");
        assertEquals("13900000009", form.get("phone"));
        assertEquals(login.code, form.get("code"));
        assertEquals("device-1", form.get("device_id"));
        assertEquals("channel-1", form.get("channel_id"));
        assertEquals("3", form.get("device_type"));
        assertEquals("[data 139, finished 139]", loginRecorder.calls.toString());
        ResLoginBean issued = ((JsonBaseModel<ResLoginBean>) loginRecorder.payloads.get(0)).data;
        assertFalse(issued.token == null || issued.token.isEmpty());
    }
}
