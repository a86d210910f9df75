/*
 * Fetches ticker data for the finance view and renders a ticker's last price and 24-hour change
 * into two TextViews. The colour of both views and the sign prefix depend on whether the change is
 * negative.
 */
package com.evrarel.boolwallet.ui.presenter

import android.graphics.Color
import android.widget.TextView
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.TickerEntity
import com.evrarel.boolwallet.ui.contract.FinanceContract
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.RxUtil
import javax.inject.Inject

class FinancePresenter @Inject constructor(httpManager: HttpManager) :
        RxPresenter<FinanceContract.View>(httpManager),
        FinanceContract.Presenter {
    override fun cmpRate(last: TextView, rate: TextView, ticker: TickerEntity) {
        last.text = ticker.last
        val rateV = CoinUtils.change24h(ticker.last, ticker.open_24h)
        val rateD = rateV.toDouble()
        val format = CoinUtils.formattedDecimalToPercentage(rateV.toDouble())
        rate.text = format
        // Zero counts as non-negative, so it gets the gain colour and a leading "+" that replaces
        // the text set above.
        if (rateD >= 0) {
            rate.setTextColor(Color.parseColor("#22B796"))
            last.setTextColor(Color.parseColor("#22B796"))
            rate.text = "+${format}"
        } else {
            rate.setTextColor(Color.parseColor("#E94868"))
            last.setTextColor(Color.parseColor("#E94868"))
        }
    }

    override fun getTickerInfo() {
        // The error handler is empty, so a failed request gives the view no callback and never
        // reaches Rx's default error handling.
        val disposable = httpManager.getTickerInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(
                        { list ->
                            mView?.onGetTickerInfo(list)
                        },
                        { })
        addSubscribe(disposable)
    }

}
