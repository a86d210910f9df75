/*
 * Has the same ticker fetch and list callback as FinanceContract, but without the cmpRate helper
 * that works on TextViews.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.TickerEntity

interface MarketContract {

    interface Presenter : BasePresenter {
        fun getTickerInfo()
    }

    interface View : BaseView {
        fun onGetTickerInfo(datas: List<TickerEntity>)
    }
}
