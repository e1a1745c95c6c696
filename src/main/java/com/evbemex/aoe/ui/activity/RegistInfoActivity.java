/*
 * Collects and submits the profile details (name, phone, QQ number, ID card, school) for a user,
 * prefilled from the locally stored user when prefs hold a user id. Submitting validates the
 * fields, then sends an update (104). Success sets haveinfo to 1 and requests the profile (103),
 * whose callback stores the user and then requests the game list (108) on both of its branches.
 * The 108 callback refreshes the game data and finishes the screen. Tapping the school field
 * fetches a school list (136) into a picker dialog, and the picked id is kept in prefs until
 * submit. Back and the title's left button both open a confirmation dialog; confirming runs the
 * same 103→108 refresh under RESULT_CANCELED.
 */
package com.evbemex.aoe.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.ActivityController;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.UserDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.json.base.JsonBaseModelList;
import com.evbemex.aoe.model.json.bean.JsonSchoolModelBean;
import com.evbemex.aoe.model.json.bean.ResGameInfoBean;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
import com.evbemex.aoe.model.post.PostSelfInfoModel;
import com.evbemex.aoe.model.post.bean.PostUpdateUserBean;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 注册信息补充.
 */
@EActivity(R.layout.activity_regist_info)
public class RegistInfoActivity extends BaseActivity implements FinderCallBack,TitleView.TitleViewClickListener{

    @ViewById
    TitleView          titleView;
    /**
     * et_regist_school is a text view rather than an input; tapping it opens the school picker.
     */
    @ViewById
    CustomFontEditText et_regist_name,et_regist_phone,et_regist_qq,et_regist_userId;
    @ViewById
    CustomFontTextView et_regist_school;
    @ViewById
    LinearLayout       compInfoLayout;

    /**
     * Each getFinder number here matches a case in the callback switches below.
     */
    @Bean
    FinderController   fc;
    @Pref
    Prefs_ prefs;

    /**
     * PhoneLoginActivity passes true; when it is set, the 108 callback removes LoginActivity_ from
     * ActivityController before finishing.
     */
    @Extra
    boolean isPhoneLogin;

    @Bean(GameDaoImpl.class)
    GameDao gameDao;
    @Bean(UserDaoImpl.class)
    UserDao userDao;

    /**
     * Cleared before each fetch and refilled only with entries whose name is non-null, so the
     * dialog lists only the latest response.
     */
    private List<JsonSchoolModelBean> schoolDatas = new ArrayList<>();

    private int haveinfo;//0代表信息没有完善

    /**
     * True while the back confirmation is in progress, so the 108 callback keeps the result set
     * there instead of RESULT_OK.
     */
    boolean leftClick = false;

    /**
     * The locally stored user, loaded in afterViews; it stays null when prefs hold no user id.
     */
    private UserInfoBean bean;

    @AfterInject
    void afterInject(){

    }

    @AfterViews
    void afterViews(){
        titleView.setTitle(this, "个人信息");
        titleView.setTitleViewClickListener(this);
        // No school is picked yet on this screen; id 0 leaves the stored one as it is.
        prefs.school().put(0);
        haveinfo = prefs.haveinfo().get();
        // PhoneLoginActivity writes "" here when haveinfo is 0, so that path skips the query and
        // shows the fill-in toast instead.
        if(!prefs.userId().get().equals("")){
            bean = userDao.queryUser(Integer.valueOf(prefs.userId().get()));
        }
        if(bean!=null){
            initData(bean);
        }else{
            toast("请填写注册信息");
        }
    }

    @Touch
    void compInfoLayout(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 初始化数据.
     * @param bean
     */
    private void initData(UserInfoBean bean){
        if(bean != null){
            et_regist_name.setText(bean.full_name != null ? bean.full_name : "");
            et_regist_phone.setText(bean.phone != null ? bean.phone : "");
            et_regist_qq.setText(bean.qq_number != null ? bean.qq_number : "");
            et_regist_school.setText(bean.school_name != null ? bean.school_name : "");
            et_regist_userId.setText(bean.idcard != null ? bean.idcard : "");
        }
    }
    /**
     * 检验信息.
     */
    private boolean checkInfo(){
        // Returns true when a field fails, the opposite sense of "valid". Only the first failing
        // field in the order name, phone, phone format, QQ, ID card, ID format gets a toast; the
        // school text is read but not checked.
        boolean hasNull = false;
        String realName, phone, qqNumber, idCard,school;
        realName = et_regist_name.getText().toString();
        phone    = et_regist_phone.getText().toString();
        qqNumber = et_regist_qq.getText().toString();
        idCard   = et_regist_userId.getText().toString();
        school = et_regist_school.getText().toString();
        if (TextUtils.isEmpty(realName)){
            hasNull = true;
            toast("请填写您的姓名");
        } else if (TextUtils.isEmpty(phone)){
            hasNull = true;
            toast("请填写您的手机号");
        } else if (!AndroidUtil.isMobile(phone)){
            hasNull = true;
            toast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(qqNumber)){
            hasNull = true;
            toast("请填写您的QQ号");
        } else if (TextUtils.isEmpty(idCard)){
            hasNull = true;
            toast("请填写您的身份证号");
        } else if (!AndroidUtil.isIdCard(idCard)){
            hasNull = true;
            toast("请输入正确的身份证号");
        }

        return hasNull;
    }

    @Click
    void btn_regist_info(){

        // A true result means a toast was already shown, so the click does nothing more.
        if (checkInfo()){

        } else if(!AndroidUtil.isNetworkConnected(this)) {
            toast("网络连接异常");
        }else {

            PostUpdateUserBean model = new PostUpdateUserBean();
            model.token      = prefs.apptoken().get();
            model.device_id  = prefs.device_id().get();
            model.full_name  = et_regist_name.getText().toString();
            model.phone      = et_regist_phone.getText().toString();
            model.qq_number  = et_regist_qq.getText().toString();
            model.idcard     = et_regist_userId.getText().toString();
            // school_id comes from prefs, not from the text field: it is 0 from afterViews until a
            // pick, and picking an entry with int_id 7 sends "7".
            model.school_id  = String.valueOf(prefs.school().get());
            model.school_name = et_regist_school.getText().toString();
            startProgressDialog(RegistInfoActivity.this);
            // The progress dialog is stopped in the 104 callback or in onFailedCallBack.
            fc.getFinder(104).updateUserWithoutAvatar2(model, this);
        }

    }

    @Click
    void et_regist_school(){
        if(schoolDatas != null){
             schoolDatas.clear();
        }
        if(AndroidUtil.isNetworkConnected(this)){
            startProgressDialog(this);
            fc.getFinder(136).listSchool2(this);
        }
    }

    /**
     * 显示学校选项dialog.
     */
    private void showSchoolListDialog(){
        // Builds one clickable row per entry in schoolDatas, or an empty-state text when the list
        // is empty. A row is orange when its name equals the stored clubGameName value and white
        // otherwise.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_game_list);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout gameNameList       = (LinearLayout)dialog.findViewById(R.id.gameNameList);
        CustomFontTextView noGameText  = (CustomFontTextView)dialog.findViewById(R.id.noGameText);
        CustomFontTextView dialogTitle = (CustomFontTextView)dialog.findViewById(R.id.dialogTitle);

        dialogTitle.setText("请选择所在高校");
        if(schoolDatas.isEmpty()){
            noGameText.setVisibility(View.VISIBLE);
            noGameText.setText("暂无高校信息");
        } else {
            for (int i = 0; i < schoolDatas.size(); i ++) {

                final JsonSchoolModelBean data = schoolDatas.get(i);
                View schoolItem = LayoutInflater.from(this).inflate(R.layout.item_text, null);
                CustomFontTextView text = (CustomFontTextView)schoolItem.findViewById(R.id.text);
                View line      = schoolItem.findViewById(R.id.line);

                text.setText(data.name != null ? data.name : "");
                if(prefs.clubGameName().get().equals(data.name)){
                    text.setTextColor(getResources().getColor(R.color.orangeText));
                } else {
                    text.setTextColor(getResources().getColor(R.color.whiteText));
                }

                // Only the last row shows its divider line.
                if(i == schoolDatas.size() -1) line.setVisibility(View.VISIBLE);

                schoolItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_regist_school.setText(data.name != null ? data.name : "");
                        prefs.schoolName().put(data.name != null ? data.name : "");
                        // This int_id is what btn_regist_info later sends as school_id.
                        prefs.school().put(data.int_id);
                        Logger.i("选中高校---------:" + data.name + "------------" + data.name);
                        dialog.dismiss();
                    }
                });
                gameNameList.addView(schoolItem);
            }
        }
        dialog.show();
    }

    @Override
    public void onFindDataCallBack(int what, Object bean) {
        switch (what) {
            case 104:
                stopProgressDialog();
                toast("用户信息注册成功。");
                JsonBaseModel<String> jsonBaseModel = (JsonBaseModel<String>) bean;
                // haveinfo becomes 1 and the refresh runs only when the response carries data;
                // otherwise the success toast shows and the screen stays open.
                if(jsonBaseModel != null && jsonBaseModel.data != null){
                    prefs.haveinfo().put(1);
                    //注册成功重新获取用户信息
                    getUserInfo();
                }
                break;

            case 136:
                stopProgressDialog();
                JsonBaseModelList<JsonSchoolModelBean> schoolModel = (JsonBaseModelList<JsonSchoolModelBean>)bean;
                // Entries without a name are dropped; a null or empty response shows a toast and
                // no dialog.
                if(schoolModel.data != null && schoolModel.data.size() > 0){

                    for(JsonSchoolModelBean data : schoolModel.data){
                        if(data.name != null)
                        schoolDatas.add(data);
                    }
                    showSchoolListDialog();
                } else {
                      toast("暂无高校信息可供选择");
                }
                break;

            case 103:   //获取用户信息
                // The dialog stops here, so the following 108 request runs without a progress
                // dialog.
                stopProgressDialog();
                JsonBaseModel<UserInfoBean> jsonbean = (JsonBaseModel<UserInfoBean>) bean;
                System.out.println("GET_SELF_PROFILE_FIND2");
                if (jsonbean != null) {
                    prefs.userId().put("" + jsonbean.data.int_id);
                    userDao.crateUser(jsonbean.data);

                    if (jsonbean.data.is_read) {
                        prefs.hasNotify().put(true);
                    } else {
                        prefs.hasNotify().put(false);
                    }
                } else {
                    if (jsonbean.info != null) {
                        toast(jsonbean.info);
                    }
                }

                UserBaseBean userBean = new UserBaseBean();
                userBean.token = prefs.apptoken().get();
                userBean.device_id = prefs.device_id().get();
                // Runs after either branch above, so the game list is requested even when the
                // profile response is null.
                fc.getFinder(108).getAllGameList(userBean, this);


                break;

            case 108:
                JsonBaseModel<ResGameInfoBean> gameBean = (JsonBaseModel<ResGameInfoBean>) bean;
                // A null or empty game list leaves the screen open, and this is the only place the
                // save and back-dialog paths finish.
                if (gameBean.data.getList() != null && gameBean.data.getList().size() > 0) {
                    gameDao.updateGameList(gameBean.data.getList());
                    //在此处实时更新内存中的本地市场中的游戏数据
                    DataMemoryInstance.getInstance().myGameList    = gameDao.getMyGameList();
                    DataMemoryInstance.getInstance().otherGameList = gameDao.getOtherGameList();
                    // RESULT_OK is set only for a completed save. A skip from the back
                    // dialog keeps the RESULT_CANCELED set there.
                    if(!leftClick){
                       setResult(RESULT_OK);
                    }

                    if (isPhoneLogin) {
                        ActivityController.removeActivity(LoginActivity_.class.getName());
                    }
                    finish();
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onFailedCallBack(int what, Object error) {
        stopProgressDialog();
        JsonBaseModel baseModel;
        switch (what) {
            case 104:
                JsonBaseModel failureModel = (JsonBaseModel) error;
                // Code "200001" gets a fixed resource message; any other code shows the server's
                // info text only when it is non-empty.
                if (failureModel.code.equals("200001")) {
                    toast(getString(R.string.toast_login_issue));
                } else if (failureModel.info != null && !failureModel.info.isEmpty()) {
                    toast(failureModel.info);
                }
                break;
            case 103:
                baseModel = (JsonBaseModel) error;
                stopProgressDialog();
                // A generic failure toast is shown first, followed by the server's info text when
                // present.
                toast("操作失败");
                if (baseModel.info != null) {
                    toast(baseModel.info);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onFinderFinishedCallBack(int what, Object error) {

    }


    @Override
    public void onBackPressed() {
        titleLeftClick();
    }

    @Override
    public void titleLeftClick() {
        // Set before the dialog shows so the 108 callback sees it if the user confirms; the
        // negative button resets it.
        leftClick = true;
        if(leftClick){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the user must press one of the two buttons and leftClick always
            // ends in a defined state.
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.regist_dialog_msg));
            builder.setPositiveButton(getString(R.string.regist_dialog_ok),new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    dialogInterface.dismiss();
                    // The screen then refreshes the profile and
                    // game list and finishes in the 108 callback.
                    setResult(RESULT_CANCELED);
                    startProgressDialog(RegistInfoActivity.this);
                    getUserInfo();
                }
            });

            builder.setNegativeButton(getString(R.string.regist_dialog_no), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Clears the flag so a later successful save again reports RESULT_OK.
                    leftClick = false;
                    dialog.dismiss();
                }
            });
            builder.create().show();

        } else {
            ActivityController.removeActivity(LoginActivity_.class.getName());
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void titleRightClick() {

    }

    /**
     * Sends request 103 with the stored token and device id; its callback continues the chain into
     * the 108 game-list step.
     */
    private void getUserInfo(){
        //重新获取用户信息个人信息
        PostSelfInfoModel selfInfoModel = new PostSelfInfoModel();

        selfInfoModel.token      = prefs.apptoken().get();
        selfInfoModel.device_id  = prefs.device_id().get();
        System.out.println("暂时不填写信息:"+selfInfoModel.toString());
       fc.getFinder(103).getSelfProFile2(selfInfoModel, this);
    }
}
