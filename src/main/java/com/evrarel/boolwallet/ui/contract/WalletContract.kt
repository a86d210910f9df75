/*
 * Empty presenter and view pair that adds nothing to BasePresenter or BaseView.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView

interface WalletContract {

    interface Presenter : BasePresenter

    interface View : BaseView
}
