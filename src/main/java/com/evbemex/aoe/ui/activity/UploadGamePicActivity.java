/*
 * Lets the user pick result screenshots, shows each as a thumbnail and uploads them together in
 * one request. Each gallery pick returns through onPickResult, is copied into the cache dir by
 * copyToCache and appended to picFiles next to a new ImageView in picLayout. commitBtn then sends
 * picFiles, the token, the device id and the id from getBattleId to finder 308, which reports back
 * through the FinderCallBack methods keyed by the same 308.
 */
package com.evbemex.aoe.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParser;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.base.JsonBaseModel;
import com.evbemex.aoe.model.post.bean.UserBaseBean;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.Prefs_;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 提交赛果: the user picks result screenshots from the gallery and uploads them for one battle
 * (finder 308). Started for result 801 by ItemSignView (battleId given) and UnCommitGameView (no
 * battleId; the battle is the round_id in jsonStr). A successful upload returns RESULT_OK.
 */
@EActivity(R.layout.activity_upload_game_pic)
public class UploadGamePicActivity extends BaseActivity implements FinderCallBack, TitleView.TitleViewClickListener {

    /**
     * Request code for the gallery pick; it differs from 801, the code callers start this screen
     * with, and only this code is routed to onPickResult.
     */
    static final int REQUEST_PICK = 802;

    @ViewById
    TitleView titleView;
    @ViewById
    LinearLayout picLayout;
    @Bean
    FinderController fc;
    @Pref
    Prefs_ prefs;
    @Extra
    String jsonStr;
    @Extra
    String title;
    @Extra
    String battleId;

    /**
     * Copies of the picked pictures in the cache dir, in the order they were picked.
     */
    private List<File> picFiles = new ArrayList<>();

    @AfterViews
    void afterViews() {
        titleView.setTitle(this, title);
        titleView.setTitleViewClickListener(this);
    }

    @Click
    void addPic() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @OnActivityResult(REQUEST_PICK)
    void onPickResult(int resultCode, Intent data) {
        // A cancelled pick, or one without a content Uri, adds nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = copyToCache(data.getData());
        if (file == null) {
            toast("图片读取失败");
            return;
        }
        // The file is added before its thumbnail, so picFiles and the children of picLayout keep
        // the same order.
        picFiles.add(file);
        // 80 dp in pixels, e.g. density 2.0 gives a 160 px square with a 20 px right margin (size
        // / 8).
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = size / 8;
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picLayout.addView(imageView, lp);
        Glide.with(this).load(file).placeholder(R.drawable.default_load_img).into(imageView);
    }

    /**
     * The picked content is copied into a file because the upload sends files.
     */
    private File copyToCache(Uri uri) {
        // picFiles.size() is the index the new file is about to get, e.g. the third pick is named
        // with _2, so two picks in the same millisecond still get distinct names.
        File file = new File(getCacheDir(), "result_" + System.currentTimeMillis() + "_" + picFiles.size() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Click
    void commitBtn() {
        // At least one picture is required and the network must be up; failing either check only
        // shows a toast and sends nothing.
        if (picFiles.isEmpty()) {
            toast("请选择赛果图片");
            return;
        }
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            return;
        }
        UserBaseBean bean = new UserBaseBean();
        bean.token = prefs.apptoken().get();
        bean.device_id = prefs.device_id().get();
        startProgressDialog(this);
        // This activity is passed as the callback, so the outcome arrives in onFindDataCallBack or
        // onFailedCallBack with type 308, where the dialog opened above is closed.
        fc.getFinder(308).newUploadCompetResult(bean, this, picFiles, getBattleId());
    }

    /**
     * The battleId extra when given, otherwise round_id from jsonStr.
     */
    private String getBattleId() {
        if (battleId != null) {
            return battleId;
        }
        // Reached only when no battleId extra was given; jsonStr must then be a JSON object
        // holding round_id.
        return JsonParser.parseString(jsonStr).getAsJsonObject().get("round_id").getAsString();
    }

    @Override
    public void onFindDataCallBack(int type, Object obj) {
        switch (type) {
            case 308:
                stopProgressDialog();
                JsonBaseModel<String> model = (JsonBaseModel<String>) obj;
                // The server's info text is shown when non-empty, otherwise a fixed success text.
                toast(model.info != null && !model.info.isEmpty() ? model.info : "赛果提交成功，请等待审核");
                // RESULT_OK reaches the caller's request 801 handler, e.g. onSubmitSuccess in
                // UnCommitGameListActivity_ or RecentScheduleActivity_.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onFailedCallBack(int type, Object obj) {
        switch (type) {
            case 308:
                // On failure the screen stays open with picFiles intact, so the user can press
                // commit again.
                stopProgressDialog();
                JsonBaseModel model = (JsonBaseModel) obj;
                toast(model.info != null && !model.info.isEmpty() ? model.info : "赛果提交失败");
                break;
        }
    }

    @Override
    public void onFinderFinishedCallBack(int type, Object obj) {
        switch (type) {
            case 308:
                stopProgressDialog();
                break;
        }
    }

    @Override
    public void titleLeftClick() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }

    @Override
    public void titleRightClick() {

    }
}
