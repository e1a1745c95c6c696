/*
 * Runs the screen that either creates a new club for the gameId extra or edits the current club
 * stored under prefs.clubId, with the isUpdate extra choosing the mode. Name, QQ group and
 * manifesto are edited in EditTextActivity, and the edited values are read back from prefs when
 * that screen returns. The icon comes from the camera or the album, goes through ClipImageActivity
 * for cropping, and the cropped file's path is read from prefs. finishBtn sends a create or an
 * update request through FinderController, and the replies arrive in onFindDataCallBack or
 * onFailedCallBack under the same type number that was passed to getFinder.
 */
package com.evbemex.aoe.ui.activity.team;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.open.utils.Global;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.bean.ResCreateTeamBean;
import com.evbemex.aoe.model.json.bean.ResTeamInfoBean;
import com.evbemex.aoe.model.post.bean.PostClubInfoBean;
import com.evbemex.aoe.model.post.bean.PostClubUpdateBean;
import com.evbemex.aoe.model.post.bean.QueryClubBean;
import com.evbemex.aoe.ui.activity.BaseActivity;
import com.evbemex.aoe.ui.activity.ClipImageActivity_;
import com.evbemex.aoe.ui.activity.EditTextActivity_;
import com.evbemex.aoe.ui.activity.LoginActivity_;
import com.evbemex.aoe.ui.activity.RegistInfoActivity_;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.GlideUtil;
import com.evbemex.aoe.util.Prefs_;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_team_manage)
public class NewTeamManageActivity extends BaseActivity
        implements FinderCallBack, TitleView.TitleViewClickListener {

    /**
     * Request codes for the three EditTextActivity launches; onActivityResult switches on these to
     * decide which text view to refill from prefs.
     */
    private static final int REQUEST_CLUB_NAME = 90;
    private static final int REQUEST_CLUB_QQ = 91;
    private static final int REQUEST_CLUB_DES = 92;

    /**
     * Request codes for the icon chain: a capture or a pick each leads on to a crop, so
     * REQUEST_CROP_PHOTO always marks the last step.
     */
    private static final int REQUEST_CAPTURE = 110;
    private static final int REQUEST_PICK = 111;
    private static final int REQUEST_CROP_PHOTO = 112;

    /**
     * Request code for storage permissions, used when picking a photo from the album.
     */
    private static final int REQUEST_STORAGE_PERMISSIONS = 1;
    /**
     * The camera set also asks for both storage permissions, because the camera click checks
     * READ_EXTERNAL_STORAGE as well as CAMERA.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 2;
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static String[] PERMISSIONS_CAMERA = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @ViewById
    ImageView allowBtn;
    @ViewById
    ImageView teamIcon;
    @ViewById
    CustomFontTextView teamName;
    @ViewById
    CustomFontTextView teamBindGame;
    @ViewById
    CustomFontTextView teamBindQQ;
    @ViewById
    CustomFontTextView teamManifesto;
    @ViewById
    CustomFontTextView platform;

    /**
     * True edits the club under prefs.clubId; false creates a club bound to gameId.
     */
    @Extra
    boolean isUpdate;
    /**
     * Parsed as an int in afterViews, so a null or non-numeric value throws NumberFormatException
     * when the screen opens.
     */
    @Extra
    String gameId;
    @Extra
    String title;

    @ViewById
    TitleView titleView;

    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    /**
     * Loaded from gameId in afterViews and, after a successful create, updated and written back
     * through gameDao.
     */
    GameModel gameModel;

    @Bean
    FinderController fc;

    @Pref
    Prefs_ prefs;

    private LayoutInflater inflater;

    private JsonClubData clubData;
    private ResTeamInfoBean teamBean;

    /**
     * Timestamp set in getImageCamera and reused when the capture returns, so both steps build the
     * same file path.
     */
    private String photoId;
    /**
     * Cropped icon file, set only when a crop returns; createClub passes it even when no icon was
     * chosen, so it can be null there.
     */
    private File teamIconFile;

    private boolean updateIcon = false;

    @AfterViews
    void afterViews() {
        // Loaded from the gameId extra in both modes, although update mode displays the game named
        // by the club's own game_id.
        gameModel = gameDao.queryModel(Integer.parseInt(gameId));

        titleView.setTitle(this, title);
        titleView.setTitleViewClickListener(this);

        inflater = LayoutInflater.from(this);

        refreshUI();
    }

    private void refreshUI() {
        if (isUpdate) {
            // Update mode shows the club cached in memory under the stored clubId. If it isn't
            // cached, teamBean is null and the screen closes, back to the team page that loads it.
            teamBean = DataMemoryInstance.getInstance().getMyClubArray(prefs.clubId().get());
            if (teamBean == null) {
                finish();
            } else {
                // "1" shows the open image and any other value shows the closed one; allowBtn
                // flips this same field, which updateClub later sends as is_apply.
                allowBtn.setImageResource(teamBean.getIs_bool_sororities().equals("1") ?
                        R.drawable.open_btn : R.drawable.close_btn);
                String pic_url = AndroidUtil.getImgUrl(teamBean.getImg_url(), "http://img.example");
                GlideUtil.loadRoundImage(this, pic_url, teamIcon);
                teamName.setText(teamBean.getName());
                // The bound game name comes from the club's game_id, not from the gameId extra.
                teamBindGame.setText(gameDao.queryModel(Integer.valueOf(teamBean.getGame_id())).name);
                teamBindQQ.setText(teamBean.getQq_group_number());
                teamManifesto.setText(teamBean.getRemark());
            }
        } else {
            allowBtn.setImageResource(R.drawable.open_btn);
            teamBindGame.setText(gameDao.queryModel(Integer.valueOf(gameId)).name);
        }
    }

    @Click
    void teamIcon() {
        // Popup with camera, album and cancel buttons, shown at the bottom of the screen at full
        // width.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        CustomFontTextView btnCamera = (CustomFontTextView) view.findViewById(R.id.btn_camera);
        CustomFontTextView btnPhoto = (CustomFontTextView) view.findViewById(R.id.btn_photo);
        CustomFontTextView btnCancel = (CustomFontTextView) view.findViewById(R.id.btn_cancel);
        final PopupWindow popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);

        View parent = LayoutInflater.from(this).inflate(R.layout.activity_edit_user, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        //弹出时将Window背景调为半透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        //PopupWindow消失后恢复背景的正常显示
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the popup first, which runs the dismiss listener and
                // restores the window alpha to 1.0.
                popupWindow.dismiss();
                // The camera path needs both storage read and camera permission; if either is
                // missing it asks for the whole PERMISSIONS_CAMERA set, and
                // onRequestPermissionsResult calls getImageCamera once they are granted.
                int result = ActivityCompat.checkSelfPermission(NewTeamManageActivity.this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE);
                int resultCamera = ActivityCompat.checkSelfPermission(NewTeamManageActivity.this,
                        android.Manifest.permission.CAMERA);
                if (result == PackageManager.PERMISSION_GRANTED &&
                        resultCamera == PackageManager.PERMISSION_GRANTED) {
                    getImageCamera();
                } else {
                    ActivityCompat.requestPermissions(NewTeamManageActivity.this,
                            PERMISSIONS_CAMERA, REQUEST_CAMERA_PERMISSIONS);
                }
            }
        });

        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                int result = ActivityCompat.checkSelfPermission(NewTeamManageActivity.this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE);
                // The album path checks only storage read; after a grant,
                // onRequestPermissionsResult resumes with getDCIM.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NewTeamManageActivity.this,
                            PERMISSIONS_STORAGE,
                            REQUEST_STORAGE_PERMISSIONS);
                    return;
                } else {
                    getDCIM();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied permission aborts with a toast. An
        // empty grantResults, as when the request is interrupted, passes the loop and still
        // launches the action.
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                toast("操作被拒绝,请打开设置权限");
                return;
            }
        }
        // The request code decides which action resumes after the grant: storage leads to the
        // album and camera leads to capture.
        if (requestCode == REQUEST_STORAGE_PERMISSIONS) {
            getDCIM();
        } else if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            getImageCamera();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void getDCIM() {
        // Picks from the external image store through a chooser; the chosen image's Uri comes back
        // in getData under REQUEST_PICK.
        Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(getAlbum, "请选择图片"), REQUEST_PICK);
    }

    public void getImageCamera() {
        Intent intentCa = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The timestamp makes each capture's file name unique; on REQUEST_CAPTURE the path is
        // rebuilt from this same photoId.
        photoId = String.valueOf(System.currentTimeMillis());
        int currentapiVersion = Build.VERSION.SDK_INT;
        Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
        // Below Android N the camera gets a file Uri directly. From N onward, passing a file Uri
        // to another app throws FileUriExposedException, so a MediaStore row carrying the file
        // path is inserted and its content Uri is passed instead.
        if (currentapiVersion < Build.VERSION_CODES.N) {
            intentCa.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoFilePath(photoId))));
            startActivityForResult(intentCa, REQUEST_CAPTURE);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, new File(getPhotoFilePath(photoId)).getAbsolutePath());
            Uri photoUri = Global.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intentCa.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intentCa, REQUEST_CAPTURE);
        }
    }

    private String getPhotoFilePath(String photoId) {
        // For example, photoId "12345" gives "<external cache dir>/mrko12345.jpg".
        return getExternalCacheDir().getAbsolutePath() + File.separator + "mrko" + photoId + ".jpg";
    }

    @Click
    void allowBtn() {
        // Update mode flips the flag on teamBean, which updateClub sends; create mode flips
        // prefs.clubRecruit, which createClub sends. In both modes "1" becomes "0" with the closed
        // image, and any other value becomes "1" with the open image.
        if (isUpdate) {
            if (teamBean.getIs_bool_sororities().equals("1")) {
                allowBtn.setImageResource(R.drawable.close_btn);
                teamBean.setIs_bool_sororities("0");
            } else {
                allowBtn.setImageResource(R.drawable.open_btn);
                teamBean.setIs_bool_sororities("1");
            }
        } else {
            if (prefs.clubRecruit().get().equals("1")) {
                allowBtn.setImageResource(R.drawable.close_btn);
                prefs.clubRecruit().put("0");
            } else {
                allowBtn.setImageResource(R.drawable.open_btn);
                prefs.clubRecruit().put("1");
            }
        }
    }

    @Click
    void teamNameLayout() {
        // The current text is passed in as the starting content, and the editType value is passed
        // through unchanged. The edited result is not read from the returned intent;
        // onActivityResult reads it from prefs.clubName.
        EditTextActivity_.intent(this)
                .title("战队名称")
                .editType(3)
                .content(teamName.getText().toString())
                .startForResult(REQUEST_CLUB_NAME);
    }

    @Click
    void bindQQLayout() {
        EditTextActivity_.intent(this)
                .content(teamBindQQ.getText().toString())
                .editType(5)
                .title("战队QQ群")
                .startForResult(REQUEST_CLUB_QQ);
    }

    @Click
    void manifestoLayout() {
        EditTextActivity_.intent(this)
                .title("战队宣言")
                .editType(4)
                .content(teamManifesto.getText().toString())
                .startForResult(REQUEST_CLUB_DES);
    }

    @Click
    void finishBtn() {
        // The mode chosen at launch decides whether the request is an update or a create;
        // onRegistInfoResult and onLoginResult also call this to retry after the user signs in.
        if (isUpdate) {
            updateClub();
        } else {
            createClub();
        }
    }

    /**
     * The update sends name, remark and QQ group from the text views (edits land there from prefs),
     * and unlike createClub it checks no field for emptiness.
     */
    private void updateClub() {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast("网络连接异常");
        } else {
            PostClubUpdateBean model = new PostClubUpdateBean();
            model.token = prefs.apptoken().get();
            model.device_id = prefs.device_id().get();

            model.name = teamName.getText().toString();
            model.remark = teamManifesto.getText().toString();
            // Appending "" turns the stored clubId into the string the request expects.
            model.club_id = prefs.clubId().get()+"";

            model.is_apply = teamBean.getIs_bool_sororities();
            model.qq_group_number = teamBindQQ.getText().toString();

            startProgressDialog(this);
            Logger.i("----更新战队资料信息----" + new Gson().toJson(model));
            // The progress dialog stays on screen until onFindDataCallBack or onFailedCallBack
            // runs for type 209.
            fc.getFinder(209).newUpdateTeamInfo(model, this);
        }
    }

    private void createClub() {
        // The checks run in order: network first, then each field; the first one that fails shows
        // its toast and no request is sent.
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast("网络连接异常");
        } else if (TextUtils.isEmpty(teamName.getText().toString())) {
            toast("战队名称不能为空");
        } else if (TextUtils.isEmpty(teamBindGame.getText().toString())) {
            toast("绑定游戏不能为空");
        } else if (TextUtils.isEmpty(teamBindQQ.getText().toString())) {
            toast("战队QQ群不能为空");
        } else if (TextUtils.isEmpty(teamManifesto.getText().toString())) {
            toast("战队宣言不能为空");
        } else {
            PostClubInfoBean bean = new PostClubInfoBean();
            bean.name = teamName.getText().toString();
            // The game comes from the gameId extra, not from the displayed game name, which is
            // checked above only for emptiness.
            bean.game_id = gameId;
            bean.qq_group_number = teamBindQQ.getText().toString();
            bean.is_apply = prefs.clubRecruit().get();
            bean.token = prefs.apptoken().get();
            bean.device_id = prefs.device_id().get();
            bean.remark = teamManifesto.getText().toString();

            Logger.e(bean.toString());
            startProgressDialog(this);
            // The icon is uploaded together with the create request; if no crop has returned,
            // teamIconFile is still null here.
            fc.getFinder(201).newCreateClub(bean, teamIconFile, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_CLUB_NAME:
                if (resultCode == RESULT_OK) {
                    // Only RESULT_OK refreshes the view; a cancelled edit leaves the old text in
                    // place.
                    teamName.setText(prefs.clubName().get());
                }
                break;
            case REQUEST_CLUB_QQ:
                if (resultCode == RESULT_OK) {
                    teamBindQQ.setText(prefs.clubQQGroup().get());
                }
                break;
            case REQUEST_CLUB_DES:
                if (resultCode == RESULT_OK) {
                    teamManifesto.setText(prefs.clubDescription().get());
                }
                break;
            //拍照
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The camera's result intent is not read, because the image was written to
                    // EXTRA_OUTPUT. The file Uri is rebuilt from photoId and handed to the crop
                    // screen inside this app.
                    Uri uri = Uri.fromFile(new File(getPhotoFilePath(photoId)));
                    gotoClipActivity(uri);
                }
                break;
            //相册
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // The album result carries the chosen image's Uri; gotoClipActivity ignores a
                    // null Uri.
                    Uri uri = intent.getData();
                    gotoClipActivity(uri);
                }
                break;
            //裁剪
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The crop result must carry a data Uri to continue, but the cropped image
                    // itself is loaded from the path stored in prefs.localTeamIconPath.
                    Uri uri = intent.getData();
                    if (uri == null) {
                        return;
                    }
                    String cropImagePath = prefs.localTeamIconPath().get();
                    Logger.i("cropImagePath--------" + cropImagePath);
                    teamIconFile = new File(cropImagePath);
                    // The icon is shown only if the file exists. In update mode it is uploaded
                    // straight away under type 210; in create mode it waits in teamIconFile for
                    // createClub.
                    if (teamIconFile.exists()) {
                        GlideUtil.loadRoundImagePath(this, cropImagePath, teamIcon);
                        if (isUpdate) {
                            QueryClubBean bean = new QueryClubBean();
                            bean.token = prefs.apptoken().get();
                            bean.device_id = prefs.device_id().get();
                            bean.club_id = prefs.clubId().get()+"";
                            startProgressDialog(this);
                            fc.getFinder(210).newUpdateTeamImg(bean, teamIconFile, this);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    public void gotoClipActivity(Uri uri) {
        // A null Uri, such as a pick that returned no data, starts no crop.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity_.class);
        intent.setData(uri);
        Logger.i("clip--------------------------------" + uri.getPath());
        // Flags the crop as a club icon for ClipImageActivity.
        intent.putExtra("isClub", true);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        // Each case matches the number given to fc.getFinder: 201 for create, 209 for the info
        // update and 210 for the icon upload.
        switch (type) {
            case 201:
                stopProgressDialog();
                JsonBaseModel<ResCreateTeamBean> bean = (JsonBaseModel<ResCreateTeamBean>) obj;
                toastLong("创建战队成功");
                // After a create, the recruit flag resets to "1" for the next club. The game is
                // marked as the user's own with captain rights, its create count goes up, and the
                // new club id is stored. The model is saved and both cached game lists are
                // reloaded before RESULT_OK is returned.
                prefs.clubRecruit().put("1");
                gameModel.is_mine = "1";
                gameModel.is_captain = "1";
                gameModel.club_create_num++;
                gameModel.my_club_id = bean.data.int_id;
                gameDao.updateGameModel(gameModel);
                DataMemoryInstance.getInstance().myGameList = gameDao.getMyGameList();
                DataMemoryInstance.getInstance().otherGameList = gameDao.getOtherGameList();
                setResult(RESULT_OK);
                finish();
                break;
            case 209:
                finish();
                break;
            case 210:
                stopProgressDialog();
                toastLong("战队头像更新成功");
                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        // Every failure is treated as a JsonBaseModel carrying a code and an info message.
        JsonBaseModel model = (JsonBaseModel) obj;
        switch (type) {
            case 201:
                stopProgressDialog();
                // Two codes on a create failure send the user to registration (30001) or login
                // (30008); on success those screens call finishBtn again. Any other code shows
                // info if it is not empty.
                if ("300006".equals(model.code)) {
                    RegistInfoActivity_.intent(this).startForResult(30001);
                } else if ("200001".equals(model.code)) {
                    LoginActivity_.intent(this).startForResult(30008);
                } else if (model.info != null && !model.info.isEmpty()) {
                    toast(model.info);
                }
                break;
            case 209:
                stopProgressDialog();
                if (model.info != null && !model.info.isEmpty()) {
                    toastLong(model.info);
                }
                // Here the login redirect for "200001" runs only when info is not null.
                if(model.info != null && model.code.equals("200001")) {
                    LoginActivity_.intent(this).startForResult(30008);
                }
                break;
            case 210:
                stopProgressDialog();
                if (model.info != null && !model.info.isEmpty()) {
                    toastLong(model.info);
                } else {
                    // The update screen stays open after an icon upload failure, with a fixed
                    // message when the server sends none.
                    toastLong("战队头像更新失败");
                }
                break;
        }

    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {

    }

    @OnActivityResult(30001)
    void onRegistInfoResult(int resultCode, Intent data) {
        // Returning from registration with RESULT_OK retries the submit; any other result explains
        // that personal details are needed and leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            finishBtn();
        } else {
            toast("需要完善个人信息才能创建战队。");
        }
    }

    @OnActivityResult(30008)
    void onLoginResult(int result, Intent data) {
        // A successful login retries the submit; any other result does nothing.
        if (result == RESULT_OK) {
            finishBtn();
        }
    }

    @Override
    public void titleLeftClick() {
        finish();
    }

    @Override
    public void titleRightClick() {

    }
}
