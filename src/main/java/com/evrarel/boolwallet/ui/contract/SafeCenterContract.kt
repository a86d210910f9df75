/*
 * Declares a security-center presenter that fetches account info and fills widgets from it. A
 * StepsView and a TextView show the safety level, and the mobile and email rows each get a
 * TextView, a View and a layout View.
 */
package com.evrarel.boolwallet.ui.contract

import android.widget.TextView
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.ui.view.StepsView

interface SafeCenterContract {

    interface Presenter : BasePresenter {
        fun getAccountInfo()
        fun setSafeLevel(stepsView: StepsView, tvSelected: TextView, isSafe: Boolean)
        fun setMobile(tvMobile: TextView, ivMobile: android.view.View, layMobile: android.view.View, info: AccountInfo)
        fun setEmail(tvEmail: TextView, ivEmail: android.view.View, layEmail: android.view.View, info: AccountInfo)
        /**
         * unBindGoole takes a single code string.
         */
        fun unBindGoole(code: String)
    }

    interface View : BaseView {
        /**
         * onGetAccountInfo may receive null here, unlike the AccountInfo callback in MeContract.
         */
        fun onGetAccountInfo(info: AccountInfo?)
    }
}
