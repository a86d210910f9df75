/*
 * Declares an empty presenter and view over BasePresenter and BaseView.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface TContract {

    interface Presenter : BasePresenter {

    }

    interface View : BaseView {

    }
}
