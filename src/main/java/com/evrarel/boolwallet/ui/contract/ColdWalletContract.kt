/*
 * Declares the presenter and view for moving coins out of a cold wallet. The presenter fetches
 * info, prices, the BTC balance and suggested fees, builds and sends BTC transfers, and has one
 * transfer method for each other coin or token standard. Every amount, fee and address is passed
 * as a String. Each fetch has a View callback with a matching name.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.SuggestFeesBean
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BtcBuilderBean
import com.evrarel.boolwallet.http.model.response.ColdInfoEntity
import com.evrarel.boolwallet.http.model.response.PriceEntity

interface ColdWalletContract {

    interface Presenter : BasePresenter {
        fun getColdInfo()

        fun getPrice()
        fun getBtcBalance()
        /**
         * buildBtc takes amountSat and amountFeePriceSat, while transferBtc takes amount and
         * feePrice; onBuildBTC may receive a null BtcBuilderBean.
         */
        fun buildBtc(toAddress: String, amountSat: String, amountFeePriceSat: String)
        fun transferBtc(amount: String,
                        addrTo: String,
                        feePrice: String
        )

        /**
         * cmpPrice returns its String directly, working from an AssetsListBean, an amount and an
         * isCmpUnit flag.
         */
        fun cmpPrice(listBean: AssetsListBean, amount: String, isCmpUnit: Boolean): String
        fun getSuggestFees()
        /**
         * Only the Erc20 and Eth transfers take a coinType. Erc20 also needs a contractAddress and
         * Eth a gasPrice, while Trc20, Trx and Ftc take only the amount and target address.
         */
        fun transUsdtErc20ToWallet(coinType: String, amount: String, addrTo: String, contractAddress: String)
        fun transUsdtTrc20ToWallet(amount: String, addrTo: String)
        fun transTrxToWallet(amount: String, addrTo: String)
        fun transEthToWallet(coinType: String,gasPrice: String, amount: String, addrTo: String)
        fun transferFtcToWallet(amount: String, addrTo: String)
        fun getBtcAssetBean()
    }

    interface View : BaseView {
        fun onGetColdInfo(mInfoEntity: ColdInfoEntity)
        fun onGetPrice(listPrice: MutableList<PriceEntity>)
        fun onGetBtcBalance(balance: String)
        fun onBuildBTC(bean: BtcBuilderBean?)
        /**
         * onTransSuccess takes no argument, so it does not say which transfer finished.
         */
        fun onTransSuccess()
        fun onGetSuggestFees(beans: SuggestFeesBean)
        fun onGetBtcAssetBean(bean: AssetsListBean)
    }
}
