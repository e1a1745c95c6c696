/*
 * Test support shared by the Robolectric tests. backend() must run before a test opens screens: it
 * starts one BackendServer per JVM, routes plain HTTP to it through the proxy system properties,
 * and gives AndroidAnnotations' background tasks a counting executor. settle() advances the main
 * looper and waits on that count, and open, click, tapRow and follow build on it, so a screen's
 * work has finished before the test checks the result. The other helpers read text, take started
 * intents, switch connectivity, sign in through the login flow and make test files.
 */
package com.evbemex.aoe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evbemex.aoe.backend.BackendServer;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.ui.activity.PhoneLoginActivity_;
import com.evbemex.aoe.ui.activity.RegistInfoActivity_;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hosts the app for tests and the start runner: the backend stand-in behind the JVM's proxy setting,
 * the app's background work on a pool that can be waited for, and screens followed as the app starts them.
 */
public final class AppTestSupport {

    /**
     * Started lazily and kept static for the whole JVM, so state that one test changes on it stays
     * for later tests unless that test resets it.
     */
    private static BackendServer backend;
    private static ScheduledThreadPoolExecutor pool;
    /** Background tasks handed to the pool and not yet finished (the pool's own counts are approximate). */
    private static final AtomicInteger pending = new AtomicInteger();

    private AppTestSupport() {
    }

    /** Starts the backend stand-in once and points every request of the app at it. */
    public static synchronized BackendServer backend() {
        // The method is synchronized, so concurrent first calls still start only one server.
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
            // Four threads. In ScheduledThreadPoolExecutor, execute and submit go through
            // schedule, so every task is counted once here.
            pool = new ScheduledThreadPoolExecutor(4) {
                @Override
                public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
                    pending.incrementAndGet();
                    return super.schedule(command, delay, unit);
                }

                @Override
                protected void afterExecute(Runnable task, Throwable failure) {
                    // afterExecute runs after every task, failed ones included, so a throwing task
                    // still releases its count.
                    pending.decrementAndGet();
                }
            };
        }
        // Installed on every call, so the app's background methods run on this counting pool
        // instead of the library default.
        BackgroundExecutor.setExecutor(pool);
        return backend;
    }

    /** Lets background tasks and the main looper (delayed posts included) run until both are quiet. */
    public static void settle() {
        // quiet counts consecutive idle rounds; three in a row end the wait, and the loop is
        // capped at 300 rounds, about 30 s of looper time plus real sleeps.
        int quiet = 0;
        for (int i = 0; i < 300 && quiet < 3; i++) {
            // idleFor moves the paused looper's clock forward 100 ms and runs what falls due, so a
            // post delayed by 250 ms runs in the third round.
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            boolean busy = pending.get() > 0;
            if (busy) {
                quiet = 0;
                try {
                    // The pool runs on real threads while the looper clock is simulated, so a
                    // short real sleep gives those threads time to finish.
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
        // A Duration of zero means nothing is scheduled. Both times are read from the looper's
        // uptime clock, so they can be compared directly.
        return next > 0 && next - SystemClock.uptimeMillis() < 3000;
    }

    /** Starts the activity of the intent, waits for its work, and returns it. */
    public static Activity open(Intent intent) {
        try {
            // The class comes from the intent's component name, so the intent must be explicit;
            // one without a component throws here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start, resume and becoming visible, so the
            // screen is fully shown before settle runs.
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
        // At most ten hops, which stops screens that open each other in a cycle.
        for (int i = 0; i < 10; i++) {
            Intent next = next(current);
            if (next == null) {
                // Screens started through the application rather than the activity are recorded on
                // the application's shadow, so that record is checked as well.
                next = ((ShadowApplication) Shadow.extract(current.getApplication())).getNextStartedActivity();
            }
            // An implicit intent has no component that open could resolve, so it ends the walk.
            if (next == null || next.getComponent() == null) {
                return current;
            }
            current = open(next);
        }
        return current;
    }

    /** Drops the app's in-memory cache, as a new app process starts without it. */
    public static void freshProcess() {
        try {
            // Reflection clears the singleton; DataMemoryInstance must keep a static field named
            // instance, or this throws.
            Field f = DataMemoryInstance.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Prefs_ prefs() {
        // Each call builds a new accessor over the same stored preferences, so a value written
        // through one is read by the next.
        return new Prefs_(RuntimeEnvironment.getApplication());
    }

    public static ShadowActivity shadow(Activity activity) {
        return (ShadowActivity) Shadow.extract(activity);
    }

    /** The next screen the activity started (consumed), or null. */
    public static Intent next(Activity activity) {
        return shadow(activity).getNextStartedActivity();
    }

    /** The next screen the activity started (consumed), checked to be the given one. */
    public static Intent next(Activity activity, Class<? extends Activity> screen) {
        Intent next = next(activity);
        // When nothing was started, the assertion fails with null as the actual name instead of a
        // NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // The decor view spans the whole window, so ids inside fragments are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * setText is called directly, without key events or the IME; text watchers still run.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view of the id and lets the work it starts finish. */
    public static void click(View root, int id) {
        // performClick runs the listener at once; settle then lets the background tasks and posts
        // it started finish.
        root.findViewById(id).performClick();
        settle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** A freshly bound view of data row i of a list (its headers come first). */
    public static View row(ListView list, int i) {
        // A new view is bound each call (no convertView), so changes to it do not reach the list
        // on screen. Positions shift by the header count: with one header, data row 0 is adapter
        // position 1.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Taps data row i of a list (its headers come first). */
    public static void tapRow(ListView list, int i) {
        int pos = i + list.getHeaderViewsCount();
        // The position is also passed as the id, so a listener that reads the id gets the adapter
        // position, not the adapter's item id.
        list.performItemClick(row(list, i), pos, pos);
        settle();
    }

    /** Taps the list's load-more footer. */
    public static void loadMore(ListView list) {
        ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
        settle();
    }

    /**
     * The connection saved on going offline and restored on going online; calling online(true)
     * before any online(false) restores null, which leaves the device offline.
     */
    private static NetworkInfo network;

    /** Takes the device's connection away, or gives the one taken back. */
    public static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = cm.getActiveNetworkInfo();
        }
        ((ShadowConnectivityManager) Shadow.extract(cm)).setActiveNetworkInfo(on ? network : null);
    }

    /** Posts a form (name, value, ...) straight to the backend stand-in, as another user's app would; returns the reply. */
    public static String post(String path, String... form) {
        try {
            StringBuilder body = new StringBuilder();
            // Pairs are read two at a time, so an odd-length form throws for its last name. Only
            // values are encoded, e.g. ("phone", "138 0") gives "phone=138+0".
            for (int i = 0; i < form.length; i += 2) {
                body.append(i > 0 ? "&" : "").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", backend().port()));
            // The connection goes to the proxy, so this host is only named in the request and
            // never looked up.
            HttpURLConnection c = (HttpURLConnection) new URL("http://api.example" + path).openConnection(proxy);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                // The \A delimiter makes next() return the whole reply as one token; an empty
                // reply throws NoSuchElementException.
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the phone, asks for the SMS, types the code (the one the stand-in sent when null) and taps login. */
    public static void enterPhone(Activity login, String phone, String code) {
        type(login, R.id.editPhone, phone);
        click(login, R.id.btnGetCode);
        type(login, R.id.editCode, code != null ? code : backend().smsCode(phone));
        click(login, R.id.btnLogin);
    }

    /** Signs the phone in on the phone login screen and returns the screen that the app goes on to. */
    public static Activity phoneLogin(String phone) {
        // backend() runs first so the proxy and the executor are in place before the screen sends
        // its requests.
        backend();
        Activity login = open(PhoneLoginActivity_.intent(RuntimeEnvironment.getApplication()).get());
        enterPhone(login, phone, null);
        return follow(login);
    }

    /**
     * Signs in through the phone login screen, and fills in the real-name registration that a new phone is asked
     * for. Returns the last screen of the flow.
     */
    public static Activity signIn(String phone) {
        Activity regist = phoneLogin(phone);
        // Only a phone that still needs registration lands on this screen; any other screen is
        // returned untouched.
        if (regist instanceof RegistInfoActivity_) {
            type(regist, R.id.et_regist_name, "测试用户");
            type(regist, R.id.et_regist_phone, phone);
            type(regist, R.id.et_regist_qq, "123456");
            type(regist, R.id.et_regist_userId, "110101199001011234");
            click(regist, R.id.btn_regist_info);
        }
        // The result is the screen phoneLogin reached; for a new phone that is the registration
        // screen after its submit, not a screen the submit opens.
        return regist;
    }

    /** The result data of a gallery pick: a small picture file in the app's cache. */
    public static Intent pickedPicture() {
        // The name is fixed, so every call overwrites the same file in the cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank, transparent 200x200 image; the quality value is ignored for PNG.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Saves a PNG of the activity's window under target/screens. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view measures 0, so 480x800 is used instead, and a view that was
        // never laid out may draw little or nothing.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
