/*
 * Sends Google authenticator verification and binding requests through HttpManager and reports the
 * results to the attached BindGoogleContract view. Each method wraps its request with RxUtil's
 * transformer, subscribes with a CommonSubscriber built on the view, and registers the
 * subscription through addSubscribe. A view must be attached when either method is called, because
 * mView!! is dereferenced while the subscriber is built.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.contract.BindGoogleContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class BindGooglePresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<BindGoogleContract.View>(httpManager), BindGoogleContract.Presenter {

    override fun vertifyGoogle(googleAuthSecret: String, googleAuthCode: String) {
        addSubscribe(httpManager!!.verifityGoogleCode(googleAuthSecret, googleAuthCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
                    // The Boolean payload is not read, so reaching onSuccess is what counts. The
                    // dialog is dismissed first, and then the verified code is handed back so the
                    // view can reuse it, for example in bindGoogle.
                    override fun onSuccess(data: Boolean) {
                        mView?.dismissDialog();
                        mView?.onVertifyGoogle(googleAuthCode);
                    }
                })
        )
    }

    override fun bindGoogle(smsCode: String,emailCode: String, googleAuthSecret: String, googleAuthCode: String) {
        addSubscribe(httpManager!!.bindGooGleAuth(smsCode,emailCode, googleAuthSecret, googleAuthCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    // The JSONObject body is ignored, and the view only gets a parameterless
                    // success callback.
                    override fun onSuccess(data: JSONObject) {
                        mView?.onbindGoogleSuccess()
                    }
                })
        )
    }
}
