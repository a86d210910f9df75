/*
 * Contract for the send-coin screen. The presenter has one transfer method per coin kind, each
 * taking a target address, an amount, a memo and a CodeBean. Fee data is requested through
 * getSuggestFees, getPaylevel and buildBtc, and each has its own view callback.
 */
package com.evrarel.boolwallet.ui.contract

import android.app.Activity
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.CodeBean
import com.evrarel.boolwallet.http.model.SuggestFeesBean
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BtcBuilderBean

interface TransferContract {

    interface Presenter : BasePresenter {
        fun scanQr(activity: Activity)
        /**
         * Token transfers take a CoinType to pick the token plus AmountMin, while the native-coin
         * methods take a unit-named amount instead: AmountSun for TRX, AmountWei for ETH and
         * AmountSat for BTC.
         */
        fun transferTRC20(CoinType: String, ToAddr: String, AmountMin: String, Mark: String, codeBean: CodeBean)
        fun transferTRC10(CoinType: String, ToAddr: String, AmountMin: String, Mark: String, codeBean: CodeBean)
        fun transferTRX(ToAddr: String, AmountSun: String, Mark: String, codeBean: CodeBean)
        fun transferERC20(
            CoinType: String,
            ToAddr: String,
            AmountMin: String,
            GasLimit: String,
            GasPriceGWei: String,
            Mark: String,
            codeBean: CodeBean
        )
        fun transferETH(ToAddr: String, AmountWei: String, GasLimit: String, GasPriceGWei: String, Mark: String, codeBean: CodeBean)
        /**
         * Besides the amount, BTC takes both AmountFeeSat and AmountFeePriceSat.
         */
        fun transferBTC(
            ToAddr: String,
            AmountSat: String,
            AmountFeeSat: String,
            AmountFeePriceSat: String,
            Mark: String,
            codeBean: CodeBean
        )
        fun getPaylevel(coinType: String, amountMin: String, amountFeeMin: String)
        fun buildBtc(toAddress: String, amountSat: String, amountFeePriceSat: String)
        fun getSuggestFees()
        fun getAllPrice()
        /**
         * The only method here with a return value: the caller gets the String back at once
         * instead of through a view callback.
         */
        fun cmpPrice(listBean: AssetsListBean, sendNum: String, isToUnit: Boolean): String
        fun cancelScope()
        fun showGuide(assetView: android.view.View, addressView: android.view.View, feeView: android.view.View, activity: Activity)
    }

    interface View : BaseView {
        fun onGetTransResult(hash: String)
        fun onGetSuggestFees(suggestFees: SuggestFeesBean)
        fun onGetPaylevel(paylevel: String)
        /**
         * The argument is nullable, so the view must handle a build that yields no BtcBuilderBean.
         */
        fun onBuildBTC(btcBuilderBean: BtcBuilderBean?)
    }
}
