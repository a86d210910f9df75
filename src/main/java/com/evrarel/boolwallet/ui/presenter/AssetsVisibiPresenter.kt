/*
 * Fetches the asset list through HttpManager.getAssetsList with a fixed argument and passes the
 * parsed AssetsListEntity to the attached view, using the RxUtil scheduler transform and
 * addSubscribe.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AssetsListEntity
import com.evrarel.boolwallet.ui.contract.AssetsVisibiContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

class AssetsVisibiPresenter @Inject constructor(httpManager:HttpManager) : RxPresenter<AssetsVisibiContract.View>(httpManager), AssetsVisibiContract.Presenter {

    override fun getAssetsList() {
        // mView!! throws if no view is attached when the request starts.
        addSubscribe(httpManager.getAssetsList("").compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<AssetsListEntity>(mView!!) {
            override fun onSuccess(data: AssetsListEntity) {
                mView?.onGetAssetsList(data)
            }
        })
        )
    }
}
