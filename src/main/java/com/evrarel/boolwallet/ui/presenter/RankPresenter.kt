/*
 * Loads a ranking: getRankList forwards gameSign and topKind to HttpManager unchanged, runs the
 * request on the RxUtil schedulers and hands the RankEntity to onGetRankList.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.RankEntity
import com.evrarel.boolwallet.ui.contract.RankContract
import com.evrarel.boolwallet.utils.RxUtil
import javax.inject.Inject

class RankPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<RankContract.View>(httpManager), RankContract.Presenter {

    override fun getRankList(gameSign: String, topKind: String) {
        // Each call adds its own subscription. If the method is called again before the first
        // reply, both replies reach onGetRankList in the order they arrive.
        addSubscribe(
            httpManager.getRankList(gameSign, topKind)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<RankEntity>(mView!!) {
                    override fun onSuccess(data: RankEntity) {
                        mView?.onGetRankList(data)
                    }
                })
        )
    }
}
