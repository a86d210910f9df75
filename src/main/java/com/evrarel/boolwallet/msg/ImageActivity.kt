/*
 * Shows a name and an image taken from the launching intent and lets the user save the displayed
 * image to the gallery. Saving captures the ImageView's current content as a bitmap and writes it
 * through CommonUtils on an io thread, then on the main thread updates the system album and shows
 * a success toast; any error shows a failure toast instead.
 */
package com.evrarel.boolwallet.msg

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.SimpleActivity
import com.evrarel.boolwallet.utils.CommonUtils
import com.evrarel.boolwallet.others.GlideEngine
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class ImageActivity : SimpleActivity() {

    override fun initEventAndData() {
        val string = intent.extras?.getString("name")
        // Missing extras leave the name text empty and give an empty avator string, which skips
        // image loading.
        val avator = intent.extras?.getString("avator") ?: ""
        findViewById<TextView>(R.id.tvName).text = string
        if (!TextUtils.isEmpty(avator)) {
            GlideEngine.getInstance().loadImage(mContext, avator, findViewById<ImageView>(R.id.imageView))
        }

    }

    @OnClick(R.id.iv_back,R.id.ivSave)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finishActivity()
            R.id.ivSave -> {
                // subscribeOn(Schedulers.io()) runs this block, including the view-to-bitmap
                // capture, off the main thread; the emitted file is then handled on the main
                // thread.
                Observable.create(ObservableOnSubscribe<File> { emitter ->
                    val bitmap = ConvertUtils.view2Bitmap(findViewById<ImageView>(R.id.imageView))
                    val file = CommonUtils.saveImageToGallery(bitmap)
                    emitter.onNext(file)
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        CommonUtils.updateToSystemAlbum(it)
                        ToastUtils.showLong(getString(R.string.t313))
                    }) {
                        it.message
                        ToastUtils.showLong(getString(R.string.t314))
                    }
            }
            else -> {
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_image
    }
}
