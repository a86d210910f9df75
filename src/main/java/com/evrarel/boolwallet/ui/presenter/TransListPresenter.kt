/*
 * Fetches paged transaction histories for Tron, ERC20, ETH and BTC addresses and passes each
 * result to the attached view. Each method follows the same path: it calls the matching
 * HttpManager request, composes it with RxUtil.rxSchedulerHelper(), subscribes a CommonSubscriber
 * built from the current view, and registers that subscription through addSubscribe from
 * RxPresenter. ERC20 and ETH results both arrive as ETHTransListEntity and go to the same
 * onGetEthTransList callback, so the view cannot tell them apart by callback alone. A view must be
 * attached before any call, because mView!! throws a NullPointerException otherwise.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.BTCTransListEntity
import com.evrarel.boolwallet.http.model.response.ETHTransListEntity
import com.evrarel.boolwallet.http.model.response.TronTransListEntity
import com.evrarel.boolwallet.ui.contract.TransListContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

class TransListPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<TransListContract.View>(httpManager), TransListContract.Presenter {
    /**
     * Page, address, contract address, token id and direction are forwarded unchanged, and the
     * presenter does no checks on them.
     */
    override fun getTronTransList(page: Int, addr:String, contractAddr: String, tokenId: String, direction: String) {
        addSubscribe(httpManager.getTronTransList(page, addr, contractAddr, tokenId, direction).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<TronTransListEntity>(mView!!) {
                    override fun onSuccess(data: TronTransListEntity) {
                        // The safe call on mView drops the result without notice if the view was
                        // cleared between the request and the response.
                        mView?.onGetTronTransList(data)
                    }
                })
        )
    }

    override fun getERC20TransList(page: Int, addr:String, contractAddr: String, direction: String) {
        addSubscribe(httpManager.getERC20TransList(page, addr, contractAddr, direction).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<ETHTransListEntity>(mView!!) {
                    override fun onSuccess(data: ETHTransListEntity) {
                        mView?.onGetEthTransList(data)
                    }
                })
        )
    }

    override fun getETHTransList(page: Int, addr:String, direction: String) {
        addSubscribe(httpManager.getETHTransList(page, addr, direction).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<ETHTransListEntity>(mView!!) {
                    override fun onSuccess(data: ETHTransListEntity) {
                        mView?.onGetEthTransList(data)
                    }
                })
        )
    }

    override fun getBtcTransList(page: Int, addr:String, direction: String) {
        addSubscribe(httpManager.getBtcTransList(page, addr, direction).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<BTCTransListEntity>(mView!!) {
                    override fun onSuccess(data: BTCTransListEntity) {
                        mView?.onGetBtcTransList(data)
                    }
                })
        )
    }
}
