package com.evrarel.boolwallet.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.model.response.AccountInfo

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small UI helpers: images to the album and to sharing, back-twice-to-exit, count-down and
 * phone-number formatting, storage folders, the safety level and the first login of the day.
 */
object CommonUtils {

    private const val EXIT_INTERVAL = 2000L
    private var lastBackTime = 0L

    /** Lays the (possibly detached) view out at width×height px and draws it to a bitmap. */
    fun view2Bitmap(view: View, width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0) return null
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Writes the bitmap as a PNG into the pictures folder and returns the file. */
    fun saveImageToGallery(bitmap: Bitmap?): File {
        requireNotNull(bitmap) { "no image" }
        val file = File(getPath(Environment.DIRECTORY_PICTURES), "boolwallet_" + System.currentTimeMillis() + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Tells the media store about a saved image so the gallery shows it. */
    fun updateToSystemAlbum(file: File?) {
        if (file == null) return
        MediaScannerConnection.scanFile(AppContext.context, arrayOf(file.absolutePath), arrayOf("image/png"), null)
    }

    /** Opens the system share sheet with the image; the callback gets its content Uri (or null). */
    fun shareBitmap(bitmap: Bitmap, callback: ValueCallback<Uri?>) {
        val uri = insertImage(bitmap)
        if (uri != null) {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
            startChooser(intent)
        }
        callback.onReceiveValue(uri)
    }

    /** Shares the invitation image together with its download link. */
    fun shareToInvite(bitmap: Bitmap, url: String) {
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, url)
        val uri = insertImage(bitmap)
        if (uri != null) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            intent.type = "text/plain"
        }
        startChooser(intent)
    }

    @Suppress("DEPRECATION")
    private fun insertImage(bitmap: Bitmap): Uri? {
        val url = MediaStore.Images.Media.insertImage(
            AppContext.context.contentResolver, bitmap, "boolwallet_" + System.currentTimeMillis(), null
        )
        return url?.let { Uri.parse(it) }
    }

    private fun startChooser(intent: Intent) {
        val chooser = Intent.createChooser(intent, AppContext.getString_(R.string.share_to))
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(chooser)
    }

    /** First back press shows a hint; a second one within two seconds closes the activity. */
    fun doubleClickExitApp(activity: Activity) {
        val now = System.currentTimeMillis()
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now
            ToastUtils.showShort(R.string.press_again_exit)
        } else {
            lastBackTime = 0L
            activity.finish()
        }
    }

    /** Seconds as HH:mm:ss (hours may exceed 24), e.g. 3725 → "01:02:05". */
    fun formatCountDownTime(seconds: Long): String {
        val s = if (seconds < 0) 0 else seconds
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    /** Hides the middle of a phone number: 13812345678 → 138****5678. */
    fun getFormatMobile(mobile: String): String {
        if (mobile.length < 7) return mobile
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - 4)
    }

    /** Folder of the given type (Environment.DIRECTORY_*) in the app's storage, created if needed. */
    fun getPath(dirType: String): String {
        val context: Context = AppContext.context
        val dir = context.getExternalFilesDir(dirType) ?: File(context.filesDir, dirType)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /** Safe when at least two of email, mobile and Google authenticator are bound. */
    fun getSafeLevel(accountInfo: AccountInfo?): Boolean {
        if (accountInfo == null) return false
        val bound = listOf(accountInfo.isBindEmail == true, accountInfo.isBindMobile == true, accountInfo.isBindGoogleAuth == true)
        return bound.count { it } >= 2
    }

    /** True the first time it is asked on a given day, false for the rest of that day. */
    fun isTodayFirstLogin(): Boolean {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (SPUtils.getInstance().getString(KEY_LOGIN_DAY) == today) return false
        SPUtils.getInstance().put(KEY_LOGIN_DAY, today)
        return true
    }

    private const val KEY_LOGIN_DAY = "last_login_day"
}
