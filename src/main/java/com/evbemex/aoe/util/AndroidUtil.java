/*
 * Static helpers that share no state besides two precompiled patterns; each method stands alone
 * and takes the Context or Activity it needs. They cover connectivity, building image URLs from
 * server paths, showing and hiding the soft keyboard, format checks on phone and ID numbers, time
 * formatting, app and device facts, and bitmap conversion.
 */
package com.evbemex.aoe.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Static helpers: network state, image URLs, soft keyboard, input checks, device and app info.
 */
public class AndroidUtil {

    /**
     * Compiled once and reused. E.g. "13812345678" matches, "12812345678" fails on its second
     * digit, and twelve digits fail the end anchor.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Only length and characters are checked, with no checksum: 15 digits, or 18 characters whose
     * last may be X or x. A 16-digit number fails.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /**
     * True when there is an active, connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, hence the null check before
        // isConnected.
        return info != null && info.isConnected();
    }

    /**
     * An absolute http(s) path is returned as it is; a server path gets the host in front, e.g.
     * ("/img/a.png", "http://img.example") gives "http://img.example/img/a.png". Null or empty
     * gives "".
     */
    public static String getImgUrl(String path, String host) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // A full URL skips host handling entirely, so host may even be null here; once the path is
        // relative, host must be non-null because endsWith is called on it.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (host.endsWith("/") || path.startsWith("/")) {
            return host + path;
        }
        return host + "/" + path;
    }

    /**
     * Hides the soft keyboard of the activity.
     */
    public static void softInputStateHidden(Activity activity) {
        // The window mode asks the system to keep the keyboard hidden when this window gains
        // focus. It does not close a keyboard that is already open; the call below does that
        // through the focused view.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so only the mode is set.
        if (focus != null) {
            softInputStateHidden(activity, focus);
        }
    }

    /**
     * Hides the soft keyboard that the given view uses.
     */
    public static void softInputStateHidden(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token identifies the window; a view not attached to a window has a null
        // token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public static void softInputShowForced(Activity activity, View view) {
        // Focus is requested first because showSoftInput acts only on the view that is receiving
        // input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, e.g. by
        // softInputStateHidden.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobile(String mobile) {
        // Input is not trimmed, so surrounding spaces fail the match; a null argument throws from
        // matcher.
        return MOBILE.matcher(mobile).matches();
    }

    /**
     * Resident identity card number: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean isIdCard(String idCard) {
        return ID_CARD.matcher(idCard).matches();
    }

    /**
     * False for a char that is part of an emoji (a surrogate or another char outside the
     * allowed ranges), true for every ordinary character.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // E.g. 'A' (0x41) and a CJK character lie in 0x20-0xD7FF and give true. Each half of a
        // surrogate pair lies in 0xD800-0xDFFF and gives false, as do 0xFFFE, 0xFFFF and the
        // control chars below 0x20 other than tab, line feed and carriage return.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
    }

    /**
     * Formats a time given as unix seconds in text with the pattern, e.g.
     * ("yyyy-MM-dd", "1490000000"); null gives "".
     */
    public static String timeFormat(String pattern, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // The seconds are multiplied by 1000 in long arithmetic because Date takes milliseconds,
        // e.g. "86400" is one day after the epoch. Text that is not a whole number throws
        // NumberFormatException. The formatter uses the default locale and time zone, so the
        // output follows the device setting.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time.trim()) * 1000L));
    }

    /**
     * The installed versionCode of this app, 0 if unknown.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Every failure is swallowed, so callers compare with 0 instead of catching.
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The app logo that MainActivity saves on external storage, used as the share image.
     */
    public static String getLogoPath() {
        // The path is built from the external storage root on each call; nothing checks that the
        // folder or file exists.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mrko"
                + File.separator + "mrkoLogo.png";
    }

    /**
     * Decodes an image file; null if it cannot be read.
     */
    public static Bitmap turnToBitmap(String path) {
        // Decodes at full resolution with default options.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * True when WeChat is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // Flag 0 asks only whether the package exists; the returned info is discarded.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package yields false; any other exception propagates to the caller.
            return false;
        }
    }

    /**
     * Draws the drawable into a bitmap of its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, not a copy, so drawing on it changes the
            // drawable too.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as colour fills report -1 as their intrinsic size; clamping to 1 keeps
        // createBitmap from throwing and gives a 1x1 bitmap of the fill.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into its previous bounds, which
        // may be empty.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
