/*
 * Pairs a presenter that takes a nullable name with a view that is told only that the update
 * succeeded.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface NameContract {

    interface Presenter : BasePresenter {
        fun updateName(name: String?)
    }

    interface View : BaseView {
        fun updateSuccess()
    }
}
