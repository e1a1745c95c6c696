/*
 * Base activity that registers each instance with ActivityController by class name on create and
 * removes it on destroy. It records the most recently created one for getInstance and hides the
 * soft keyboard when the decor view is touched. It also offers loading dialogs: two animated ones
 * kept in static fields shared by all activities, and one text dialog per activity. Toast helpers
 * pass through to CustomToast.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.ActivityController;
import com.evbemex.aoe.util.CustomToast;

/**
 * 类说明：所有activity的基类
 */
public class BaseActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Set in onCreate to the most recently created activity; onDestroy leaves it unchanged.
     */
    private static BaseActivity instance = null;
    /**
     * Static, so a single animated dialog and a single AnimationDrawable are shared across
     * activities, and animation points at whichever animated dialog was built last.
     */
    protected static Dialog animDialog;
    protected static AnimationDrawable animation;
    /**
     * Set by the startProgressDialog overload that takes isCancelable and cleared by
     * stopProgressDialog.
     */
    protected static Dialog cancelableDialog;
    /**
     * Per-activity text dialog, created lazily and then reused by startProgressDialog(String) and
     * startProgressDialogCannotCancel.
     */
    protected Dialog progressDialog;

    public static BaseActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 存放
        ActivityController.putActivity(this.getClass().getName(), this);
        // Routing the decor view's touches to onTouch below is what lets a tap on empty space
        // close the keyboard.
        getWindow().getDecorView().setOnTouchListener(this);
        instance = this;
    }

    // 点击空白区隐藏软键盘
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so the decor view's normal touch handling
        // still runs after the keyboard is hidden.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除
        ActivityController.removeActivity(this.getClass().getName());
    }

    /**
     * Shows a non-cancelable animated loading dialog; each call closes and replaces the stored
     * animDialog.
     */
    public static void startProgressDialog(Context mContext) {

        if (animDialog != null) animDialog.dismiss();
        animDialog = new Dialog(mContext, R.style.MyDialog);
        animDialog.setContentView(R.layout.dialog_anim);
        animDialog.setCanceledOnTouchOutside(false);// 不允许点击外部取消
        animDialog.setCancelable(false);// 不允许取消
        ImageView imageView = (ImageView) animDialog.findViewById(R.id.loadingImg);
        imageView.setBackgroundResource(R.drawable.anim);
        // The background set just above is an AnimationDrawable that has to be started explicitly.
        // Keeping it in the static field lets isDialogShow and stopProgressDialog check and stop
        // it.
        animation = (AnimationDrawable) imageView.getBackground();

        animation.start();
        Window window = animDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // An alpha of 0.9 makes the dialog window slightly transparent.
        params.alpha = 0.9f;
        window.setAttributes(params);
        animDialog.show();
    }

    public static void startProgressDialog(Context mContext, boolean isCancelable) {

        // Kept apart from animDialog, so isDialogShow does not report this dialog. The shared
        // animation field is still overwritten with this dialog's drawable.
        cancelableDialog = new Dialog(mContext, R.style.MyDialog);
        cancelableDialog.setContentView(R.layout.dialog_anim);
        cancelableDialog.setCanceledOnTouchOutside(false);// 不允许点击外部取消
        cancelableDialog.setCancelable(isCancelable);// 是否允许取消
        ImageView imageView = (ImageView) cancelableDialog.findViewById(R.id.loadingImg);
        imageView.setBackgroundResource(R.drawable.anim);
        animation = (AnimationDrawable) imageView.getBackground();

        animation.start();
        Window window = cancelableDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.9f;
        window.setAttributes(params);
        cancelableDialog.show();
    }

    /**
     * True only while animDialog exists and the shared animation runs. That animation may belong
     * to whichever animated dialog was built last.
     */
    public static boolean isDialogShow() {
        if (animDialog != null && animation != null && animation.isRunning())
            return true;
        else
            return false;
    }

    /**
     * The dialog is created only on the first call. Each call then updates the message, makes the
     * dialog cancelable and shows it if hidden, so repeated calls only change the text.
     */
    protected final void startProgressDialog(String progress) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.MyDialog);
            View progressDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
            progressDialog.setContentView(progressDialogView);
            progressDialog.setCanceledOnTouchOutside(false);// 不允许点击外部取消
        }
        TextView tvDlgMsg = (TextView) progressDialog.findViewById(R.id.tv_dlg_msg);
        tvDlgMsg.setText(progress);

        progressDialog.setCancelable(true);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Reuses or creates the same dialog without touching its message and blocks dismissal by the
     * back key. A later startProgressDialog(String) makes it cancelable again.
     */
    protected final void startProgressDialogCannotCancel() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.MyDialog);
            View progressDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
            progressDialog.setContentView(progressDialogView);
            progressDialog.setCanceledOnTouchOutside(false);// 不允许点击外部取消
        }

        progressDialog.setCancelable(false);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Closes the two static animated dialogs and leaves progressDialog as it is. animDialog is
     * closed here only while the shared animation is still running.
     */
    protected final void stopProgressDialog() {
        if (animDialog != null && animation != null && animation.isRunning()) {
            animation.stop();
            animDialog.dismiss();
            animDialog = null;
        }

        // The first block may have stopped the shared animation, so this one goes by the dialog.
        if (cancelableDialog != null && cancelableDialog.isShowing()) {
            animation.stop();
            cancelableDialog.dismiss();
            cancelableDialog = null;
        }
    }

    protected void toast(String str) {
        CustomToast.showToast(this, str);
    }

    protected void toastLong(String str) {
        CustomToast.showLongToast(this, str);
    }

    /**
     * 自定义显示时间
     * @param str
     * @param time
     */
    protected void toastDIY(String str, int time) {
        // time is handed to CustomToast unchanged, and its unit is decided there.
        CustomToast.showDIYToast(this, str, time);
    }

    protected void toast(int resId) {
        CustomToast.showToast(this, resId);
    }

    protected void toastLong(int resId) {
        CustomToast.showToast(this, resId);
    }

    /**
     * Initialises ShareSDK and opens the one-key share panel with fixed title, text, comment and
     * site fields, with SSO authorization turned off.
     */
    private void showShare() {
        ShareSDK.initSDK(BaseActivity.this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("标题");
        // 标题链接
        oks.setTitleUrl("http://sharesdk.cn");
        // 分享文本
        oks.setText("我是分享文本");
        // 分享链接
        oks.setUrl("http://sharesdk.cn");
        // 评论
        oks.setComment("我是测试评论文本");
        // 网站名称
        oks.setSite(getString(R.string.app_name));
        // 网站地址
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(this);
    }

}
