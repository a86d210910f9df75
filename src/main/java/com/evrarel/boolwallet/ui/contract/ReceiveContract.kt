/*
 * Declares the presenter and view for a receive screen. The presenter fills an ImageView with a QR
 * code for an address, saves or shares a View as an image, shows a guide and loads assets. The
 * view receives the saved File and a list of AssetsListBean.
 */
package com.evrarel.boolwallet.ui.contract

import android.app.Activity
import android.widget.ImageView
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import java.io.File

interface ReceiveContract {

    interface Presenter : BasePresenter{
        fun saveToGallery(view: android.view.View)

        fun shareToWeixin(view: android.view.View)
        fun saveImageTolocal(view: android.view.View)
        fun fillAddrQr(addr: String, ivCapture: ImageView)
        /**
         * onDestory is a presenter method, so the screen that owns the presenter has to call it.
         */
        fun onDestory()
        /**
         * showGuide accepts a null Activity.
         */
        fun showGuide(
            isSaveQr: Boolean,
            tokenView: android.view.View,
            addrView: android.view.View,
            activity: Activity?
        )

        fun getAssetsList()
    }

    interface View : BaseView {
        fun onImageSave(resultFile: File)
        fun onGetAssetsList(list: List<AssetsListBean>)
    }
}
