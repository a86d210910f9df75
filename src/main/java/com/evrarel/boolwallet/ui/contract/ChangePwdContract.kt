/*
 * Pairs a presenter that checks an old pay password with a view whose onCheckPass receives a
 * password string.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface ChangePwdContract {

    interface Presenter : BasePresenter {
        fun checkPayPwd(oldPayPassword: String)
    }

    interface View : BaseView {
        fun onCheckPass(oldPwd: String)
    }
}
