/*
 * Shows the signed-in user's profile from the local user table and lets each field be edited. On
 * start, afterViews loads the record into bean, empties the per-field preference values and fills
 * the views. Each edit ends in updateProFile: after an EditTextActivity_ screen returns OK, after
 * a different sex is picked in the popup, or after a school is picked from the list dialog.
 * updateProFile posts the preference values plus bean.sex through finder 104. The 104 success
 * callback merges the non-empty values into bean, saves it and redraws. Finder 136 loads the
 * school list into schoolDatas before the school dialog opens.
 */
package com.evbemex.aoe.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.ActivityController;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.dao.UserDao;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.JsonSchoolModelBean;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
import com.evbemex.aoe.model.post.bean.PostUpdateUserBean;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_edit_user)
public class EditUserActivity extends BaseActivity implements FinderCallBack {
    @ViewById
    TitleView titleView;
    @ViewById
    RoundImageView headImg;
    @ViewById
    RelativeLayout headLayout;
    @ViewById
    CustomFontTextView titleName;
    @ViewById
    CustomFontTextView nameText;
    @ViewById
    RelativeLayout nameLayout;


    @ViewById
    CustomFontTextView accountText;
    @ViewById
    RelativeLayout accountLayout;
    @ViewById
    CustomFontTextView genderText;
    @ViewById
    RelativeLayout niChengLayout;
    @ViewById
    CustomFontTextView phoneText;

    @ViewById
    CustomFontTextView qqText;
    @ViewById
    CustomFontTextView niChengText;
    @ViewById
    CustomFontTextView schoolText;
    @ViewById
    CustomFontTextView finishBtn;
    @ViewById
    CustomFontTextView IDCardText;

    @ViewById
    LinearLayout baseInfoLayout;
    @ViewById
    LinearLayout compInfoLayout;
    @Bean
    FinderController fc;
    @Pref
    Prefs_ prefs;
    @ViewById
    CustomFontTextView infoText;
    private int haveinfo;
    @ViewById
    RelativeLayout infoLayout;
    @ViewById
    LinearLayout ll_userInfo;

    private LayoutInflater inflater;
    /**
     * Rebuilt on every save, so nothing from an earlier request carries over into the next one.
     */
    private PostUpdateUserBean updateUserModel;
    @Bean(UserDaoImpl.class)
    UserDao userDao;

    /**
     * Stored record for the current user. It is null when the database has no row for the id, in
     * which case initData and chooseSex do nothing.
     */
    private UserInfoBean bean;
    /**
     * When true, each 104 success callback also removes LoginActivity_ from ActivityController,
     * whether or not the response carried data.
     */
    @Extra
    boolean isPhoneLogin;

    @ViewById
    View lastLine;///横线

    private static final int REQUEST_CAPTURE = 100; //拍照
    private static final int REQUEST_PICK = 101;  //相册中选取
    private static final int REQUEST_CROP_PHOTO = 102; //图片裁剪
    /**
     * Result codes for the text edit screens. The nickname and personal intro both use
     * EDIT_PROFILE, and every code leads to the same save in onActivityResult.
     */
    private static final int EDIT_PROFILE = 91;
    private static final int EDIT_NAME = 92;
    private static final int EDIT_PHONE = 93;
    private static final int EDIT_QQ = 94;
    private static final int EDIT_IDENTITY = 95;
    private File userHeadFile;
    private String photoId;

    /**
     * Refilled on each school tap: schoolLayout clears it, then the 136 callback appends the named
     * entries.
     */
    private List<JsonSchoolModelBean> schoolDatas = new ArrayList<JsonSchoolModelBean>();

    @AfterViews
    void afterViews() {
        // Kept for inflating one row per school in showSchoolListDialog.
        inflater = LayoutInflater.from(this);

        haveinfo = prefs.haveinfo().get();
        titleView.setTitle(this, R.string.editZiliao);
        titleView.setTitleViewClickListener(new TitleView.TitleViewClickListener() {
            @Override
            public void titleLeftClick() {
                finish();
            }

            @Override
            public void titleRightClick() {
            }
        });
        ll_userInfo.setVisibility(View.VISIBLE);
        System.out.println("prefs.userId():" + prefs.userId().get());
        // Integer.parseInt throws NumberFormatException if the stored user id is not numeric.
        // queryUser may return null, and initData handles that by showing nothing, chooseSex by
        // opening nothing.
        bean = userDao.queryUser(Integer.parseInt(prefs.userId().get()));
        // The clear must run before any edit screen opens, so that the first save sends only this
        // session's changes.
        initUserData();
        initData(bean);

    }

    //加载时把那些数据清空
    private void initUserData() {
        // Only the fields edited in this session may be non-empty here. updateProFile sends these
        // values, and the 104 callback treats an empty value as "keep the stored one". Stale
        // values from an earlier visit would otherwise overwrite the record on the next save. For
        // the school, id 0 means not edited.
        prefs.description().put("");
        prefs.nickname().put("");
        prefs.realname().put("");
        prefs.phone().put("");
        prefs.qq().put("");
        prefs.identity().put("");
        prefs.school().put(0);
        prefs.schoolName().put("");
    }

    /**
     * Fills the views from bean. The picture, nickname, account, gender and intro are only set
     * when non-empty, so a blank value leaves the previous text. The remaining five fields always
     * get set, with null shown as an empty string.
     */
    private void initData(UserInfoBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.img_url)) {
                Glide.with(this).load(bean.img_url).placeholder(R.drawable.default_user_head).into(headImg);
            }
            if (!TextUtils.isEmpty((bean.name))) {
                niChengText.setText(bean.name);
            }
            if (!TextUtils.isEmpty((bean.show_id))) {
                accountText.setText(bean.show_id);
            }
            // bean.sex + "" is never empty, so the gender is always written: 0 shows 男 and any
            // other value, such as 1 or 2, shows 女.
            if (!TextUtils.isEmpty(bean.sex + "")) {
                genderText.setText(bean.sex == 0 ? "男" : "女");
            }
            if (!TextUtils.isEmpty((bean.remark))) {
                infoText.setText(bean.remark);
            }
            nameText.setText(bean.full_name != null ? bean.full_name : "");
            phoneText.setText(bean.phone != null ? bean.phone : "");
            qqText.setText(bean.qq_number != null ? bean.qq_number : "");
            schoolText.setText(bean.school_name != null ? bean.school_name : "");
            IDCardText.setText(bean.idcard != null ? bean.idcard : "");

        }
    }

    @Click
    void titleLeftLayout() {
        finish();
    }

    @Click
    void niChengLayout() {
        // editType selects what the edit screen edits. The nickname uses 1 and returns under
        // EDIT_PROFILE.
        EditTextActivity_.intent(this).title("昵称").editType(1).content(niChengText.getText().toString()).startForResult(EDIT_PROFILE);
    }

    @Click
    void genderLayout() {
        chooseSex();
    }

    /**
     * Opens a bottom popup that reuses the photo popup layout, with its two buttons relabelled 男
     * and 女. The current sex is highlighted in orange.
     */
    private void chooseSex() {
        // Without a stored user there is no sex to show or change.
        if (bean == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        final CustomFontTextView btnMan = (CustomFontTextView) view.findViewById(R.id.btn_camera);
        final CustomFontTextView btnWoman = (CustomFontTextView) view.findViewById(R.id.btn_photo);
        CustomFontTextView btnCancel = (CustomFontTextView) view.findViewById(R.id.btn_cancel);
        if (bean.sex == 0) {
            btnMan.setTextColor(getResources().getColor(R.color.orangeText));
        } else {
            btnWoman.setTextColor(getResources().getColor(R.color.orangeText));
        }
        btnMan.setText("男");
        btnWoman.setText("女");
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹窗背景
        Drawable drawable = getResources().getDrawable(android.R.color.transparent);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setOutsideTouchable(true);
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_edit_user, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half alpha while the popup is up. The dismiss listener
        // restores full alpha, and it runs for each button and for an outside touch, because each
        // path ends in dismiss.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        btnMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Saving only happens when the choice differs. Tapping 男 while sex is already 0
                // just closes the popup and sends nothing. bean.sex is changed before the request,
                // because updateProFile reads the sex from bean rather than from preferences.
                if (bean.sex == 1) {
                    bean.sex = 0;
                    btnMan.setTextColor(getResources().getColor(R.color.orangeText));
                    btnWoman.setTextColor(getResources().getColor(R.color.whiteText));
                    updateProFile();
                }
            }
        });
        btnWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (bean.sex == 0) {
                    bean.sex = 1;
                    btnMan.setTextColor(getResources().getColor(R.color.whiteText));
                    btnWoman.setTextColor(getResources().getColor(R.color.orangeText));
                    updateProFile();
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

    @Click
    void infoLayout() {
        // The intro shares EDIT_PROFILE with the nickname, using editType 2.
        EditTextActivity_.intent(this).title("请填写个人简介").editType(2).content(infoText.getText().toString()).startForResult(EDIT_PROFILE);
    }

    @Click
    void nameLayout() {
        EditTextActivity_.intent(this).title("姓名").editType(6).content(nameText.getText().toString()).startForResult(EDIT_NAME);
    }

    @Click
    void phoneLayout() {
        EditTextActivity_.intent(this).title("手机号").editType(7).content(phoneText.getText().toString()).startForResult(EDIT_PHONE);
    }

    @Click
    void qqLayout() {
        EditTextActivity_.intent(this).title("QQ").editType(8).content(qqText.getText().toString()).startForResult(EDIT_QQ);
    }

    @Click
    void IDCardLayout() {
        EditTextActivity_.intent(this).title("身份证号").editType(9).content(IDCardText.getText().toString()).startForResult(EDIT_IDENTITY);
    }

    @Click
    void schoolLayout() {
        // Emptied before the request, because the 136 callback appends. Without this, a second tap
        // would list every school twice.
        if (schoolDatas != null) {
            schoolDatas.clear();
        }
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            startProgressDialog(this);
            // Id 136 routes the reply to the 136 branches of onFindDataCallBack or
            // onFailedCallBack, which close the progress dialog started here.
            fc.getFinder(136).listSchool2(this);
        }
    }

    /**
     * Builds one tappable row per school and highlights the row whose name equals the school
     * chosen earlier in this session. Because initUserData empties schoolName, no row is
     * highlighted on the first open.
     */
    private void showSchoolListDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_game_list);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout gameNameList = (LinearLayout) dialog.findViewById(R.id.gameNameList);
        CustomFontTextView noGameText = (CustomFontTextView) dialog.findViewById(R.id.noGameText);
        CustomFontTextView dialogTitle = (CustomFontTextView) dialog.findViewById(R.id.dialogTitle);
        dialogTitle.setText("请选择所在高校");
        if (schoolDatas.isEmpty()) {
            noGameText.setVisibility(View.VISIBLE);
            noGameText.setText("暂无高校信息");
        } else {
            for (int i = 0; i < schoolDatas.size(); i++) {
                final JsonSchoolModelBean data = schoolDatas.get(i);
                View view = inflater.inflate(R.layout.item_text, null);
                final CustomFontTextView text = (CustomFontTextView) view.findViewById(R.id.text);
                View line = view.findViewById(R.id.line);
                text.setText(data.name != null ? data.name : "");
                if (prefs.schoolName().get().equals(data.name)) {
                    text.setTextColor(getResources().getColor(R.color.orangeText));
                } else {
                    text.setTextColor(getResources().getColor(R.color.whiteText));
                }
                // Only the last row makes its separator line visible.
                if (i == schoolDatas.size() - 1) {
                    line.setVisibility(View.VISIBLE);
                }
                // A tap shows the name, stores the name and int_id in preferences for
                // updateProFile and the merge, and saves at once. There is no separate confirm
                // step.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        schoolText.setText(data.name != null ? data.name : "");
                        prefs.schoolName().put(data.name != null ? data.name : "");
                        prefs.school().put(data.int_id);
                        updateProFile();
                        Logger.i("选中高校---------:" + data.name + "------------" + data.int_id);
                        dialog.dismiss();
                    }
                });
                gameNameList.addView(view);
            }
        }
        dialog.show();
    }

    /**
     * Any result other than RESULT_OK, such as backing out of the edit screen, sends nothing.
     * Request codes not listed here fall through the switch untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case EDIT_PROFILE:
                if (resultCode == Activity.RESULT_OK) {
                    updateProFile();
                }
                break;
            case EDIT_NAME:
                if (resultCode == Activity.RESULT_OK) {
                    updateProFile();
                }
                break;
            case EDIT_PHONE:
                if (resultCode == Activity.RESULT_OK) {
                    updateProFile();
                }
                break;
            case EDIT_QQ:
                if (resultCode == Activity.RESULT_OK) {
                    updateProFile();
                }
                break;
            case EDIT_IDENTITY:
                if (resultCode == Activity.RESULT_OK) {
                    updateProFile();
                }
                break;
        }
    }


    /**
     * Without a network connection it only shows a toast. Otherwise it sends every editable field
     * at once. For example, after only the QQ was changed to "12345", the request carries
     * qq_number "12345", empty strings for the other text fields, school_id "0", and the current
     * bean.sex as text.
     */
    private void updateProFile() {
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast("网络连接异常");
        } else {
            updateUserModel = new PostUpdateUserBean();
            // Token and device id come from preferences kept elsewhere, not from bean.
            updateUserModel.token = prefs.apptoken().get();
            updateUserModel.device_id = prefs.device_id().get();
            updateUserModel.remark = prefs.description().get();
            updateUserModel.name = prefs.nickname().get();
            updateUserModel.sex = bean.sex + "";
            updateUserModel.full_name = prefs.realname().get();
            updateUserModel.phone = prefs.phone().get();
            updateUserModel.qq_number = prefs.qq().get();
            updateUserModel.idcard = prefs.identity().get();
            // An unchosen school is stored as 0, so it is sent as "0" with an empty school_name.
            updateUserModel.school_id = String.valueOf(prefs.school().get());
            updateUserModel.school_name = String.valueOf(prefs.schoolName().get());
            startProgressDialog(this);
            fc.getFinder(104).updateUserWithoutAvatar2(updateUserModel, this);
        }
    }

    /**
     * Starts the crop screen for a picked or captured image under REQUEST_CROP_PHOTO, with isClub
     * false. A null uri starts nothing.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent();
            intent.setClass(this, ClipImageActivity_.class);
            intent.setData(uri);
            intent.putExtra("isClub", false);
            startActivityForResult(intent, REQUEST_CROP_PHOTO);
        }
    }


    /**
     * Handles successful finder replies by id. Replies from other finder ids are ignored.
     */
    @Override
    public void onFindDataCallBack(int findId, Object data) {
        switch (findId) {
            case 104:
                stopProgressDialog();
                // The success toast appears even if the reply has no data, but bean is only
                // changed when data is present.
                toast("用户信息更新成功");
                JsonBaseModel<String> updateResult = (JsonBaseModel<String>) data;
                if (updateResult != null && updateResult.data != null) {
                    // Each field keeps the stored value when its preference is empty and takes the
                    // edited one otherwise. With qq "12345" and everything else empty, only
                    // qq_number changes. The preferences are not emptied afterwards, so a later
                    // save in the same visit sends "12345" again.
                    bean.setRemark(prefs.description().get().isEmpty() ? bean.remark : prefs.description().get());
                    bean.setName(prefs.nickname().get().isEmpty() ? bean.name : prefs.nickname().get());
                    // Sex was already changed on bean in chooseSex, so this sets it to the same
                    // value.
                    bean.setSex(bean.sex);
                    bean.setFull_name(prefs.realname().get().isEmpty() ? bean.full_name : prefs.realname().get());
                    bean.setPhone(prefs.phone().get().isEmpty() ? bean.phone : prefs.phone().get());
                    bean.setQq_number(prefs.qq().get().isEmpty() ? bean.qq_number : prefs.qq().get());
                    bean.setIdcard(prefs.identity().get().isEmpty() ? bean.idcard : prefs.identity().get());
                    // School id 0 means no school was picked, and the stored id is kept. Otherwise
                    // the number is stored as text, for example 17 becomes "17".
                    bean.setSchool_id(prefs.school().get() == 0 ? bean.school_id : String.valueOf(prefs.school().get()));
                    bean.setSchool_name(prefs.schoolName().get().isEmpty() ? bean.school_name : prefs.schoolName().get());
                    // The database is written before the views are refilled, so the record stays
                    // in step with what the screen shows.
                    userDao.updateUser(bean);
                    initData(bean);
                }
                if (isPhoneLogin) {
                    ActivityController.removeActivity(LoginActivity_.class.getName());
                }
                break;
            case 136:
                stopProgressDialog();
                JsonBaseModelList<JsonSchoolModelBean> schoolModel = (JsonBaseModelList<JsonSchoolModelBean>) data;
                // Schools without a name are dropped. If every entry lacks a name, the dialog
                // still opens and shows its empty-list text instead of this toast.
                if (schoolModel.data != null && schoolModel.data.size() > 0) {
                    for (JsonSchoolModelBean schoolModelBean : schoolModel.data) {
                        if (schoolModelBean.name != null) {
                            schoolDatas.add(schoolModelBean);
                        }
                    }
                    showSchoolListDialog();
                } else {
                    toast("暂无高校信息可供选择");
                }
                break;

        }
    }


    /**
     * Left empty, so a finder's finished signal has no effect here.
     */
    @Override
    public void onFinderFinishedCallBack(int findId, Object data) {

    }

    /**
     * Closes the progress dialog for every failure id, then shows the server's message or a fixed
     * fallback.
     */
    @Override
    public void onFailedCallBack(int findId, Object data) {
        stopProgressDialog();
        switch (findId) {
            case 104:
                JsonBaseModel<String> update = (JsonBaseModel<String>) data;
                toast(update.info != null ? update.info : "用户信息更新失败");
                // Code "200001" additionally opens the login screen. This activity stays open
                // underneath it.
                if (update.code != null && update.code.equals("200001")) {
                    LoginActivity_.intent(this).start();
                }
                break;
            case 136:
                // The failure payload for the school list is read as a single model, and only its
                // info text is used.
                JsonBaseModel<JsonSchoolModelBean> schoolModelFail = (JsonBaseModel<JsonSchoolModelBean>) data;
                toast(schoolModelFail.info != null ? schoolModelFail.info : "获取高校列表失败");
                break;

        }
    }

}
