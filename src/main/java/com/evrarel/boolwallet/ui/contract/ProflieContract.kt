/*
 * Pairs a presenter that works from an Activity for takePhoto and openCarema and uploads a file
 * path with a view that receives camera and upload file paths.
 */
package com.evrarel.boolwallet.ui.contract

import android.app.Activity
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface ProflieContract {

    interface Presenter : BasePresenter {
        fun takePhoto(mActivity: Activity)
        fun openCarema(mActivity: Activity)
        fun uploadPhoto(filePath: String)
    }

    interface View : BaseView {
        fun onGetCaremaPhotoPath(filePath: String)
        fun onPhotoUpload(absolutePath: String)
    }
}
