/*
 * Pairs a presenter that submits a new password hint with a view that is told only of success.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface ChangePwdHintContract {

    interface Presenter : BasePresenter {
        fun changePasswordHint(hint: String)
    }

    interface View : BaseView {
        fun onSuccess()
    }
}
