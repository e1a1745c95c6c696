/*
 * Shows the image from the launching Intent's data URI in a crop view. On confirm it writes the
 * cropped bitmap as a JPEG into a folder on external storage. The saved path goes into one of two
 * preferences, chosen by the isClub extra, and the file URI is returned as the activity result.
 * Cancel and the title's left button finish without setting a result. If write permission is
 * missing, confirm only requests it, and the user has to press it again.
 */
package com.evbemex.aoe.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.view.ClipViewLayout;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_clip_image)
public class ClipImageActivity extends BaseActivity {

    @ViewById
    CustomFontTextView titleName;

    @ViewById
    ClipViewLayout clipViewLayout1;
    @ViewById
    ClipViewLayout clipViewLayout2;

    @ViewById
    TitleView titleView;

    private int type;

    @Pref
    Prefs_ prefs;

    private boolean isClub;

    @AfterViews
    void afterViews() {
        // If the extra is missing, isClub defaults to false, which sends the saved path to the
        // user head preference.
        isClub = getIntent().getBooleanExtra("isClub", false);

        titleView.setTitle(this, R.string.cutPic);
        clipViewLayout1.setVisibility(View.VISIBLE);
        // Only the first crop view is used, and the second stays hidden.
        clipViewLayout2.setVisibility(View.GONE);
        clipViewLayout1.setImageSrc(getIntent().getData());
        Logger.i("clip-----------------------" + getIntent().getData().getPath());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Click
    void cancelBtn() {
        finish();
    }

    @Click
    void titleLeftLayout() {
        finish();
    }

    @Click
    void chooseBtn() {
        generateUriAndReturn();
    }

    /**
     * Both storage permissions are requested together, though only the write permission is
     * checked.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * 生成Uri并且通过 Intent返回
     */
    private void generateUriAndReturn() {


        // 防止权限出问题导致图片找不到
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Without write permission nothing is cropped or saved in this call.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        } else {

            // 调用返回剪切图
            Bitmap zoomedCropBitmap = clipViewLayout1.clip();

            // A null crop result ends the method without finishing the activity.
            if (zoomedCropBitmap == null) {
                Logger.i("android------zoomedCropBitmap == null");
                return;
            }

            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MrKO";
            File file = new File(dirPath);
            // mkdir creates only the last level of the path.
            if (!file.exists()) { // 不存在自动创建一个
                file.mkdir();
            }

            // Naming the file after the current time in milliseconds keeps successive crops from
            // overwriting each other.
            String fileName = "mrkoCrop" + System.currentTimeMillis() + ".jpg";
            String imgPath = dirPath + "/" + fileName;
            File mSaveFile = new File(imgPath);
            Logger.i("裁剪获取到的图片path----" + imgPath);
            // The media scan is requested before the file is written below, using the same path as
            // imgPath rebuilt from separator parts.
            MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MrKO" + File.separator
                    + fileName}, null, null);

            // Uri.fromFile gives a file URI, so openOutputStream writes straight to that path.
            Uri mSaveUri = Uri.fromFile(mSaveFile);

            if (mSaveUri != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = getContentResolver().openOutputStream(mSaveUri);
                    if (outputStream != null) {
                        // JPEG at quality 90 out of 100.
                        zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    }
                } catch (IOException ex) {
                    // After this log entry the path is still stored and returned below.
                    Logger.i("android------Cannot open file:" + mSaveUri);
                } finally {
                    // The stream is closed whether or not opening or compressing threw.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                // Clubs store the path as the team icon, and everything else stores it as the user
                // head.
                if (isClub) {

                    prefs.localTeamIconPath().put(imgPath);

                } else {


                    prefs.localUserHeadPath().put(imgPath);

                }
                Intent intent = new Intent();
                intent.setData(mSaveUri);
                // The caller gets the file URI as the Intent data together with RESULT_OK.
                setResult(RESULT_OK, intent);

                finish();
            }
        }
    }
}
