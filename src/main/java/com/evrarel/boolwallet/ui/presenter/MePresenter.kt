/*
 * Sends the user's language choice to the server and loads account information for the "me"
 * screen. Both requests go through RxUtil.rxSchedulerHelper and CommonSubscriber and are
 * registered with addSubscribe. Only getAccountInfo reports back, saving the data through
 * UserUtils before passing it to MeContract.View.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.ui.contract.MeContract
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import org.json.JSONObject
import javax.inject.Inject

class MePresenter @Inject constructor(httpManager: HttpManager) :
        RxPresenter<MeContract.View>(httpManager), MeContract.Presenter {

    override fun updateLang(lang: String) {

        val subscriber = httpManager.updateLang(lang)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    // The success body is empty, so a language update gives the view no callback
                    // and the response is not read.
                    override fun onSuccess(data: JSONObject) {
                    }
                })

        addSubscribe(subscriber)
    }

    override fun getAccountInfo() {

        val subscriber = httpManager.accountInfo
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AccountInfo>(mView!!) {
                    override fun onSuccess(data: AccountInfo) {
                        // The account data is stored before the view is notified, so code run from
                        // onGetAccountInfo can already read it through UserUtils.
                        UserUtils.saveAccountInfo(data)
                        mView?.onGetAccountInfo(data)
                    }
                })
        addSubscribe(subscriber)
    }


}
