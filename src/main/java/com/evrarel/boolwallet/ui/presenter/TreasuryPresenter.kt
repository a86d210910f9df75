/*
 * Loads the freeze information and the trade account balance for a treasury detail screen through
 * two independent requests, so their results can reach the view in either order. Both follow the
 * same RxPresenter pattern: an HttpManager call, RxUtil.rxSchedulerHelper(), a CommonSubscriber
 * built from the view, and addSubscribe. The view must be attached at call time because mView!! is
 * used.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.FreezeInfoEntity
import com.evrarel.boolwallet.http.model.response.TradeAccountEntity
import com.evrarel.boolwallet.ui.contract.TreasuryDetailContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

class TreasuryPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<TreasuryDetailContract.View>(httpManager), TreasuryDetailContract.Presenter {
    override fun getFreezeInfo() {
        addSubscribe(httpManager.getFreezeInfo().compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<FreezeInfoEntity>(mView!!) {
                    override fun onSuccess(data: FreezeInfoEntity) {
                        mView?.onGetFreezeInfo(data)
                    }
                })
        )
    }

    /**
     * The view-facing name says treasury balance, but the request is HttpManager.getTradeBalance()
     * and the result is a TradeAccountEntity.
     */
    override fun getTreasuryBalance() {
        addSubscribe(httpManager.getTradeBalance().compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<TradeAccountEntity>(mView!!) {
                    override fun onSuccess(data: TradeAccountEntity) {
                        mView?.onGetTreasuryBalance(data)
                    }
                })
        )
    }

}
