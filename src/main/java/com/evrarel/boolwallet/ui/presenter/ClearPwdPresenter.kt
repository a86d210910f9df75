/*
 * Handles clearing the payment password together with the email verification steps it relies on.
 * sendEmail requests a code for an address, verifyEmail checks that code, and clearPwd submits the
 * SMS, Google and email codes together. Each request is subscribed through CommonSubscriber and
 * tracked with addSubscribe, and each one requires an attached view because of mView!!.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.contract.ClearPwdContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class ClearPwdPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<ClearPwdContract.View>(httpManager), ClearPwdContract.Presenter {

    /**
     * All three codes are passed to HttpManager in the order the method receives them.
     */
    override fun clearPwd(SMSCode: String, GoogleAuthCode: String,EmailCode: String) {
        addSubscribe(httpManager!!.clearPaypwd(SMSCode, GoogleAuthCode,EmailCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onClearSuccess()
                    }

                })
        )
    }

    override fun verifyEmail(email: String, emailCode: String) {
        addSubscribe(httpManager!!.verifityEmailCode(email, emailCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
                    // The Boolean result is not inspected. Reaching onSuccess counts as verified,
                    // and the email code goes back to the view for later use.
                    override fun onSuccess(data: Boolean) {
                        mView?.onVerifyEmail(emailCode);
                    }
                })
        )
    }

    override fun sendEmail(email: String) {
        addSubscribe(httpManager!!.sendEmail(email)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    // Only reports that sending succeeded. The returned JSONObject is ignored.
                    override fun onSuccess(data: JSONObject) {
                        mView?.onSendSuccess()
                    }

                })
        )
    }
}
