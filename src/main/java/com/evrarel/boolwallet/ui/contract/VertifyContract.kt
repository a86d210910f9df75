/*
 * The presenter resends a code or logs in, and the view hears back only through loginSuccess.
 * formatText builds the styled tip synchronously.
 */
package com.evrarel.boolwallet.ui.contract

import android.text.SpannableStringBuilder
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.LoginAuthEntity
import com.evrarel.boolwallet.utils.UserInfoEntity

/**
 * Second step of the login: the one-time code sent by SMS (loginType 1) or e-mail (loginType 2).
 */
interface VertifyContract {

    interface Presenter : BasePresenter {
        /**
         * Takes both the email and the mobile fields; the caller passes empty strings for the ones
         * its login type does not use, as VerifityCodeActivity does.
         */
        fun login(loginType: Int, email: String, emailCode: String, mobile: String, smsCode: String, countryCode: String)
        fun sendEmail(data: LoginAuthEntity)
        fun sendSms(data: LoginAuthEntity)
        fun formatText(loginType: Int, mobileOrEmail: String): SpannableStringBuilder
    }

    interface View : BaseView {
        fun loginSuccess(data: UserInfoEntity)
    }
}
