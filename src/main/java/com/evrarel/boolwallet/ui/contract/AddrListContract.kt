/*
 * Pairs a presenter that asks for one page of entries for a String chain type with a view that
 * receives an AddrListEntity.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.AddrListEntity

interface AddrListContract {

    interface Presenter : BasePresenter {
        fun getAddrList(page: Int, chainType: String)
    }

    interface View : BaseView {
        fun onGetAddrList(data: AddrListEntity)
    }
}
