/*
 * Fetches the friend list over HTTP and passes the response unchanged to the attached view.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.FriendListEntity
import com.evrarel.boolwallet.ui.contract.SelectFriendContract
import com.evrarel.boolwallet.utils.RxUtil
import javax.inject.Inject

class SelectFriendPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<SelectFriendContract.View>(httpManager),
    SelectFriendContract.Presenter {

    override fun getFriendList() {
        // mView is read with !! when the request is built, so this must only be called while a
        // view is attached.
        addSubscribe(
            httpManager.getFriendList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object :
                    CommonSubscriber<FriendListEntity>(mView!!) {
                    override fun onSuccess(data: FriendListEntity) {
                        mView?.onGetFriendList(data)
                    }
                })
        )
    }
}
