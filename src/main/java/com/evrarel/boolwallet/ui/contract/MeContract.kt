/*
 * Pairs a presenter that updates a language string and fetches account info with a view that
 * receives an AccountInfo.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.AccountInfo

interface MeContract {

    interface Presenter : BasePresenter {
        fun updateLang(s: String)
        fun getAccountInfo()
    }

    interface View : BaseView {
        fun onGetAccountInfo(data: AccountInfo)
    }
}
