/*
 * Handles the main screen's start-up work: a runtime permission request and an update check.
 * checkUpdate fetches an UpdateEntity, and handleUpdate compares the installed version name with
 * the server's version and shows a dialog only when the app is older. Confirming leads either
 * straight to an APK download or to the Play Store, which first tries the market app, then the web
 * page, then the direct download. A downloaded APK goes to the installer only after
 * isSignedLikeThisApp matches its package name and signature set; otherwise it is deleted. The
 * force flag decides whether the dialog can be cancelled and whether declining ends the process.
 */
package com.evrarel.boolwallet.ui.presenter

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Process
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.UpdateEntity
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.contract.MainContract
import com.evrarel.boolwallet.myui.dialog.CommonDialog
import com.evrarel.boolwallet.ui.dialog.ProgressDialog
import com.evrarel.boolwallet.utils.CommonUtils
import com.evrarel.boolwallet.utils.DownloadUtil
import com.evrarel.boolwallet.utils.RxUtil
import io.github.g00fy2.versioncompare.Version
import com.yanzhenjie.permission.AndPermission
import java.io.File
import javax.inject.Inject
import kotlin.system.exitProcess

class MainPresenter @Inject constructor(httpManager: HttpManager) :
        RxPresenter<MainContract.View>(httpManager), MainContract.Presenter {

    /**
     * Asks for camera, storage read/write and audio recording at runtime; the grant or denial is
     * not passed on to the view.
     */
    override fun getPermission(activity: SimpleActivity) {

        try {

            AndPermission.with(activity)
                    .runtime()
                    .permission("android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.RECORD_AUDIO")
                    .onGranted { p0 ->
                    }.onDenied { p0 ->
                    }.start()

        } catch (e: Exception) {

        }
    }

    override fun checkUpdate() {

        val subscriber = httpManager.checkUpdate()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<UpdateEntity>(mView!!) {
                    override fun onSuccess(data: UpdateEntity) {
                        handleUpdate(data)
                    }
                })
        addSubscribe(subscriber)
    }

    private fun toGooglePlay(updateEntity: UpdateEntity) {

        // The market: URI names this app's own package, and setPackage limits the intent to the
        // Play Store app.
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + AppUtils.getAppPackageName()))
        intent.setPackage("com.android.vending")
        // NEW_TASK lets startActivity run from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity returns null when no installed app can handle the intent, which triggers
        // the next fallback.
        if (intent.resolveActivity(mView!!.getContext().packageManager) != null) {
            mView!!.getContext().startActivity(intent)
        } else //google play
        {
            val intent2 = Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName()))
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent2.resolveActivity(mView!!.getContext().packageManager) != null) {
                mView!!.getContext().startActivity(intent2)
            } else {
                // With neither the store app nor a browser available, the APK is downloaded from
                // the server URL instead.
                showProgressDialog(updateEntity.url)
            }
        }
    }

    private fun handleUpdate(updateEntity: UpdateEntity) {

        // For example, installed "1.2.0" and server "1.3.0" give true and show the dialog; an
        // equal or higher installed version shows nothing.
        val checkUp = Version(AppUtils.getAppVersionName()).isLowerThan(updateEntity.version)
        val isForce = updateEntity.isForce

        if (checkUp) {

            CommonDialog.Builder(mView?.getContext())
                    .setTitle(AppContext.getString_(R.string.t304))
                    .setContentText(updateEntity.message)
                    .setLeftText(if (isForce == 1) AppContext.getString_(R.string.t305) else AppContext.getString_(R.string.t_cancel))
                    .setRightText(AppContext.getString_(R.string.t_confirm))
                    .setCancelable(isForce == 0)
                    .setListener(object : CommonDialog.OnButtonclickListener {
                        override fun onClickButton(clickId: Int) {

                            if (clickId == CommonDialog.CLICK_POS_RIGHT) {

                                // Only an exact match of this country literal downloads the APK
                                // directly; any other value, including null, goes through
                                // toGooglePlay.
                                if (updateEntity.country == "中国") {

                                    showProgressDialog(updateEntity.url)
                                } else {

                                    toGooglePlay(updateEntity)
                                }

                            } else {

                                // Declining a forced update closes every activity and then ends
                                // the process, so the app cannot keep running on the old version.
                                if (isForce == 1) {

                                    ActivityUtils.finishAllActivities()
                                    Process.killProcess(Process.myPid())
                                    exitProcess(0)
                                }
                            }
                        }
                    }).show()
        }
    }

    private fun showProgressDialog(downUrl: String?) {

        // Without a view context, no dialog or download starts; the context must be an Activity
        // because of the cast and runOnUiThread below.
        val context = (mView?.getContext()) ?: return
        val activity = context as Activity
        val progressDialog = ProgressDialog(activity)
        progressDialog.show()
        val path = CommonUtils.getPath(Environment.DIRECTORY_DOWNLOADS)

        try {

            // The APK is always written under the same name in the downloads directory, so each
            // new download targets the same file.
            DownloadUtil.get().download(downUrl, path, "boolwallet.apk",
                    object : DownloadUtil.OnDownloadListener {
                        override fun onDownloadSuccess(file: File?) {

                            progressDialog.dismiss()

                            try {
                                // A missing file or one that fails the signature check is deleted
                                // and not installed, and no message is shown; exceptions from the
                                // check end in the catch below.
                                if (file == null || !isSignedLikeThisApp(file)) {
                                    file?.delete()
                                    return
                                }
                                AndPermission.with(AppContext.getContext())
                                        .install()
                                        .file(file)
                                        .start()
                            } catch (e: Exception) {

                            }
                        }

                        override fun onDownloading(progress: Int) {
                            // Progress is posted to the activity's UI thread before the dialog is
                            // touched.
                            activity.runOnUiThread {
                                progressDialog.setProgress(progress)
                            }
                        }

                        // Failure dismisses the dialog and shows a fixed error text on the UI
                        // thread.
                        override fun onDownloadFailed(e: Exception?) {
                            activity.runOnUiThread {
                                progressDialog.dismiss()
                                mView?.showErrorMsg("download error")
                            }
                        }
                    })
        } catch (e: Exception) {

            mView?.showErrorMsg("download error")
            progressDialog.dismiss()
        }
    }

    /**
     * GET_SIGNATURES and the signatures field are deprecated, which is why the warning is
     * suppressed.
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(file: File): Boolean {
        val pm = AppContext.getContext().packageManager
        val packageName = AppUtils.getAppPackageName()
        // Returns false when the archive cannot be parsed and getPackageArchiveInfo returns null.
        val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES) ?: return false
        // The APK must declare this app's own package name, or it is rejected before signatures
        // are compared.
        if (archive.packageName != packageName) return false
        val installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val archiveSigs = archive.signatures ?: return false
        val installedSigs = installed.signatures ?: return false
        // An empty archive signature list is rejected outright, so two empty sets can never count
        // as a match.
        if (archiveSigs.isEmpty()) return false
        // Compares the two sets of signature strings, ignoring order and duplicates; for example,
        // {A} against {A} is true, while {A,B} against {A} is false.
        return archiveSigs.map { it.toCharsString() }.toSet() == installedSigs.map { it.toCharsString() }.toSet()
    }
}
