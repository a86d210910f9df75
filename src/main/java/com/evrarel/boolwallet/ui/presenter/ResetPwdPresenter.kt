/*
 * Serves the reset-password screen with no methods of its own: it only binds ResetPwdContract's
 * view type to the RxPresenter base and HttpManager.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.contract.ResetPwdContract
import javax.inject.Inject

class ResetPwdPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<ResetPwdContract.View>(httpManager), ResetPwdContract.Presenter
