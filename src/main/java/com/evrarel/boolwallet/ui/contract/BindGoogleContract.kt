/*
 * Pairs a presenter that verifies a Google secret and code, or binds them together with mobile and
 * email codes, with a view for both outcomes.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface BindGoogleContract {

    interface Presenter : BasePresenter {
        fun bindGoogle(mobileCode: String, emailCode: String, googleSecret: String, googleCode: String)
        fun vertifyGoogle(googleSecret: String, googleCode: String)
    }

    interface View : BaseView {
        fun onbindGoogleSuccess()
        /**
         * The code passed to onVertifyGoogle is nullable.
         */
        fun onVertifyGoogle(goolgleCode: String?)
    }
}
