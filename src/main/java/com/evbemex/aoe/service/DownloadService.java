/*
 * onStartCommand reads the apk url and the version code from the start intent and returns at once,
 * leaving a new thread to fetch the file into the app's external downloads directory. If the
 * download returns a file, the thread opens the system installer on it; either way it then calls
 * stopSelf(startId). Each start gets its own thread, and stopSelf with a start id stops the
 * service only when that id is the latest start. onBind returns null, so the service cannot be
 * bound.
 */
package com.evbemex.aoe.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's apk (extras "apkUrl" and "versionCode", sent by MainActivity) on a
 * worker thread, hands it to the package installer and stops.
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String apkUrl = intent.getStringExtra("apkUrl");
        final String versionCode = intent.getStringExtra("versionCode");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = download(apkUrl, versionCode);
                if (apk != null) {
                    install(apk);
                }
                stopSelf(startId);
            }
        }).start();
        // START_NOT_STICKY: if the process is killed mid-download the service is not restarted, so
        // that download is simply dropped.
        return START_NOT_STICKY;
    }

    private File download(String apkUrl, String versionCode) {
        // Uses the app-specific external downloads directory; mkdirs creates it on first use and
        // does nothing if it already exists.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // Naming the file by version code means a second download of the same version overwrites
        // it, e.g. versionCode "12" always writes aoe_12.apk.
        File apk = new File(dir, "aoe_" + versionCode + ".apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            // Both streams are closed in finally, so a failed read still releases the output file
            // and the connection's input stream.
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return apk;
        } catch (Exception e) {
            Logger.e("apk download failed:" + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From API 24 a file:// uri may not leave the app, so the file goes out through the
        // manifest's FileProvider.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            // The installer reads the file through the content uri, so it needs this read grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
