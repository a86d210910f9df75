/*
 * Pairs a presenter with four paged record queries with a view that has only two result callbacks,
 * one taking ColdTransListEntity and one taking AssetsExEntity.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.AssetsExEntity
import com.evrarel.boolwallet.http.model.response.ColdTransListEntity

interface AssetsRecordContract {

    interface Presenter : BasePresenter {
        fun getFreezeProfitList(page: Int)
        /**
         * getColdTransList is the only query that also takes a chain type, and here that chain
         * type is an Int rather than a String.
         */
        fun getColdTransList(page: Int, chainType: Int)
        fun getExList(page: Int)
        fun getAirExList(page: Int)
    }

    interface View : BaseView {
        fun onGetColdTransList(entity: ColdTransListEntity)

        fun onGetFastexList(entity: AssetsExEntity)
    }
}
