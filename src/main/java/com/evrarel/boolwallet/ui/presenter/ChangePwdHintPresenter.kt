/*
 * Submits a new password hint to the server and tells the attached view once the request succeeds,
 * ignoring the JSONObject body. A view must be attached when changePasswordHint runs, because
 * mView!! is read while the subscriber is created.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.contract.ChangePwdHintContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class ChangePwdHintPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<ChangePwdHintContract.View>(httpManager), ChangePwdHintContract.Presenter {

    override fun changePasswordHint(hint: String) {
        addSubscribe(httpManager!!.updatePasswordHint(hint)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onSuccess()
                    }
                })
        )
    }
}
