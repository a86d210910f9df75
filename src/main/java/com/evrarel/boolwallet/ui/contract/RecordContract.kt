/*
 * Declares four paged record queries but only two view callbacks, which take a BoxListEntity and
 * an AwardListEntity.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.AwardListEntity
import com.evrarel.boolwallet.http.model.response.BoxListEntity

interface RecordContract {

    interface Presenter : BasePresenter {
        fun getBoxRecord(page: Int)
        fun getAwardRecord(page: Int)
        /**
         * getLotteryAwardList and getSlotAwardList have no callbacks with matching names in View.
         */
        fun getLotteryAwardList(page: Int)
        fun getSlotAwardList(page: Int)
    }

    interface View : BaseView {
        fun onGetBoxRecord(entity: BoxListEntity)
        fun onGetAwardRecord(entity: AwardListEntity)
    }
}
