/*
 * Declares send-then-verify email steps that end in clearPwd, which takes the email, the email
 * code and an SMS code.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface ClearPwdContract {

    interface Presenter : BasePresenter {
        fun sendEmail(email: String)

        fun verifyEmail(
            email: String,
            emailCode: String)

        fun clearPwd(
            email: String,
            emailCode: String,
            smsCode: String)
    }

    interface View : BaseView {
        fun onSendSuccess()

        /**
         * Here the verify callback receives an emailCode string, not the email.
         */
        fun onVerifyEmail(emailCode: String)

        fun onClearSuccess()
    }
}
