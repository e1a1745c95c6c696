package com.evbemex.aoe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.evbemex.aoe.backend.BackendServer;
import com.evbemex.aoe.ui.activity.PhoneLoginActivity_;
import com.evbemex.aoe.ui.activity.RegistInfoActivity_;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Hosts the app for tests and the start runner: the backend stand-in behind the JVM's proxy setting,
 * the app's background work on a pool that can be waited for, and screens followed as the app starts them.
 */
public final class AppTestSupport {

    private static BackendServer backend;
    private static ScheduledThreadPoolExecutor pool;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in once and points every request of the app at it. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        if (pool == null) {
            pool = new ScheduledThreadPoolExecutor(4);
        }
        BackgroundExecutor.setExecutor(pool);
        return backend;
    }

    /** Lets background tasks and the main looper (delayed posts included) run until both are quiet. */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 300 && quiet < 3; i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            boolean busy = pool != null && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
            if (busy) {
                quiet = 0;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            } else if (ShadowLooper.shadowMainLooper().isIdle() && !dueSoon()) {
                quiet++;
            } else {
                quiet = 0;
            }
        }
    }

    /** Whether the main looper holds a posted task due within the next three seconds. */
    private static boolean dueSoon() {
        long next = ShadowLooper.shadowMainLooper().getNextScheduledTaskTime().toMillis();
        return next > 0 && next - SystemClock.uptimeMillis() < 3000;
    }

    /** Starts the activity of the intent, waits for its work, and returns it. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the screens that each activity starts by itself, from the given one, until none is started. */
    public static Activity follow(Activity activity) {
        Activity current = activity;
        for (int i = 0; i < 10; i++) {
            Intent next = ((ShadowActivity) Shadow.extract(current)).getNextStartedActivity();
            if (next == null) {
                next = ((ShadowApplication) Shadow.extract(current.getApplication())).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return current;
            }
            current = open(next);
        }
        return current;
    }

    /**
     * Signs in through the phone login screen with the SMS code that the stand-in sent, and fills in the real-name
     * registration that a new phone is asked for. Returns the last screen of the flow.
     */
    public static Activity signIn(String phone) {
        BackendServer server = backend();
        Activity login = open(PhoneLoginActivity_.intent(RuntimeEnvironment.getApplication()).get());
        ((EditText) login.findViewById(R.id.editPhone)).setText(phone);
        login.findViewById(R.id.btnGetCode).performClick();
        settle();
        ((EditText) login.findViewById(R.id.editCode)).setText(server.smsCode(phone));
        login.findViewById(R.id.btnLogin).performClick();
        settle();
        Activity regist = follow(login);
        if (regist instanceof RegistInfoActivity_) {
            ((EditText) regist.findViewById(R.id.et_regist_name)).setText("测试用户");
            ((EditText) regist.findViewById(R.id.et_regist_phone)).setText(phone);
            ((EditText) regist.findViewById(R.id.et_regist_qq)).setText("123456");
            ((EditText) regist.findViewById(R.id.et_regist_userId)).setText("110101199001011234");
            regist.findViewById(R.id.btn_regist_info).performClick();
            settle();
        }
        return regist;
    }

    /** Saves a PNG of the activity's window under target/screens. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
