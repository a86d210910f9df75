/*
 * Fetches all tickers once, keeps only ten fixed USDT pairs and gives the filtered list to
 * MarketContract.View. It subscribes with plain Consumers rather than CommonSubscriber, and the
 * error Consumer does nothing, so a failed request reaches the view as nothing at all.
 */
package com.evrarel.boolwallet.ui.presenter

import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.TickerEntity
import com.evrarel.boolwallet.ui.contract.MarketContract
import com.evrarel.boolwallet.utils.RxUtil
import io.reactivex.functions.Consumer
import javax.inject.Inject

class MarketPresenter @Inject constructor(httpManager: HttpManager) :
        RxPresenter<MarketContract.View>(httpManager), MarketContract.Presenter {

    override fun getTickerInfo() {

        // Supplying an error Consumer keeps RxJava from treating a failed request as an unhandled
        // error.
        val subscriber = httpManager.tickerInfo
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(Consumer<List<TickerEntity>> { t ->

                    val list: MutableList<TickerEntity> = mutableListOf()

                    // The result keeps the server's order, not the order of the ids below;
                    // unmatched tickers are dropped, and an empty response yields an empty list.
                    t.forEach {
                        if (it.instrument_id == "BTC-USDT"
                                || it.instrument_id == "ETH-USDT"
                                || it.instrument_id == "XRP-USDT"
                                || it.instrument_id == "BCH-USDT"
                                || it.instrument_id == "BSV-USDT"
                                || it.instrument_id == "LTC-USDT"
                                || it.instrument_id == "EOS-USDT"
                                || it.instrument_id == "XTZ-USDT"
                                || it.instrument_id == "TRX-USDT"
                                || it.instrument_id == "BTT-USDT") {

                            list.add(it)
                        }
                    }

                    // The view is called even when no ticker matched, so it can receive an empty
                    // list.
                    mView?.onGetTickerInfo(list)
                }, Consumer<Throwable> {

                })

        addSubscribe(subscriber)
    }
}
