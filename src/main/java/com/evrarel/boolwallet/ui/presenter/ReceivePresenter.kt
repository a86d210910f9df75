/*
 * Supports the receive screen. It loads the asset list, draws the address QR into an ImageView,
 * and turns a view into a PNG for the gallery, a file for the view or a share chooser. It also
 * runs a two-page first-time guide. qrBitmap and guideController are the state kept between calls,
 * and onDestory drops both. viewToFile is shared by saveImageTolocal and shareToWeixin, which show
 * the same failure toast when it returns null.
 */
package com.evrarel.boolwallet.ui.presenter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AssetsListEntity
import com.evrarel.boolwallet.qrcode.ZXingCodeUtils
import com.evrarel.boolwallet.ui.contract.ReceiveContract
import com.evrarel.boolwallet.utils.RxUtil
import java.io.File
import javax.inject.Inject

/**
 * Receive screen and own QR screen: the address QR, saving the card as an image (gallery or a
 * file handed back to a chat), sharing it, and the first-time guide.
 */
class ReceivePresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<ReceiveContract.View>(httpManager), ReceiveContract.Presenter {

    /**
     * The last QR drawn by fillAddrQr. It is replaced for each non-empty address and cleared in
     * onDestory.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Set when the guide is shown. The step buttons use it to move to the next page or remove the
     * guide, and onDestory removes it.
     */
    private var guideController: Controller? = null

    override fun getAssetsList() {
        addSubscribe(
            httpManager.getAssetsList("")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AssetsListEntity>(mView!!) {
                    override fun onSuccess(data: AssetsListEntity) {
                        mView?.onGetAssetsList(data.results)
                    }
                })
        )
    }

    override fun fillAddrQr(addr: String, ivCapture: ImageView) {
        // An empty address clears the image instead of encoding an empty QR; qrBitmap keeps its
        // previous value in that case.
        if (addr.isEmpty()) {
            ivCapture.setImageBitmap(null)
            return
        }
        // 200dp is converted to pixels for the screen density (600px at density 3) and used for
        // both width and height, so the code is square.
        val size = ConvertUtils.dp2px(200f)
        qrBitmap = ZXingCodeUtils.getInstance().createQRCode(addr, size, size)
        ivCapture.setImageBitmap(qrBitmap)
    }

    /** Writes the view as a PNG in the app's picture folder; null when it cannot be drawn. */
    private fun viewToFile(view: View): File? {
        // view2Bitmap draws the view as it is currently laid out. A null result returns here
        // without creating a file.
        val bitmap = ImageUtils.view2Bitmap(view) ?: return null
        // Falls back to the cache folder when external files storage is unavailable.
        val dir = view.context.getExternalFilesDir("Pictures") ?: view.context.cacheDir
        dir.mkdirs()
        val file = File(dir, "receive_${System.currentTimeMillis()}.png")
        // A failed save also returns null, so callers treat it like a view that could not be
        // drawn.
        return if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)) file else null
    }

    override fun saveToGallery(view: View) {
        val bitmap = ImageUtils.view2Bitmap(view)
        // save2Album is only called when a bitmap was drawn, and a null result from it counts as a
        // failure.
        val saved = bitmap != null && ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null
        ToastUtils.showShort(AppContext.getString_(if (saved) R.string.t313 else R.string.t314))
    }

    override fun saveImageTolocal(view: View) {
        val file = viewToFile(view)
        if (file == null) {
            ToastUtils.showShort(AppContext.getString_(R.string.t314))
        } else {
            // The file goes to the view, which decides what to do with it; no toast is shown on
            // success.
            mView?.onImageSave(file)
        }
    }

    override fun shareToWeixin(view: View) {
        val file = viewToFile(view)
        if (file == null) {
            ToastUtils.showShort(AppContext.getString_(R.string.t314))
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file))
        // The read-permission flag lets the app picked in the chooser open the PNG through the
        // Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, AppContext.getString_(R.string.receive_share))
        // NEW_TASK is added because the start goes through view.context, which need not be an
        // Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        view.context.startActivity(chooser)
    }

    override fun onDestory() {
        // Removes any guide still showing and drops the controller, so its step buttons no longer
        // act on it.
        guideController?.remove()
        guideController = null
        qrBitmap = null
    }

    /**
     * Two steps (token choice, then address), shown once while receiveShowGuide is unset and the
     * wallet guide was not refused; not shown when the screen only saves a QR for a chat.
     */
    override fun showGuide(isSaveQr: Boolean, tokenView: View, addrView: View, activity: Activity?) {
        // The receiveShowGuide flag is only written after all these checks pass, so a QR-saving
        // visit or a missing activity does not use up the one-time guide.
        if (isSaveQr || activity == null) return
        if (SPUtils.getInstance().getString("walletShowGuide", "") == "no") return
        if (!SPUtils.getInstance().getString("receiveShowGuide", "").isNullOrEmpty()) return
        // The guide is marked as shown before it is built, so if show() throws below, it is not
        // tried again on the next visit.
        SPUtils.getInstance().put("receiveShowGuide", "yes")

        // Each page highlights one view and is not cancelled by tapping elsewhere, so only the
        // step buttons move on or close it.
        val page1 = GuidePage.newInstance()
            .addHighLightWithOptions(tokenView, ConvertUtils.dp2px(8f), guideOptions(R.string.receive_guide_token, "1/2", false))
            .setEverywhereCancelable(false)
        val page2 = GuidePage.newInstance()
            .addHighLightWithOptions(addrView, ConvertUtils.dp2px(8f), guideOptions(R.string.receive_guide_addr, "2/2", true))
            .setEverywhereCancelable(false)
        try {
            // alwaysShow(true) leaves the once-only decision to the receiveShowGuide flag checked
            // above.
            guideController = NewbieGuide.with(activity)
                .setLabel("receive")
                .alwaysShow(true)
                .addGuidePage(page1)
                .addGuidePage(page2)
                .show()
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the step card shown under a highlighted view: the text from textRes, the step label
     * such as "1/2", and Skip and Next buttons. When last is true, Skip is hidden and Next closes
     * the guide.
     */
    private fun guideOptions(textRes: Int, step: String, last: Boolean): HighlightOptions {
        return HighlightOptions.Builder()
            .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step, Gravity.BOTTOM, 0) {
                override fun onLayoutInflated(view: View?, controller: Controller?) {
                    if (view == null) return
                    view.findViewById<TextView>(R.id.tvGuide).text = AppContext.getString_(textRes)
                    view.findViewById<TextView>(R.id.tvStep).text = step
                    val tvNext = view.findViewById<TextView>(R.id.tvNext)
                    // Skip removes the whole guide through the stored guideController, not the
                    // controller passed to this callback.
                    view.findViewById<View>(R.id.tvSkip).setOnClickListener { guideController?.remove() }
                    if (last) {
                        view.findViewById<View>(R.id.tvSkip).visibility = View.GONE
                        tvNext.text = AppContext.getString_(R.string.t476)
                        tvNext.setOnClickListener { guideController?.remove() }
                    } else {
                        tvNext.setOnClickListener {
                            try {
                                // Page index 1 is the second page, which only the first card's
                                // Next reaches. If showing it throws, the guide is removed
                                // instead.
                                guideController?.showPage(1)
                            } catch (e: Exception) {
                                guideController?.remove()
                            }
                        }
                    }
                }
            }).build()
    }
}
