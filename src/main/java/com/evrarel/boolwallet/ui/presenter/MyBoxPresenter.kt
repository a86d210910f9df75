/*
 * Handles boxes: getBoxCount fetches the box counts and openBox opens a box of the given type.
 * Each request runs on the RxUtil schedulers, and its parsed entity goes straight to the matching
 * view callback.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.BoxCountEntity
import com.evrarel.boolwallet.http.model.response.BoxOpenEntity
import com.evrarel.boolwallet.ui.contract.MyBoxContract
import com.evrarel.boolwallet.utils.RxUtil
import javax.inject.Inject

class MyBoxPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<MyBoxContract.View>(httpManager), MyBoxContract.Presenter {

    override fun getBoxCount() {
        addSubscribe(
            httpManager.getBoxCount()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<BoxCountEntity>(mView!!) {
                    override fun onSuccess(data: BoxCountEntity) {
                        mView?.onGetBoxCount(data)
                    }
                })
        )
    }

    /**
     * type: 3 gold, 2 silver, 1 bronze.
     */
    override fun openBox(type: Int) {
        addSubscribe(
            httpManager.openBox(type)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<BoxOpenEntity>(mView!!) {
                    override fun onSuccess(data: BoxOpenEntity) {
                        // The ?. call skips the callback if mView has become null before the
                        // response arrives.
                        mView?.onBoxOpen(data)
                    }
                })
        )
    }
}
