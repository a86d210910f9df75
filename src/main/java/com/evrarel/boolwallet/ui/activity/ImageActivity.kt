/*
 * Displays a name and an avatar image taken from the intent extras, with the image loaded through
 * GlideEngine. Tapping save renders the ImageView to a bitmap on an IO thread and writes it with
 * CommonUtils.saveImageToGallery. Back on the main thread, it registers the file with the system
 * album and toasts success. Any error raised while rendering or saving is routed to the failure
 * toast instead.
 */
package com.evrarel.boolwallet.ui.activity

import android.text.TextUtils
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.CommonUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.act_image.*

class ImageActivity : SimpleActivity() {
    override fun getLayout(): Int {
        return R.layout.act_image
    }

    override fun initEventAndData() {
        val name = intent.extras?.getString("name")
        // An empty default skips the image load entirely, while a null name is assigned to tvName
        // as is.
        val avator = intent.extras?.getString("avator") ?: ""
        tvName.text = name
        if (!TextUtils.isEmpty(avator)) {
            GlideEngine.getInstance()
                .loadImage(mContext, avator, imageView)
        }
    }

    @OnClick(R.id.iv_left, R.id.ivSave)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_left -> finishActivity()
            R.id.ivSave -> {
                Observable.create(ObservableOnSubscribe<File> { emitter ->
                    val bitmap = ConvertUtils.view2Bitmap(imageView)
                    val file = CommonUtils.saveImageToGallery(bitmap)
                    emitter.onNext(file)
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { t ->
                        CommonUtils.updateToSystemAlbum(t)
                        ToastUtils.showLong(getString(R.string.t313))
                    }, Consumer { throwable ->
                        throwable.message
                        ToastUtils.showLong(getString(R.string.t314))
                    })

            }
        }
    }
}
