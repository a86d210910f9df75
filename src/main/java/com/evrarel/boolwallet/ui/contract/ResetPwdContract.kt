/*
 * Declares a presenter and view that add nothing to BasePresenter and BaseView.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface ResetPwdContract {

    interface Presenter : BasePresenter {

    }

    interface View : BaseView {

    }
}
