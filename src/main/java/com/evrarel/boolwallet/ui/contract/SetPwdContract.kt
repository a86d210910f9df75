/*
 * Declares checking a pay password against a list of views and binding it with a mobile, a token
 * and a confirm copy. Unlike ModifyPwdContract, nothing here is nullable.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface SetPwdContract {

    interface Presenter : BasePresenter {

        fun judgePassword(mPasswordViews: List<android.view.View>, payPassword: String)
        fun bindPwd(
            mobile: String,
            token: String,
            payPassword: String,
            confirmPassword: String
        )
    }

    interface View : BaseView {
        fun onBindSuccess()
    }
}
