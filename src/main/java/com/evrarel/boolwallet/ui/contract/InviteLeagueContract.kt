/*
 * The two presenter queries, getTopMonth and getTopTotal, share the single view callback onGetTop,
 * which takes a TopMonthEntity.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.TopMonthEntity

interface InviteLeagueContract {
    interface Presenter : BasePresenter {
        fun getTopMonth()

        fun getTopTotal()
    }

    interface View : BaseView {
        fun onGetTop(data: TopMonthEntity)
    }
}
