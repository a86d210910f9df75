/*
 * Loads paged record lists for the assets screens: three kinds of exchange or profit records and a
 * cold transfer list. Each request goes through the RxUtil scheduler transform, is registered with
 * addSubscribe and passes its parsed entity to the attached view.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AssetsExEntity
import com.evrarel.boolwallet.http.model.response.ColdTransListEntity
import com.evrarel.boolwallet.ui.contract.AssetsRecordContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

class AssetsRecordPresenter @Inject constructor(httpManager:HttpManager) : RxPresenter<AssetsRecordContract.View>(httpManager), AssetsRecordContract.Presenter {

    /**
     * Freeze profit, air exchange and fast exchange pages all arrive through onGetFastexList with
     * the same AssetsExEntity type. The callback itself does not say which request answered, so
     * the caller has to know which one it issued.
     */
    override fun getFreezeProfitList(page:Int) {
        addSubscribe(httpManager.getFreezeProfitList(page).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<AssetsExEntity>(mView!!) {
            override fun onSuccess(data:AssetsExEntity) {
                mView?.onGetFastexList(data)
            }
        })
        )
    }

    override fun getAirExList(page:Int) {
        addSubscribe(httpManager.getAirExList(page).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<AssetsExEntity>(mView!!) {
            override fun onSuccess(data:AssetsExEntity) {
                mView?.onGetFastexList(data)
            }
        })
        )
    }


    override fun getExList(page:Int) {
        addSubscribe(httpManager.getFastExList(page).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<AssetsExEntity>(mView!!) {
            override fun onSuccess(data:AssetsExEntity) {
                mView?.onGetFastexList(data)
            }
        })
        )
    }

    /**
     * Passes page and type straight to the server and delivers the result through the separate
     * onGetColdTransList callback.
     */
    override fun getColdTransList(page: Int, type: Int) {
        addSubscribe(httpManager.getColdTransList(page,type).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<ColdTransListEntity>(mView!!) {
            override fun onSuccess(data:ColdTransListEntity) {
                mView?.onGetColdTransList(data)
            }
        })
        )
    }
}
