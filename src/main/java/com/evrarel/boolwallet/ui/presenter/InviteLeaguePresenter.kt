/*
 * Requests the all-time and the monthly invite rankings. Both results go to the same view
 * callback, onGetTop, as the same entity type. The view cannot tell which request answered, so if
 * both run, whichever finishes last is what it keeps.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.TopMonthEntity
import com.evrarel.boolwallet.ui.contract.InviteLeagueContract
import com.evrarel.boolwallet.utils.RxUtil
import javax.inject.Inject

class InviteLeaguePresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<InviteLeagueContract.View>(httpManager),
    InviteLeagueContract.Presenter {

    override fun getTopTotal() {
        val disposable =
            httpManager.getTopTotal().compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<TopMonthEntity>(mView!!) {
                    override fun onSuccess(data: TopMonthEntity) {
                        mView?.onGetTop(data)
                    }
                })
        addSubscribe(disposable)
    }

    /**
     * Same flow as getTopTotal, differing only in the endpoint called.
     */
    override fun getTopMonth() {
        val disposable =
            httpManager.getTopMonth().compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<TopMonthEntity>(mView!!) {
                    override fun onSuccess(data: TopMonthEntity) {
                        mView?.onGetTop(data)
                    }
                })
        addSubscribe(disposable)
    }

}
