/*
 * Drives one finder request from end to end under Robolectric. The controller hands out finder
 * 105, and its getAllGames call goes out to the backend that AppTestSupport.backend() readies. The
 * reply comes back as FinderCallBack calls, which Recorder logs in order along with the thread
 * each one arrived on. settle() runs the queued work, so the assertions see every callback.
 */
package com.evbemex.aoe.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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
            // The &= keeps the flag false once any single callback runs off the main looper. Later
            // callbacks on the main thread can't set it back to true.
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

    private FinderController_ fc;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        // setUp readies the backend before it asks the controller for its instance, so each test
        // starts with a controller that can reach it.
        fc = FinderController_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void successReachesDataThenFinishedOnTheMainThread() {
        Recorder recorder = new Recorder();
        fc.getFinder(105).getAllGames(recorder);
        // The reply arrives asynchronously. Without settling, calls would still be empty when the
        // assertions run.
        AppTestSupport.settle();

        // Order matters here: the data callback must come before the finished one, and both must
        // carry the finder id 105 that was asked for.
        assertEquals("[data 105, finished 105]", recorder.calls.toString());
        assertTrue(recorder.allOnMain);
        // The first payload belongs to the data callback. It is cast unchecked because the
        // callback passes it as Object, which is why the test suppresses the warning.
        JsonBaseModel<ResGameInfoBean> games = (JsonBaseModel<ResGameInfoBean>) recorder.payloads.get(0);
        assertEquals("100000", games.code);
        assertFalse(games.data.getList().isEmpty());
    }
}
