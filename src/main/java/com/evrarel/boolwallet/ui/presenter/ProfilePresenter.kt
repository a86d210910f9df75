/*
 * Manages the avatar. takePhoto opens a Matisse single-image picker. openCarema asks for the
 * camera permission, creates a target file, reports its path to the view and starts the camera.
 * uploadPhoto reads a file, Base64-encodes it, uploads it and caches the returned account. The
 * request codes 17 and 18 used here must match the ones the activity checks on its result.
 */
package com.evrarel.boolwallet.ui.presenter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.util.Base64
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.contract.ProflieContract
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import com.yanzhenjie.permission.AndPermission
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.File
import javax.inject.Inject

/**
 * Avatar: pick from the gallery (request 17) or take a photo (request 18); ProfileActivity's
 * onActivityResult hands the file path back to uploadPhoto.
 */
class ProfilePresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<ProflieContract.View>(httpManager), ProflieContract.Presenter {

    override fun takePhoto(mActivity: Activity) {
        Matisse.from(mActivity)
            .choose(MimeType.ofImage())
            .maxSelectable(1)
            .imageEngine(GlideEngine.instance)
            .forResult(17)
    }

    override fun openCarema(mActivity: Activity) {
        try {
            AndPermission.with(mActivity)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted {
                    // Falls back to the internal cache folder when external files storage is
                    // unavailable, so a null directory does not stop the capture.
                    val dir = mActivity.getExternalFilesDir("photo") ?: mActivity.cacheDir
                    dir.mkdirs()
                    // The millisecond timestamp in the name keeps a new capture from overwriting a
                    // file from an earlier capture.
                    val file = File(dir, "avatar_${System.currentTimeMillis()}.jpg")
                    // The path is handed over before the camera starts, so request 18 can upload it.
                    mView?.onGetCaremaPhotoPath(file.absolutePath)
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The camera app writes the full image to this Uri, and the write-permission
                    // flag lets it write there.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(file))
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    mActivity.startActivityForResult(intent, 18)
                }
                .onDenied {
                    // On denial no file is created, the view receives no path and the camera is
                    // not started.
                    ToastUtils.showLong(AppContext.getString_(R.string.t194))
                }
                .start()
        } catch (e: Exception) {
        }
    }

    /**
     * The image goes up Base64-encoded in the "Photo" field; the server answers with the account,
     * whose photo is the stored relative path.
     */
    override fun uploadPhoto(filePath: String) {
        // Reads the whole file into memory. A missing or unreadable file gives null and an empty
        // file gives zero bytes; both are reported through showErrorMsg and no request is sent.
        val bytes = FileIOUtils.readFile2BytesByStream(filePath)
        if (bytes == null || bytes.isEmpty()) {
            mView?.showErrorMsg(AppContext.getString_(R.string.t164))
            return
        }
        // NO_WRAP keeps the Base64 text on a single line with no line breaks.
        val photo = Base64.encodeToString(bytes, Base64.NO_WRAP)
        addSubscribe(
            httpManager.uploadPhoto(photo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AccountInfo>(mView!!) {
                    override fun onSuccess(data: AccountInfo) {
                        // The returned account replaces the cached one before the view is told, so
                        // later reads of UserUtils' account see the new photo.
                        UserUtils.saveAccountInfo(data)
                        // A null photo is passed to the view as an empty string.
                        mView?.onPhotoUpload(data.photo ?: "")
                    }
                })
        )
    }
}
