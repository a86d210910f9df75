/*
 * Drives email binding: it sends a code to an address, checks that code, and binds the email using
 * the email, SMS and Google codes. Each server call uses the RxUtil scheduler transform and
 * addSubscribe. Only success is reported to the view, because failures go to CommonSubscriber's
 * own handling.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.contract.BindEmailContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class BindEmailPresenter @Inject constructor(httpManager:HttpManager) : RxPresenter<BindEmailContract.View>(httpManager), BindEmailContract.Presenter {

    /**
     * The JSON reply is not read, so any successful response counts as a completed binding.
     */
    override fun bindEmail(email: String, emailCode: String, smsCode:String, googleCode: String) {
        addSubscribe(httpManager.bindEmail(email, emailCode, smsCode, googleCode).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
            override fun onSuccess(data:JSONObject) {
                mView?.onBindSuccess()
            }
        })
        )
    }

    override fun verifyEmail(email: String, emailCode: String) {
        addSubscribe(httpManager.verifityEmailCode(email,emailCode).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
            override fun onSuccess(data:Boolean) {
                // The server refuses a wrong code with an error code, so success means it passed.
                mView?.onVerifyEmail()
            }
        })
        )
    }

    /**
     * The JSON reply is ignored, and the same email string is passed back to the view through
     * onSendSuccess.
     */
    override fun sendEmail(email:String) {
        addSubscribe(httpManager.sendEmail(email).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
            override fun onSuccess(data:JSONObject) {
                mView?.onSendSuccess(email)
            }
        })
        )
    }
}
