/*
 * Loads the record lists. getBoxRecord fetches one page of box records. The three award getters
 * differ only in which HttpManager request they pass to loadAwards, which subscribes on the RxUtil
 * schedulers and reports the AwardListEntity to the view.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AwardListEntity
import com.evrarel.boolwallet.http.model.response.BoxListEntity
import com.evrarel.boolwallet.ui.contract.RecordContract
import com.evrarel.boolwallet.utils.RxUtil
import io.reactivex.Flowable
import com.evrarel.boolwallet.http.model.base.Response
import javax.inject.Inject

/**
 * Box-open records go to onGetBoxRecord; prize, lottery and slot records all go to
 * onGetAwardRecord.
 */
class RecordPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<RecordContract.View>(httpManager), RecordContract.Presenter {

    override fun getBoxRecord(page: Int) {
        addSubscribe(
            httpManager.getBoxRecord(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<BoxListEntity>(mView!!) {
                    override fun onSuccess(data: BoxListEntity) {
                        mView?.onGetBoxRecord(data)
                    }
                })
        )
    }

    override fun getAwardRecord(page: Int) {
        // page goes to HttpManager as given; this presenter keeps no paging state, so the caller
        // tracks which page comes next.
        loadAwards(httpManager.getAwardList(page))
    }

    override fun getLotteryAwardList(page: Int) {
        loadAwards(httpManager.getLotteryAwardList(page))
    }

    override fun getSlotAwardList(page: Int) {
        loadAwards(httpManager.getSlotAwardList(page))
    }

    /**
     * All three award sources end in the same onGetAwardRecord call, so the view must remember
     * which list it asked for.
     */
    private fun loadAwards(request: Flowable<Response<AwardListEntity>>) {
        addSubscribe(
            request.compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AwardListEntity>(mView!!) {
                    override fun onSuccess(data: AwardListEntity) {
                        mView?.onGetAwardRecord(data)
                    }
                })
        )
    }
}
