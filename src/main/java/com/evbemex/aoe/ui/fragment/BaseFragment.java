/*
 * Base for fragments that shows loading dialogs, hides the keyboard and filters finder callbacks.
 * onViewCreated clears the isDestoryView flag and onDestroyView sets it. Each of the three
 * FinderCallBack methods forwards to its onFragment hook only while the flag is false, so results
 * that arrive after the view is torn down are dropped. Subclasses override these hooks, which do
 * nothing here. There are two separate dialogs: a static animated one shared by every fragment,
 * and a per-instance text progress dialog. stopProgressDialog acts on the animated one only.
 */
package com.evbemex.aoe.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.util.CustomToast;

public class BaseFragment extends Fragment implements FinderCallBack, View.OnTouchListener {
    /**
     * Static, so one animated dialog is tracked across all fragments; starting another closes and
     * replaces it.
     */
    protected static Dialog animDialog;
    /**
     * Drawable of the current animated dialog; stopProgressDialog closes the dialog only while
     * this is running.
     */
    protected static AnimationDrawable animation;
    /**
     * One per fragment, created on first use and then reused by both text-progress starters.
     */
    protected Dialog progressDialog;

    /**
     * True from onDestroyView until the next onViewCreated; the three finder callbacks check it
     * before forwarding.
     */
    boolean isDestoryView = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isDestoryView = false;
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 加载动画
     *
     * @param mActivity
     */
    public static void startProgressDialog(Context mActivity) {

        // A fresh dialog is built on every call, not reused; one still shown is closed first, as
        // its reference is replaced.
        if (animDialog != null) animDialog.dismiss();
        animDialog = new Dialog(mActivity, R.style.MyDialog);
        animDialog.setContentView(R.layout.dialog_anim);
        animDialog.setCanceledOnTouchOutside(false);
        animDialog.setCancelable(false);
        ImageView loadingImg = (ImageView) animDialog.findViewById(R.id.loadingImg);
        loadingImg.setBackgroundResource(R.drawable.anim);
        // The anim drawable must be an AnimationDrawable, or this cast throws.
        animation = (AnimationDrawable) loadingImg.getBackground();
        animation.start();
        Window window = animDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        animDialog.show();
    }

    /**
     * 加载动画
     *
     * @param mActivity
     * @param canCancel
     */
    public static void startProgressDialog(Context mActivity, boolean canCancel) {

        if (animDialog != null) animDialog.dismiss();
        animDialog = new Dialog(mActivity, R.style.MyDialog);
        animDialog.setContentView(R.layout.dialog_anim);
        animDialog.setCanceledOnTouchOutside(false);
        // This is the only difference from the one-argument form: canCancel decides whether the
        // Back key closes the dialog.
        animDialog.setCancelable(canCancel);
        ImageView loadingImg = (ImageView) animDialog.findViewById(R.id.loadingImg);
        loadingImg.setBackgroundResource(R.drawable.anim);
        animation = (AnimationDrawable) loadingImg.getBackground();
        animation.start();
        Window window = animDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        animDialog.show();
    }


    /**
     * Reuses the fragment's single dialog. The message is updated on every call, and show runs
     * only when the dialog is not already visible, so repeated calls never stack dialogs.
     */
    protected final void startProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(), R.style.MyDialog);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_progress, null);
            progressDialog.setContentView(view);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        TextView tvMsg = (TextView) progressDialog.findViewById(R.id.tv_dlg_msg);
        tvMsg.setText(msg);
        // Set on every call, since startProgressDialogCannotCancel may have made this same dialog
        // non-cancelable.
        progressDialog.setCancelable(true);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Shares the dialog with startProgressDialog(String) but keeps whatever message was set last.
     */
    protected final void startProgressDialogCannotCancel() {
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(), R.style.MyDialog);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_progress, null);
            progressDialog.setContentView(view);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    /**
     * Closes only the static animated dialog, and only while its animation runs. If the animation
     * has stopped, nothing happens and the reference is kept.
     */
    protected final void stopProgressDialog() {
        if (animDialog != null && animation != null && animation.isRunning()) {
            animation.stop();
            animDialog.dismiss();
            animDialog = null;
        }
    }

    protected void toast(String str) {
        CustomToast.showToast(getActivity(), str);
    }

    protected void toast(int resId) {
        CustomToast.showToast(getActivity(), resId);
    }

    /**
     * Hides the keyboard for the view's window, then requests focus for the view itself.
     */
    protected void hideSofeInput(View view) {
        Logger.i("base fragment hideSofeInput");
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        view.requestFocus();
    }

    /**
     * Same steps as the one-argument form, without the log line.
     */
    protected void hideSofeInput(View view, Dialog dialog) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.requestFocus();
    }

    /**
     * When set as a touch listener, any touch hides the keyboard and returns true, so the event
     * counts as consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideSofeInput(view);
        return true;
    }

    public boolean isDestoryView() {
        return isDestoryView;
    }

    @Override
    public void onDestroyView() {
        isDestoryView = true;
        super.onDestroyView();
    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        if (!isDestoryView) {
            onFragmentFindDataCallBack(type, obj);
        }
    }

    public void onFragmentFindDataCallBack(int type, Object obj) {

    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        if (!isDestoryView) {
            onFragmentFailedCallBack(type, obj);
        }
    }

    public void onFragmentFailedCallBack(int type, Object obj) {

    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {
        if (!isDestoryView) {
            onFragmentFinderFinishedCallBack(type, obj);
        }
    }

    public void onFragmentFinderFinishedCallBack(int type, Object obj) {

    }


}
