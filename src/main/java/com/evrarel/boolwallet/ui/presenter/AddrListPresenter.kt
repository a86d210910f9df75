/*
 * Requests one page of saved addresses for a chain type through HttpManager and passes the parsed
 * AddrListEntity to the attached view. The request goes through the RxUtil scheduler transform and
 * is registered with addSubscribe.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AddrListEntity
import com.evrarel.boolwallet.ui.contract.AddrListContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

class AddrListPresenter @Inject constructor(httpManager:HttpManager) :RxPresenter<AddrListContract.View>(httpManager), AddrListContract.Presenter {
    override fun getAddrList(page: Int, chainType:String) {
        // mView!! throws if no view is attached when the request starts.
        addSubscribe(httpManager.getAddrList(page,chainType).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<AddrListEntity>(mView!!) {
            override fun onSuccess(data:AddrListEntity) {
                mView?.onGetAddrList(data)
            }
        })
        )
    }
}
