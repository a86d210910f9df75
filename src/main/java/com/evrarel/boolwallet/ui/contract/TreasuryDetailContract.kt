/*
 * The presenter loads freeze info and the treasury balance through two separate calls, and each
 * result comes back to the view through its own callback.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.FreezeInfoEntity
import com.evrarel.boolwallet.http.model.response.TradeAccountEntity

interface TreasuryDetailContract {

    interface Presenter : BasePresenter {
        fun getFreezeInfo()
        fun getTreasuryBalance()
    }

    interface View : BaseView {
        fun onGetFreezeInfo(freezeInfo: FreezeInfoEntity)
        fun onGetTreasuryBalance(data: TradeAccountEntity)
    }
}
