/*
 * Declares the wallet screen presenter, which is built by injection with an HttpManager and adds
 * no members beyond what RxPresenter provides.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.ui.contract.WalletContract

import javax.inject.Inject

class WalletPresenter @Inject constructor(httpManager: HttpManager): RxPresenter<WalletContract.View>(httpManager),
        WalletContract.Presenter{
}
