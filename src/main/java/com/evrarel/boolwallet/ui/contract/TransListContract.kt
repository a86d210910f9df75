/*
 * The presenter fetches one page of transactions for an address, per chain, filtered by direction,
 * and the view receives each result as that chain's entity. ERC20 has a fetch method but no
 * callback of its own, and the TRON call takes both a contract address and a token id.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.BTCTransListEntity
import com.evrarel.boolwallet.http.model.response.ETHTransListEntity
import com.evrarel.boolwallet.http.model.response.TronTransListEntity

/**
 * One contract for the BTC, ETH (and ERC20) and TRON (TRX, TRC10, TRC20) transaction lists.
 */
interface TransListContract {

    interface Presenter : BasePresenter {
        fun getTronTransList(page: Int, addr: String, contractAddr: String, tokenId: String, direction: String)
        fun getERC20TransList(page: Int, addr: String, contractAddr: String, direction: String)
        fun getETHTransList(page: Int, addr: String, direction: String)
        fun getBtcTransList(page: Int, addr: String, direction: String)
    }

    interface View : BaseView {
        fun onGetBtcTransList(result: BTCTransListEntity)
        fun onGetEthTransList(result: ETHTransListEntity)
        fun onGetTronTransList(result: TronTransListEntity)
    }
}
