/*
 * Declares a three-step email binding flow: send a code to an address, verify that code, then bind
 * using the email, SMS and Google codes together.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface BindEmailContract {

    interface Presenter : BasePresenter {
        fun sendEmail(email: String)
        fun verifyEmail(
            email: String,
            emailCode: String)
        fun bindEmail(
            email: String,
            emailCode: String,
            smsCode: String,
            googleCode: String)
    }

    interface View : BaseView {
        /**
         * onSendSuccess carries the email string, while onVerifyEmail and onBindSuccess carry
         * nothing.
         */
        fun onSendSuccess(email: String)
        fun onVerifyEmail()
        fun onBindSuccess()
    }
}
