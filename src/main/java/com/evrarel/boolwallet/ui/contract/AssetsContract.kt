/*
 * Declares the presenter and view for an assets screen. The presenter fetches prices and account
 * data, converts amounts between BTC and other units, and can show a guide over three views inside
 * a Fragment. The view owns the list adapter and its data and reports its page position.
 */
package com.evrarel.boolwallet.ui.contract

import androidx.fragment.app.Fragment
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.PriceEntity
import com.evrarel.boolwallet.http.model.response.TradeAccountEntity
import com.evrarel.boolwallet.ui.adapter.AssetsListAdapter

interface AssetsContract {

    interface Presenter : BasePresenter {
        /**
         * getBtcPrices is the only fetch here that returns a value, and that value may be null.
         */
        fun getBtcPrices(): PriceEntity?
        fun getAccountInfo()
        /**
         * These conversions take and return String amounts rather than numbers, so callers pass
         * text in and get text back.
         */
        fun totalAssetsToBTC(btcTotal: String): String
        fun btcToEth(btc: String): String
        fun btcToTrx(btc: String): String
        fun cmpColdPrice(nameAndType: String, balance: String): String
        fun getAllPrice(type: String)
        fun showGuide(
            sendView: android.view.View,
            receiveView: android.view.View,
            showView: android.view.View,
            fragment: Fragment
        )
    }

    interface View : BaseView {
        fun onGetAssetsList(datas: MutableList<AssetsListBean>)

        /**
         * Because the view exposes its adapter and current list, code holding the View can read or
         * change them without keeping its own copy.
         */
        fun getAdapter(): AssetsListAdapter

        fun getDatas(): List<AssetsListBean>
        fun onGetTradeBalance(balance: String)

        fun onGetAccountInfo(data: AccountInfo)

        fun onGetTradeInfo(entity: TradeAccountEntity)

        fun getPagePosition(): Int
    }

}
