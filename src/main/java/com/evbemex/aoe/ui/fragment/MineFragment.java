/*
 * Shows the account screen and runs its actions: the signed-in user's avatar and name or a login
 * prompt, links to the team, competition, wallet and news screens, logout, and changing the
 * avatar. The user counts as logged in only when the apptoken and userId preferences are both
 * non-empty. afterViews, onResume and the click handlers branch on that pair, and removeAccount
 * clears it. Server calls go through fc.getFinder with type 108 for the avatar upload or 109 for
 * logout, and the replies come back through the onFragment callbacks keyed by the same number.
 * Changing the avatar is a chain of activity results: the camera or the gallery, then the crop
 * screen, then the upload.
 */
package com.evbemex.aoe.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.tauth.Tencent;
import com.evbemex.aoe.AOEApplication_;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.dao.NewsDao;
import com.evbemex.aoe.db.dao.UserDao;
import com.evbemex.aoe.db.dao.impl.NewsDaoImpl;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResPostImgBean;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
import com.evbemex.aoe.model.post.bean.PostLogoutBean;
import com.evbemex.aoe.model.post.bean.PostUpdateUserImgBean;
import com.evbemex.aoe.ui.activity.ClipImageActivity_;
import com.evbemex.aoe.ui.activity.EditUserActivity_;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.NewsListActivity_;
import com.evbemex.aoe.ui.activity.game.MyHistoryCompetActivity_;
import com.evbemex.aoe.ui.activity.pay.WalletInfoActivity_;
import com.evbemex.aoe.ui.activity.team.SelectGameActivity_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;
import com.evbemex.aoe.util.Prefs_;

import java.io.File;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_mine)
public class MineFragment extends BaseFragment {
    @ViewById
    ImageView editBtn;
    @ViewById
    ImageView userHead;
    @ViewById
    CustomFontTextView userName;
    @ViewById
    LinearLayout userHeadLayout;
    @ViewById
    RelativeLayout myTeamLayout;
    @ViewById
    RelativeLayout myCompetitionLayout;
    @ViewById
    RelativeLayout myHistoryCompetitionLayout;
    @ViewById
    ImageView iconNotify;
    @ViewById
    RelativeLayout logout;

    /**
     * The session token, user id, device id, notification flag and the cropped avatar path are all
     * read from these preferences. Login state here comes only from apptoken and userId.
     */
    @Pref
    Prefs_ prefs;
    /**
     * Local store of the user record. It is looked up by the numeric userId and cleared in
     * removeAccount.
     */
    @Bean(UserDaoImpl.class)
    UserDao userDao;
    @Bean(NewsDaoImpl.class)
    NewsDao newsDao;
    /**
     * Returns the request object for a type code. The code passed in (108 or 109) comes back as
     * the type argument of the three callbacks below.
     */
    @Bean
    FinderController fc;
    private boolean isFirst;
    /**
     * The cropped avatar file from the latest crop result, uploaded with the avatar request.
     */
    private File userHeadFile;
    /**
     * Request codes for the three steps of the avatar flow, which onActivityResult switches on.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * Timestamp text set in getImageCamera and read again in onActivityResult, so both build the
     * same cache file path.
     */
    private String photoId;
    /**
     * MediaStore entry created for the camera output on API 24 and above. While it is null,
     * onActivityResult uses the cache file path instead.
     */
    private Uri photoUri;
    /**
     * Permission request codes that onRequestPermissionsResult maps back to the gallery (1) or the
     * camera (2).
     */
    private static final int REQUEST_STORAGE_PERMISSIONS = 1;
    private static final int REQUEST_CAMERA_PERMISSIONS = 2;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The camera choice asks for storage together with the camera, so one request covers both.
     */
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Tencent client taken from the application object and used only to log out of it in
     * removeAccount.
     */
    private Tencent mTencent;


    @AfterInject
    void afterInject() {
        isFirst = true;
    }

    /**
     * Runs after the views are bound and sets the header to its logged-out or logged-in look. When
     * userId is non-empty it must be an integer, or parseInt throws NumberFormatException.
     */
    @AfterViews
    void afterViews() {
        mTencent = AOEApplication_.getInstance().getTencent();
        if (isFirst)
            isFirst = false;

        // An empty value in either preference means logged out: the name shows the login prompt
        // and becomes clickable, the avatar is not clickable, and the edit and logout controls are
        // hidden.
        if (prefs.apptoken().get().equals("") || prefs.userId().get().equals("")) {
            userHead.setImageResource(R.drawable.default_user_head);
            userName.setText(R.string.clickLogin);
            userName.setClickable(true);
            userHead.setClickable(false);
            editBtn.setVisibility(View.GONE);
            logout.setVisibility(View.GONE);

        } else {
            // queryUser may return null. refreshUserInfo then returns early and the name and
            // avatar keep what they showed before.
            UserInfoBean userInfo = userDao.queryUser(Integer.parseInt(prefs.userId().get()));
            editBtn.setVisibility(View.VISIBLE);
            logout.setVisibility(View.VISIBLE);
            refreshUserInfo(userInfo);
            userName.setClickable(false);
            userHead.setClickable(true);
        }
    }

    /**
     * Repeats the afterViews branch on every resume, so the header catches up after a login, a
     * profile edit or a logout done in another screen. It also updates the notification icon,
     * which afterViews does not.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (prefs.apptoken().get().equals("") || prefs.userId().get().equals("")) {
            userHead.setImageResource(R.drawable.default_user_head);
            userName.setText(R.string.clickLogin);
            userName.setClickable(true);
            userHead.setClickable(false);
            editBtn.setVisibility(View.GONE);
            logout.setVisibility(View.GONE);

        } else {
            UserInfoBean userInfo = userDao.queryUser(Integer.parseInt(prefs.userId().get()));
            editBtn.setVisibility(View.VISIBLE);
            logout.setVisibility(View.VISIBLE);
            refreshUserInfo(userInfo);
            userName.setClickable(false);
            userHead.setClickable(true);
            if (prefs.userId().get() == null || prefs.userId().get().isEmpty()) {
                iconNotify.setImageResource(R.drawable.icon_notify);
            } else {
                // Shows the new-notification icon while the hasNotify preference is true,
                // otherwise the plain one.
                iconNotify.setImageResource(prefs.hasNotify().get() ? R.drawable.icon_notify_new : R.drawable.icon_notify);
            }
        }
    }

    @Click
    void editBtn() {
        EditUserActivity_.intent(getActivity()).start();
    }

    @Click
    void walletLayout() {
        WalletInfoActivity_.intent(this).start();
    }

    /**
     * While logged out, this opens login with request code 502, and onMyTeamLoginResult calls this
     * method again after a successful login, now taking the logged-in branch. While logged in, it
     * needs a network connection before it opens game selection.
     */
    @Click
    void myTeamLayout() {
        if (prefs.apptoken().get().equals("") || prefs.userId().get().equals("")) {
            LoginActivity_.intent(MineFragment.this).startForResult(502);
        } else {
            if (!AndroidUtil.isNetworkConnected(getActivity())) {
                toast(R.string.internet_error);
            } else {
                SelectGameActivity_.intent(getActivity()).start();
            }
        }


    }

    /**
     * Uses the same login-then-retry pattern with code 503. isHistory(false) opens the competition
     * list in its current mode.
     */
    @Click
    void myCompetitionLayout() {
        if (prefs.apptoken().get().equals("") || prefs.userId().get().equals("")) {
            LoginActivity_.intent(MineFragment.this).startForResult(503);
        } else {
            MyHistoryCompetActivity_.intent(getActivity()).isHistory(false).start();
        }
    }

    /**
     * Uses code 504 and the same activity as the current list, with isHistory(true).
     */
    @Click
    void myHistoryCompetitionLayout() {
        if (prefs.apptoken().get().equals("") || prefs.userId().get().equals("")) {
            LoginActivity_.intent(MineFragment.this).startForResult(504);
        } else {
            MyHistoryCompetActivity_.intent(getActivity()).isHistory(true).start();
        }
    }

    /**
     * Uses the login-then-retry pattern with code 505 before opening the news list.
     */
    @Click
    void pushLayout() {
        if (prefs.apptoken().get().isEmpty()|| prefs.userId().get().equals("")) {
            LoginActivity_.intent(this).startForResult(505);
        } else {
            NewsListActivity_.intent(this).start();
        }
    }
    /**
     * Sends the logout request (type 109) with the token and device id. The progress dialog opened
     * here is closed in onFragmentFinderFinishedCallBack. The local session is cleared only in the
     * callbacks, not here.
     */
    private void tologOut(){
        //如果网络可用就请求服务器
        if(!AndroidUtil.isNetworkConnected(getActivity())){
            toast(R.string.internet_error);
        }else{
            //发送
            PostLogoutBean bean = new PostLogoutBean();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            startProgressDialog(getActivity());
            fc.getFinder(109).loginOut(bean,this);
        }
    }
    /**
     * Switches the header to the logged-out look and clears the session. It empties both
     * preferences, the stored user, the Tencent login and the Wechat account record. Emptying
     * apptoken and userId is what makes every other handler treat the user as logged out.
     */
    private void removeAccount() {
        userHead.setImageResource(R.drawable.default_user_head);
        userName.setText(R.string.clickLogin);
        userName.setClickable(true);
        userHead.setClickable(false);
        editBtn.setVisibility(View.GONE);
        logout.setVisibility(View.GONE);
        prefs.apptoken().put("");
        prefs.userId().put("");
        userDao.clearUser();
        mTencent.logout(getActivity());
        Wechat wechat = new Wechat(getContext());
        wechat.getDb().removeAccount();

        iconNotify.setImageResource(R.drawable.icon_notify);
    }

    /**
     * Reuses the photo-picker popup layout as a confirm sheet: the camera button becomes the red
     * confirm label, and the photo button and divider are hidden. The activity window is dimmed to
     * half alpha while the sheet shows.
     */
    @Click
    void logout() {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(R.layout.layout_popupwindow,
                null);
        CustomFontTextView btnConfirm = (CustomFontTextView) view.findViewById(R.id.btn_camera);
        CustomFontTextView btnPhoto = (CustomFontTextView) view.findViewById(R.id.btn_photo);
        CustomFontTextView btnCancel = (CustomFontTextView) view.findViewById(R.id.btn_cancel);
        View line  = view.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        btnConfirm.setText("确定退出");
        btnConfirm.setTextColor(getResources().getColor(R.color.redText));
        btnPhoto.setVisibility(View.GONE);

        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部popueWindow消失
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View rootview = layoutInflater.inflate(R.layout.fragment_mine, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // params is the activity window's attribute object. It is kept final so the dismiss
        // listener can set alpha back to 1 on the same object.
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores full window alpha before the logout request and its
                // progress dialog start.
                popupWindow.dismiss();
                tologOut();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    @Click
    void userHeadLayout() {

    }

    /**
     * Only reachable while logged out, since the name is clickable only in that state. Login
     * starts without a request code, so the header is refreshed by onResume on return rather than
     * by a result handler.
     */
    @Click
    void userName() {
        LoginActivity_.intent(getActivity()).start();
    }

    /**
     * Only reachable while logged in, since the avatar is clickable only in that state.
     */
    @Click
    void userHead() {
        chooseImg();
    }


    @UiThread
    void refreshUserInfo(UserInfoBean user) {
        if (prefs.apptoken().equals("")) {
            return;
        } else {
            if (user == null) {
                return;
            }
            if (!TextUtils.isEmpty(user.img_url)) {
                String pathurl;
                if (user.img_url.startsWith("http://")) {
                    pathurl = user.img_url;
                } else {
                    pathurl = "http://api.example" + user.img_url;
                }
                // The null check covers a call that lands when the avatar view is not bound.
                if (userHead != null)
                    GlideUtil.loadRoundImage(getActivity(), pathurl, userHead);
            }

            if (!TextUtils.isEmpty(user.name)) {
                userName.setText(user.name);
            } else {
                userName.setText("暂无昵称");
            }
        }
    }

    /**
     * Success replies. For 108 it closes the dialog, stores the returned image address for the
     * current user and shows it. For 109 it clears the local session. Each cast takes bean to be
     * the model the finder built for that type.
     */
    @Override
    public void onFragmentFindDataCallBack(int type, Object bean) {
        switch (type) {
            case 108:
                stopProgressDialog();
                JsonBaseModel<ResPostImgBean> imgModel = (JsonBaseModel<ResPostImgBean>) bean;
                toast("头像修改成功");
                Logger.e(prefs.userId().get() + "|||" + imgModel.data.img);
                // Updating the local record means the next refreshUserInfo, run from onResume,
                // shows the new avatar instead of the old one.
                userDao.updateUserImg(Integer.parseInt(prefs.userId().get()), imgModel.data.img);
                GlideUtil.loadRoundImage(getActivity(), imgModel.data.img, userHead);

                break;
            case 109:
                removeAccount();
                break;
        }

    }

    /**
     * Failure replies. A code of "200001" is handled apart from the rest: for 108 it opens login,
     * and for 109 it clears the local session just as a successful logout does. Any other code
     * only shows a failure toast.
     */
    @Override
    public void onFragmentFailedCallBack(int type, Object bean) {
        switch (type) {
            case 108:

                JsonBaseModel<ResPostImgBean> imgModel = (JsonBaseModel<ResPostImgBean>) bean;
                stopProgressDialog();
                if (imgModel.code != null && imgModel.code.equals("200001")) {
                    toast(imgModel.info);
                    LoginActivity_.intent(getActivity()).start();
                } else {
                    toast("头像修改失败");
                }
                break;
            case 109:
                JsonBaseModel  uModel = (JsonBaseModel) bean;
                if (uModel.code != null && uModel.code.equals("200001")) {
                    removeAccount();
                }else{
                    toast("登出失败");
                }
                break;
        }

    }

    /**
     * Closes the logout progress dialog here. The upload (108) closes its dialog in the success
     * and failure callbacks instead.
     */
    @Override
    public void onFragmentFinderFinishedCallBack(int type, Object bean) {
        switch (type) {
            case 109:
                stopProgressDialog();
                break;
        }

    }

    /**
     * Login result handlers rerun the click that asked for login, and only on RESULT_OK. For
     * example, tapping the team row while logged out starts login with 502; a successful login
     * lands here, myTeamLayout now sees both preferences set and opens game selection. A cancelled
     * login does nothing.
     */
    @OnActivityResult(502)
    void onMyTeamLoginResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            myTeamLayout();
        }
    }

    @OnActivityResult(503)
    void onMyCompetitionLoginResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            myCompetitionLayout();
        }
    }

    @OnActivityResult(504)
    void onMyHistoryCompetitionLoginResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            myHistoryCompetitionLayout();
        }
    }

    @OnActivityResult(505)
    void onPushLoginResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            pushLayout();
        }
    }


    /**
     * Shows a bottom sheet with camera, gallery and cancel, dimming the window as logout does.
     * Each choice checks its permissions and either starts its action or requests them.
     * onRequestPermissionsResult then starts the same action once nothing is refused.
     */
    private void chooseImg() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.layout_popupwindow,
                null);
        CustomFontTextView btnCamera = (CustomFontTextView) view.findViewById(R.id.btn_camera);
        CustomFontTextView btnPhoto = (CustomFontTextView) view.findViewById(R.id.btn_photo);
        CustomFontTextView btnCancel = (CustomFontTextView) view.findViewById(R.id.btn_cancel);

        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部popueWindow消失
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        View rootview = layoutInflater.inflate(R.layout.activity_edit_user, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        //拍照选择
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                int storage = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                int camera = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                // Only READ_EXTERNAL_STORAGE and CAMERA are checked here, but the request below
                // asks for all three permissions in PERMISSIONS_CAMERA, so WRITE_EXTERNAL_STORAGE
                // is granted or refused along with them.
                if (storage == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED) {
                    getImageCamera();
                } else {
                    requestPermissions(PERMISSIONS_CAMERA,
                            REQUEST_CAMERA_PERMISSIONS);
                }
            }
        });
        //相册选择
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Only read access is checked here, while PERMISSIONS_STORAGE also asks for write
                // access.
                int storage = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (storage != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS_STORAGE,
                            REQUEST_STORAGE_PERMISSIONS);
                } else {
                    getDCIM();
                }
            }
        });
        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any refused permission stops here before the camera or gallery
        // opens. An empty grantResults array skips the loop, so the action below still runs.
        for (int result :
                grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                toast("请打开设置权限");
                return;
            }
        }
        // The request code selects the action: 1 opens the gallery and 2 opens the camera. Any
        // other code falls through to the superclass only.
        if (requestCode == REQUEST_STORAGE_PERMISSIONS) {
            getDCIM();
        } else if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            getImageCamera();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets photoId and the output target before starting the camera, and onActivityResult rebuilds
     * the same target. Below API 24 it passes a file Uri in the external cache directory. From API
     * 24 on, a MediaStore entry is inserted and its Uri kept in photoUri, because passing a file
     * Uri to another app there throws FileUriExposedException.
     */
    public void getImageCamera() {
        Intent intentTakePhoto = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        //获取相机存储的文件名
        photoId = String.valueOf(System.currentTimeMillis());
        int currentapiVersion  = Build.VERSION.SDK_INT;
        Log.e("currentapiVersion","currentapiVersion====>"+currentapiVersion);
        if (currentapiVersion < 24) {
            intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoFilePath(photoId))));
            startActivityForResult(intentTakePhoto, REQUEST_CAPTURE); // 启动系统相机
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "mrko" + photoId + ".jpg");
            // If insert returns null, photoUri is set to null and onActivityResult falls back to
            // the cache file path.
            photoUri =  getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intentTakePhoto, REQUEST_CAPTURE); // 启动系统相机
        }
    }

    /**
     * Opens the gallery pick inside a chooser. The picked content Uri comes back under
     * REQUEST_PICK.
     */
    private void getDCIM() {
        Intent intentPick = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intentPick, "请选择图片"),
                REQUEST_PICK); // 打开系统相册
    }

    /**
     * 生成相机文件目录
     *
     * @param photoId 图片标示
     * @return 相机文件路径
     */
    private String getPhotoFilePath(String photoId) {
        // Returns the same path for the same photoId, which is how the camera result is found
        // again after the camera returns.
        return getContext().getExternalCacheDir().getAbsolutePath() + File.separator
                + "mrko" + photoId + ".jpg";
    }


    /**
     * A null uri, such as a pick that returned no data, stops the flow here. The crop screen gets
     * isClub set to false, and its result comes back under REQUEST_CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity_.class);
        intent.setData(uri);
        intent.putExtra("isClub", false);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * Steps of the avatar flow: a camera or gallery result goes on to the crop screen, and a crop
     * result is shown and uploaded. A result other than RESULT_OK ends the flow at that step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        switch (requestCode) {
            case REQUEST_CAPTURE: // 拍照
                if (resultCode == Activity.RESULT_OK) {
                    // The camera returns no Uri because EXTRA_OUTPUT was set. The photo is read
                    // back from the media entry made for it (API >= 24) or the file named by photoId.
                    gotoClipActivity(photoUri != null ? photoUri : Uri.fromFile(new File(getPhotoFilePath(photoId))));
                }
                break;
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO: //剪切
                if (resultCode == Activity.RESULT_OK) {
                    // The returned Uri only has to be non-null to go on. The image used is the
                    // file at the localUserHeadPath preference, not this Uri, and nothing happens
                    // if that file does not exist.
                    uri = data.getData();
                    if (uri != null) {
                        final String cropImagePath = prefs.localUserHeadPath().get();
                        Logger.i("cropImagePath--------" + cropImagePath);
                        userHeadFile = new File(cropImagePath);
                        if (userHeadFile.exists()) {
                            // The new avatar is shown locally before the network check, so it
                            // appears even when the upload is skipped for lack of a connection.
                            GlideUtil.loadRoundImagePath(getActivity(), cropImagePath, userHead);
                            if(!AndroidUtil.isNetworkConnected(getActivity())){
                                toast("网络连接异常");
                                return;
                            }
                            PostUpdateUserImgBean updateUserModel = new PostUpdateUserImgBean();
                            updateUserModel.token = prefs.apptoken().get();
                            updateUserModel.device_id = prefs.device_id().get();
                            Logger.i(new Gson().toJson(updateUserModel));
                            startProgressDialog(getActivity());
                            // Upload type 108 sends the cropped file with the token and device id.
                            // The reply arrives in the 108 branches of the callbacks, which close
                            // the dialog and store the server's image address.
                            fc.getFinder(108).
                                    updateUser2(updateUserModel,userHeadFile,this);
                        }
                    }
                }
                break;
        }
    }
}
