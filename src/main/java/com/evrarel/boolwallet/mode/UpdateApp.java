/*
 * Checks a server for a newer Android build and hands any newer one to the update library's
 * DownloadManager. autoCheckUpdate limits checks to one a day per instance through
 * preCheckVersionTime, and checkUpdate posts the request through APIRequest. The reply is parsed
 * in checkUpdateCall on MyHandler, and downLoadAPK sets up the dialog and starts the download from
 * the reply's Data fields.
 */
package com.evrarel.boolwallet.mode;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;
import com.evrarel.boolwallet.inc.MyHandler;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateApp {
    private Context myContext;
    private MyHandler myHandler;
    static final String TAG = "UpdateApp";
    private DownloadManager manager;
    private APIRequest apiRequest;
    private MyFunction myFunc = new MyFunction();

    public UpdateApp(Context context) {
        this.myContext = context;
        this.apiRequest = new APIRequest(context, this);
        this.myHandler = new MyHandler();
    }

    /**
     * Seconds since the epoch of the last checkUpdate call on this instance; it starts at 0, so
     * the first autoCheckUpdate always checks.
     */
    private long preCheckVersionTime = 0;

    public void autoCheckUpdate() {
        //时间间隔超过1天，自动检查版本更新
        long nowTime = System.currentTimeMillis() / 1000L;
        // 86400 seconds: a check at t=1000 blocks automatic checks until nowTime passes 87400. A
        // direct checkUpdate call does not wait for this gap.
        if ((nowTime - this.preCheckVersionTime) > (24 * 60 * 60L)) {
            this.checkUpdate(false);
        }
    }

    public void checkUpdate(boolean isShowAlert) {
        try {
            // Stamped before the request is sent, so a request that fails or gets no reply still
            // holds back automatic checks for a day.
            this.preCheckVersionTime = (System.currentTimeMillis() / 1000L);
            ContentValues post = new ContentValues();
            post.put("IsShowAlert", isShowAlert);
            post.put("ScriptPath", "version/android");
            // The string names checkUpdateCall below, whose parameters take the request values and
            // the reply text.
            this.apiRequest.post(post, "checkUpdateCall");
        } catch (Exception e) {
            Log.e(TAG, "checkUpdate: ", e);
        }
    }

    public void checkUpdateCall(final ContentValues requestDataDic, final String returnText) {
        // Parsing and starting the download are posted to MyHandler, so they run on that handler's
        // thread, not the caller's.
        myHandler.post(() -> {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject myObj = new JSONObject(returnText);
                    // Only a reply with Code 200 goes on; an empty reply, another code or any
                    // JSONException leaves things unchanged and reports nothing.
                    if (myObj.has("Code") && (myObj.getInt("Code") == 200)) {
                        JSONObject myData = this.myFunc.getJsonObject(myObj, "Data");
                        int NewVersionCode = myData.getInt("VersionCode");
                        // Only a VersionCode strictly above this fixed value starts a download; an
                        // equal or lower one is skipped.
                        if (NewVersionCode > 20210910) {
                            this.downLoadAPK(myData);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    private void downLoadAPK(JSONObject myData) {
        try {
            // IsForce equal to 1 makes the upgrade forced. If IsForce, Url, Version, Message or
            // VersionCode is missing, the read throws and the error is logged below, so no
            // download starts.
            UpdateConfiguration configuration = new UpdateConfiguration()
                    .setEnableLog(true)//输出错误日志
                    .setJumpInstallPage(true)//下载完成后跳转安装页面
                    .setDialogProgressBarColor(Color.parseColor("#E743DA"))//进度条颜色
                    .setDialogButtonTextColor(Color.WHITE)
                    .setShowNotification(true)//下载时是否显示通知栏进度
                    .setShowBgdToast(false)//是否在app退到后台时弹土司提示
                    .setForcedUpgrade(myData.getInt("IsForce") == 1)//是否强制更新
                    .setOnDownloadListener(new OnDownloadListener() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void done(File apk) {
                        }

                        @Override
                        public void downloading(int max, int progress) {
                        }

                        @Override
                        public void error(Exception e) {
                        }

                        @Override
                        public void cancel() {
                        }
                    });//下载的状态
            // The shared DownloadManager instance for this context; this call sets its name, URL,
            // version details and configuration before download() runs.
            this.manager = DownloadManager.getInstance(this.myContext);
            this.manager.setApkName("boolwallet.apk")
                    .setApkUrl(myData.getString("Url"))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setShowNewerToast(true)
                    .setConfiguration(configuration)
                    .setApkVersionName(myData.getString("Version"))
                    .setApkDescription(myData.getString("Message"))
                    .setApkVersionCode(myData.getInt("VersionCode"))
                    .download();
        } catch (Exception e) {
            Log.e(TAG, "downLoadAPK: ", e);
        }
    }
}
