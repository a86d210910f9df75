// Stand-in for app-update (azhon): not served by any registry; written from the app's calls.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK from a URL into the app's external (else internal) cache folder on a background
 * thread, reporting start, progress, completion and errors to the configured listener.
 */
public class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private String apkVersionName;
    private String apkDescription;
    private int apkVersionCode;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    /** Starts the download unless one is already running. */
    public void download() {
        // The download starts at once. The version code, name, description, icon and newer-toast
        // settings are never read, whereas the library first compares the version code with the
        // installed app and shows its update dialog.
        if (downloading || apkUrl == null) return;
        downloading = true;
        OnDownloadListener l = configuration.getOnDownloadListener();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, apkName);
        post(l, "start", () -> l.start());
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                if (conn.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + apkUrl);
                }
                int max = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int total = 0;
                    int reported = -1;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        total += n;
                        // one report per percent (per 64 KiB when the size is unknown)
                        int step = max > 0 ? (int) (total * 100L / max) : total >> 16;
                        if (step != reported) {
                            reported = step;
                            int progress = total;
                            post(l, null, () -> l.downloading(max, progress));
                        }
                    }
                }
                // On success this stub only calls done. It posts no notification and never opens
                // the install page, which the library does when showNotification and
                // jumpInstallPage are set.
                post(l, "done", () -> l.done(apk));
            } catch (Exception e) {
                if (configuration.isEnableLog()) Log.e("DownloadManager", "download failed", e);
                apk.delete();
                post(l, "error", () -> l.error(e));
            } finally {
                if (conn != null) conn.disconnect();
                downloading = false;
            }
        }, "apk-download").start();
    }

    private void post(OnDownloadListener l, String what, Runnable r) {
        if (what != null && configuration.isEnableLog()) Log.d("DownloadManager", what);
        if (l != null) main.post(r);
    }
}
