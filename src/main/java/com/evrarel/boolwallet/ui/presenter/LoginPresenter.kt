/*
 * Drives the login screen's first step against HttpManager and reports each result back through
 * LoginContract.View. getCountryCode loads the list of country codes for the view. checkUserExists
 * asks the server whether the account exists and copies the exists and pay-password flags into the
 * caller's LoginAuthEntity. It then sends a verification code by email or by SMS and finally hands
 * that same entity to onGetUserType. Each request goes through RxUtil.rxSchedulerHelper and is
 * registered with addSubscribe, and the two send methods are reached only from checkUserExists'
 * success callback.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.CommonResponse
import com.evrarel.boolwallet.http.model.response.CountryCodeEntity
import com.evrarel.boolwallet.http.model.response.ExistsResponse
import com.evrarel.boolwallet.http.model.response.LoginAuthEntity
import com.evrarel.boolwallet.ui.contract.LoginContract
import com.evrarel.boolwallet.utils.RxUtil
import org.json.JSONObject
import javax.inject.Inject

class LoginPresenter @Inject
constructor(httpManager: HttpManager) :
        RxPresenter<LoginContract.View>(httpManager), LoginContract.Presenter {

    override fun getCountryCode() {

        val subscriber = httpManager.countryCode
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<List<CountryCodeEntity>>(mView!!) {
                    override fun onSuccess(data: List<CountryCodeEntity>) {
                        mView?.onGetCountryCode(data)
                    }
                })

        addSubscribe(subscriber)
    }

    override fun checkUserExists(entity: LoginAuthEntity) {

        // Null fields fall back to loginType 1 and empty strings, so the request is always built
        // even when the entity is only partly filled.
        val subscriber = httpManager.checkUserExists(entity.loginType ?: 1, entity.email
                ?: "", entity.mobile ?: "", entity.countryCode ?: "")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<ExistsResponse>(mView!!) {
                    override fun onSuccess(data: ExistsResponse) {
                        // The entity is mutated in place, so the object later passed to
                        // onGetUserType carries the server's flags.
                        entity.exists = data.exists
                        entity.isBindPayPassword = data.isBindPayPassword

                        // Only loginType 1 goes to SMS, and every other value, including null,
                        // goes to email; for example, 2 sends an email and 1 sends an SMS.
                        if (entity.loginType == null || entity.loginType != 1){
                            sendEmail(entity)
                        }else{
                            sendSms(entity)
                        }
                    }
                })

        addSubscribe(subscriber)
    }


    private fun sendEmail(entity: LoginAuthEntity) {

        val subscriber = httpManager
                .sendEmail(entity)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    // The response body is not read; success only means the code was sent, and the
                    // view gets the entity filled in by checkUserExists.
                    override fun onSuccess(data: JSONObject) {
                        mView!!.onGetUserType(entity)
                    }
                })
        addSubscribe(subscriber)
    }


    private fun sendSms(entity: LoginAuthEntity) {

        val subscriber = httpManager
                .sendSmsCode(entity)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<CommonResponse>(mView!!) {
                    // As with email, only the entity goes to the view and the CommonResponse is
                    // ignored.
                    override fun onSuccess(data: CommonResponse) {
                        mView!!.onGetUserType(entity)
                    }
                })
        addSubscribe(subscriber)
    }

}
