/*
 * Renames the user: updateName sends the name through HttpManager and, on success, updates the
 * locally cached account before telling the view.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.ui.contract.NameContract
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import javax.inject.Inject

class NamePresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<NameContract.View>(httpManager), NameContract.Presenter {

    override fun updateName(name: String?) {
        addSubscribe(
            httpManager.updateName(name ?: "")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    // The server's UserInfoEntity reply is not used; the cache is updated from the
                    // name that was sent.
                    override fun onSuccess(data: UserInfoEntity) {
                        // The cached account gets the new name at once, for Profile's onResume; the
                        // view posts MessageEvent(17) and the Me tab reloads the account.
                        UserUtils.getAccountInfo()?.let { UserUtils.saveAccountInfo(it.copy(name = name)) }
                        mView?.updateSuccess()
                    }
                })
        )
    }
}
