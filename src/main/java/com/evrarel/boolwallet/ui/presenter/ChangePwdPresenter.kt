/*
 * Asks the server to check a payment password and, on success, passes that same password back to
 * the view. Failure handling lies entirely with CommonSubscriber, and mView!! requires an attached
 * view at call time.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.ui.contract.ChangePwdContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

class ChangePwdPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<ChangePwdContract.View>(httpManager), ChangePwdContract.Presenter {

    override fun checkPayPwd(pwd: String) {
        addSubscribe(httpManager!!.checkPayPassword(pwd)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    override fun onSuccess(data: UserInfoEntity) {
                        // The entered pwd is forwarded rather than anything taken from the
                        // UserInfoEntity response, so the view receives exactly the string that
                        // was checked.
                        mView?.onCheckPass(pwd)
                    }
                })
        )
    }
}
