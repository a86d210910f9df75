/*
 * Declares updating, binding and checking a pay password. Every presenter parameter is nullable,
 * including the list of views that judgePassword takes and each view in that list.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface ModifyPwdContract {
    interface Presenter : BasePresenter {
        fun updatePayPwd(oldPwd: String?, newPwd: String?)
        fun judgePassword(mPasswordViews: List<android.view.View?>?, payPassword: String?)
        fun bindPayPwd(token: String?, payPassword: String?, code: String?)
    }

    interface View : BaseView {
        fun onUpdateSuccess()
    }
}
