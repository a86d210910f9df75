/*
 * Pairs a ticker fetch with a view that receives a list of TickerEntity.
 */
package com.evrarel.boolwallet.ui.contract

import android.widget.TextView
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.TickerEntity

interface FinanceContract {

    interface Presenter : BasePresenter {
        fun getTickerInfo()
        /**
         * cmpRate returns nothing; it works through the two TextViews passed in along with the
         * TickerEntity.
         */
        fun cmpRate(tvLast: TextView, tvRate: TextView, data: TickerEntity)

    }

    interface View : BaseView {
        fun onGetTickerInfo(datas: List<TickerEntity>)
    }
}
