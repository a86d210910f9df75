/*
 * Pairs a presenter that fetches a rank list by gameSign and topKind strings with a view that
 * receives a RankEntity.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.RankEntity

interface RankContract {

    interface Presenter : BasePresenter {
        fun getRankList(gameSign: String, topKind: String)
    }

    interface View : BaseView {
        fun onGetRankList(data: RankEntity)
    }
}
