/*
 * Drives a cold-wallet screen by fetching cold info, assets, prices and suggested fees through
 * httpManager Rx streams, submitting per-coin transfers and handing every result to the view. BTC
 * transactions are built locally on an IO coroutine with the Mobile library, from the account's
 * unspent list. Prices from getPrice are cached in this presenter, and cmpPrice reads that cache,
 * so conversions return an empty string until getPrice has succeeded. Rx subscriptions are
 * registered with addSubscribe, while coroutines run in mainScope, which detachView cancels. Each
 * Rx call builds its subscriber with mView!!, so the view must be attached before any of them is
 * called.
 */
package com.evrarel.boolwallet.ui.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.SuggestFeesBean
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.AssetsListEntity
import com.evrarel.boolwallet.http.model.response.BtcBuilderBean
import com.evrarel.boolwallet.http.model.response.ColdInfoEntity
import com.evrarel.boolwallet.http.model.response.PriceEntity
import com.evrarel.boolwallet.ui.contract.ColdWalletContract
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mobile.Mobile
import org.json.JSONObject

class ColdWalletPresenter @Inject
constructor(httpManager: HttpManager) : RxPresenter<ColdWalletContract.View>(httpManager),
        ColdWalletContract.Presenter {

    // Coroutines launched here resume on the main thread, so view callbacks run there; the scope
    // lives until detachView.
    private val mainScope = MainScope()
    // Holds the latest buildBtc coroutine, so a newer call can cancel an older one before it
    // reports.
    private var buildJob: Job? = null
    // Stays null until getPrice succeeds; each later success replaces the whole list.
    private var prices: MutableList<PriceEntity>? = null



    override fun getColdInfo() {
        val subscriber = httpManager.coldInfo
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<ColdInfoEntity>(mView!!) {
                    override fun onSuccess(data: ColdInfoEntity) {
                        mView?.onGetColdInfo(data)
                    }

                })
        addSubscribe(subscriber)
    }

    override fun getBtcAssetBean() {
        val subscriber = httpManager.getAssetsList("")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AssetsListEntity>(mView!!) {
                    override fun onSuccess(data: AssetsListEntity) {
                        // Only the first entry of results reaches the view, so this relies on the
                        // list being non-empty and on BTC being first.
                        mView?.onGetBtcAssetBean(data.results[0])
                    }

                })
        addSubscribe(subscriber)
    }

    // Like the other transfer methods below, this passes the amount and pay password through as
    // strings; the JSON response is ignored, and success only triggers onTransSuccess.
    override fun transUsdtTrc20ToWallet(AmountMin: String, PayPassword: String) {
        val subscriber = httpManager.transUsdtTrc20ToWallet(AmountMin,PayPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onTransSuccess()
                    }

                })
        addSubscribe(subscriber)
    }

    override fun transferFtcToWallet(AmountMin: String, PayPassword: String) {
        val subscriber = httpManager.transferFtcToWallet(AmountMin,PayPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onTransSuccess()
                    }

                })
        addSubscribe(subscriber)
    }

    override fun transUsdtErc20ToWallet(AmountMin: String, GasLimit:String, GasPriceGWei: String, password: String) {
        val subscriber = httpManager.transUsdtErc20ToWallet(AmountMin,GasLimit,GasPriceGWei,password)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onTransSuccess()
                    }

                })
        addSubscribe(subscriber)
    }

    override fun transTrxToWallet(AmountSun: String, PayPassword: String) {
        val subscriber = httpManager.transTrxToWallet(AmountSun,PayPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onTransSuccess()
                    }

                })
        addSubscribe(subscriber)
    }


    // Gas limit and gas price are forwarded unchanged beside the amount; no local validation or
    // unit conversion happens here.
    override fun transEthToWallet(AmountWei: String, GasLimit: String, GasPriceGWei: String, PayPassword: String) {
        val subscriber = httpManager.transEthToWallet(AmountWei,GasLimit,GasPriceGWei,PayPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onTransSuccess()
                    }

                })
        addSubscribe(subscriber)
    }

    // Amount and fee go through as satoshi strings, with no local transaction building, unlike
    // buildBtc.
    override fun transferBtc(AmountSat: String, AmountFeeSat: String, PayPassword: String) {
        val subscriber = httpManager.transBtcToWallet(AmountSat,AmountFeeSat,PayPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onTransSuccess()
                    }

                })
        addSubscribe(subscriber)
    }

    // Builds an unsigned BTC transaction and passes the parsed BtcBuilderBean to the view, or null
    // when the unspent list is empty or unavailable, or when building or parsing yields nothing.
    override fun buildBtc(toAddress: String, amountSat: String, amountFeePriceSat: String) {
        // Cancelling the previous job keeps a slower, earlier build from overwriting a newer
        // result in the view.
        buildJob?.cancel()
        buildJob = mainScope.launch {
            val builderBean = async(Dispatchers.IO) {
                // With no destination entered, a throwaway generated address stands in, so a
                // transaction can still be built.
                var realToAddr = if (TextUtils.isEmpty(toAddress)) generateFakeBTCAddr() else toAddress
                // A failure while fetching the unspent list becomes an empty string, which leads
                // to a null result below.
                var utxo = try {
                    Mobile.btcUnSpentList(UserUtils.accountInfo?.btcAddr)
                } catch (e: Exception) {
                    ""
                }


                if (!TextUtils.isEmpty(utxo)){
                    var buildJson = ""
                    var utxoJson = utxo!!
                    var pubHash160 = UserUtils.accountInfo?.btcPubKeyHash160
                    var selfRealAddr = UserUtils.accountInfo?.btcAddr
                    var realSentNumSat = amountSat
                    var realFeeGwei = amountFeePriceSat
                    try {
                        // An empty amount selects btcBuilderBTCAll, which takes no amount;
                        // otherwise btcBuilderBTC gets the amount and a literal 0. Non-numeric
                        // amount or fee strings make toLong throw, the catch logs it, and
                        // buildJson stays empty.
                        buildJson = if (TextUtils.isEmpty(realSentNumSat)){
                            Mobile.btcBuilderBTCAll(utxoJson,pubHash160,selfRealAddr,realToAddr,realFeeGwei.toLong())
                        }else{
                            Mobile.btcBuilderBTC(utxoJson,pubHash160,selfRealAddr,realToAddr,realSentNumSat.toLong(),
                                    0,realFeeGwei.toLong())
                        }
                    } catch (e: Exception) {
                        // The exception message is passed through messageLangValue with "ZH"
                        // before logging; the error is not reported to the view.
                        LogUtils.e(Mobile.messageLangValue(e.message, "ZH"))
                    }

                    if (!TextUtils.isEmpty(buildJson)){
                        RetrofitHelper.gson.fromJson(buildJson, BtcBuilderBean::class.java)
                    }else{
                        null
                    }
                }else{
                    null
                }
            }
            // await suspends on the main thread until the IO work ends, so onBuildBTC runs on the
            // main thread.
            mView?.onBuildBTC(builderBean.await())
        }
    }

    // Converts a send amount with the cached prices. With isToUnit it multiplies by the price at 2
    // decimals, otherwise it divides by the price at the asset's decimals. For example, "2" at
    // price 3.5 gives 7.00, and stripTrailingZeros returns "7". A zero result becomes "0.00" and
    // an empty sendNum returns "0.00". Missing prices, no name match or any exception (e.g. a
    // non-numeric sendNum) leave the empty string.
    override fun cmpPrice(listBean: AssetsListBean, sendNum: String, isToUnit: Boolean) = if (sendNum.isEmpty()) "0.00" else {
        var realValue = ""
        // Coins match on name alone and other types on name_type, e.g. name "USDT" with type
        // "TRC20" looks up "USDT_TRC20".
        val name = if (listBean.type == "Coin"){
            listBean.name
        }else{
            listBean.name + "_" + listBean.type
        }

        prices?.let {
            try {
                for (entity in it) {
                    if (name == entity.name) {
                        val num = BigDecimal(sendNum)
                        val price = UserUtils.getPriceBigDecimal(entity)
                        val showValue = if (isToUnit)
                            //实际值换单位
                            BigDecimalUtil.mul(num, price, 2)
                        else
                            BigDecimalUtil.div(num, price, listBean.decimals)
                        realValue = if (BigDecimalUtil.compareTo(showValue.toString(), "0") != 0) {
                            showValue.stripTrailingZeros().toPlainString()
                        } else {
                            "0.00"
                        }
                        // Only the first price entry with a matching name is used.
                        break
                    }
                }
            } catch (e: Exception) {
            }
        }
        realValue
    }



    // Fetches the BTC balance on IO and divides it by CoinUtils.getRate(8) at scale 8 for display.
    // A "-1" result is shown as zero. If the rate were 100000000, a balance of 150000000 would
    // show as "1.5".
    override fun getBtcBalance() {
        mainScope.launch {
            val balance = async(Dispatchers.IO) { Mobile.btcGetBalance(UserUtils.accountInfo?.btcAddr).toString() }
            val realBalance = balance.await()
            balance.cancel()

            val showBalance = BigDecimalUtil.div(
                    if (BigDecimalUtil.compareTo(realBalance, "-1") == 0)
                        BigDecimal("0")
                    else
                        BigDecimal(realBalance),
                    BigDecimal(CoinUtils.getRate(8)),
                    8)

            // Zero shows as "0.00" rather than the bare "0" that stripTrailingZeros would give.
            val value = if (BigDecimalUtil.compareTo(showBalance.toString(), "0") == 0) {
                "0.00"
            } else {
                showBalance.stripTrailingZeros().toPlainString()
            }

            mView?.onGetBtcBalance(value)
        }
    }

    override fun detachView() {
        super.detachView()
        // A cancelled MainScope cannot run new coroutines, so after detach buildBtc and
        // getBtcBalance launch nothing on this instance.
        mainScope.cancel()
    }


    // Caches the fetched list for cmpPrice before notifying the view and closing its dialog, so
    // later conversions use the new prices.
    override fun getPrice() {
        val subscriber = httpManager.allPrice
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<MutableList<PriceEntity>>(mView!!) {
                    override fun onSuccess(data: MutableList<PriceEntity>) {
                        prices = data
                        mView?.onGetPrice(data)
                        mView?.dismissDialog()
                    }

                })
        addSubscribe(subscriber)
    }

    override fun getSuggestFees() {
        val subscriber = httpManager.suggestFees
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<SuggestFeesBean>(mView!!) {
                    override fun onSuccess(data: SuggestFeesBean) {
                        mView?.onGetSuggestFees(data)
                    }

                })
        addSubscribe(subscriber)
    }

    // Generates a new mnemonic, derives a private key from it and returns that key's address.
    // Neither the mnemonic nor the key is kept, so the address only serves as a placeholder
    // destination.
    fun generateFakeBTCAddr(): String {
        var mnemonic = Mobile.mnemonicGenerate(128)
        var privKeyHex = Mobile.btcMnemonicToPrivateKey(mnemonic, 1, 0, 0)
        return Mobile.btcAddressFromPrivateKey(privKeyHex, 1)
    }


}
