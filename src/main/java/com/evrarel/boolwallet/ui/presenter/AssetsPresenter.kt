/*
 * Loads the data for a wallet's asset screen and turns raw balances into display strings for
 * AssetsContract.View. A refresh starts at getAllPrice, which cancels running balance coroutines
 * and caches the price list. It then chains to getTrandeBalance and from there to getAssetsList,
 * so prices and the trade account are in place before any asset row is priced. getAssetsList
 * splits rows by isDisplay, and fillBalanceAndPrice launches one coroutine per row that reads its
 * balance on the IO dispatcher, adds the trade-account balance, prices it and refreshes the view.
 * The conversion helpers all look up entries of the cached prices by name, and showGuide builds a
 * separate three-page highlight walkthrough.
 */
package com.evrarel.boolwallet.ui.presenter

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.AssetsEventwithPos
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.AssetsListEntity
import com.evrarel.boolwallet.http.model.response.PriceEntity
import com.evrarel.boolwallet.http.model.response.TradeAccountEntity
import com.evrarel.boolwallet.ui.contract.AssetsContract
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mobile.Mobile
import org.greenrobot.eventbus.EventBus

class AssetsPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<AssetsContract.View>(httpManager), AssetsContract.Presenter {

    /**
     * Set only by getAllPrice's success callback; getTrandeBalance dereferences it with !!, so it
     * must have run first, while the other readers return an empty string or null when it is still
     * null.
     */
    private var prices: List<PriceEntity>? = null
    /**
     * Replaced with a fresh MainScope by fillBalanceAndPrice whenever getAllPrice has cancelled
     * it, because a cancelled scope cannot launch new coroutines.
     */
    private var mainScope = MainScope()
    /**
     * Last trade-account response; balance coroutines read it to fill the cold balance of BTC,
     * ETH, TRX and TRC20 USDT rows, and skip that step while it is null.
     */
    var tradeAccountEntity: TradeAccountEntity? = null
    /**
     * Holds the last BTC entry found by getBtcPrices, so if a later price list lacks BTC the
     * earlier entry is still returned.
     */
    private var btcPriceEntity: PriceEntity? = null //btc 价格
    /**
     * Assigned at the end of showGuide; the Skip and Next listeners read it when clicked, not when
     * they are created.
     */
    var guideController: Controller? = null

    /**
     * Second step of a refresh, called from getAllPrice once prices are cached; on success it
     * reports the trade balance and then starts getAssetsList with the same chainName.
     */
    fun getTrandeBalance(chainName: String) {

        addSubscribe(httpManager.tradeBalance
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<TradeAccountEntity>(mView!!) {
                override fun onSuccess(data: TradeAccountEntity) {
                    tradeAccountEntity = data
                    mView?.onGetTradeInfo(data)

                    // Each of the four balances is already expressed in BTC, so they can be summed
                    // directly; for example 0.5 + 0.25 + 0 + 0.1 gives 0.85, kept at 8 decimals
                    // and cached under "cold_balance".
                    val totalBTC = data.balanceBTC.totalToBTC
                    val totalETH = data.balanceETH.totalToBTC
                    val totalTRX = data.balanceTRX.totalToBTC
                    val totalUSDT = data.balanceUSDT.totalToBTC
                    var total = BigDecimalUtil.add(totalBTC, totalETH, 8)
                    total = BigDecimalUtil.add(total, totalTRX, 8)
                    total = BigDecimalUtil.add(total, totalUSDT, 8)
                    CacheDoubleStaticUtils.put("cold_balance", total)
                    // Only the BTC entry is used: the BTC total times the BTC price gives the
                    // trade balance value, rounded to 2 decimals.
                    for (price in prices!!) {
                        if ("BTC" == price.name) {
                            val valuePrice = BigDecimalUtil.mul(BigDecimal(total), UserUtils.getPriceBigDecimal(price), 2)
                            // A zero value is shown as "0.00"; otherwise trailing zeros are
                            // stripped, so 12.50 becomes "12.5".
                            val balancePrice = if (BigDecimalUtil.compareTo(valuePrice.toString(), "0") == 0) {
                                "0.00"
                            } else {
                                valuePrice.stripTrailingZeros().toPlainString()
                            }
                            mView?.onGetTradeBalance(balancePrice)
                            break
                        }
                    }

                    // Started only after prices and tradeAccountEntity are set, because the
                    // balance coroutines launched from getAssetsList read both.
                    getAssetsList(chainName)
                }

            })
        )
    }

    override fun getAccountInfo() {
        addSubscribe(httpManager.accountInfo
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<AccountInfo>(mView!!) {
                override fun onSuccess(data: AccountInfo) {
                    // Saved before the view is told, so UserUtils.getAccountInfo() returns these
                    // addresses to the balance lookups that run later.
                    UserUtils.saveAccountInfo(data)
                    mView?.onGetAccountInfo(data)
                }
            })
        )
    }

    /**
     * Returns null when no prices are cached or the list is empty; otherwise returns the BTC
     * entry, or the entry kept from an earlier call if this list has none.
     */
    override fun getBtcPrices(): PriceEntity? {
        if (prices == null || prices!!.isEmpty()) return null
        for (price in prices!!) {
            if ("BTC" == price.name) {
                btcPriceEntity = price
                break
            }
        }
        return btcPriceEntity
    }

    /**
     * The try covers only the loop that launches coroutines; the work inside each launched
     * coroutine runs later, outside this block.
     */
    private fun fillUnDisplayBalanceAndPrice(undisplayList: List<AssetsListBean>) {
        try {
            fillBalanceAndPrice(undisplayList)
        } catch (e: Exception) {

        }
    }

    private fun fillDisplayBalanceAndPrice(displayList: List<AssetsListBean>) {
        try {
            fillBalanceAndPrice(displayList)
        } catch (e: Exception) {

        }
    }

    /**
     * Launches one coroutine per row, so rows finish in any order and each one updates its own
     * bean when its balance arrives.
     */
    private fun fillBalanceAndPrice(results: List<AssetsListBean>) {
        // getAllPrice cancels the scope at the start of every refresh, so the first fill after
        // that needs a new scope.
        if (!mainScope.isActive) {
            mainScope = MainScope()
        }
        for (bean in results) {
            mainScope.launch {
                val deferred: Deferred<BigDecimal> = async(Dispatchers.IO) {
                    // The balance source depends on type, and for native coins also on chainName;
                    // native coins use the account's address on that chain, while TRC10 rows use
                    // tokenID and TRC20 and ERC20 rows use contractAddr.
                    when (bean.type) {
                        "Coin" -> {
                            when (bean.chainName) {
                                "Bitcoin" -> {
                                    return@async BigDecimal(Mobile.btcGetBalance(UserUtils.getAccountInfo()?.btcAddr).toString())
                                }
                                "Tron" -> {
                                    return@async BigDecimal(Mobile.tronGetBalance(UserUtils.getAccountInfo()?.tronAddr).toString())
                                }
                                "Ethereum" -> {
                                    return@async BigDecimal(Mobile.ethGetBalance(UserUtils.getAccountInfo()?.ethAddr).toString())

                                }
                            }
                        }
                        "TRC10" -> {
                            return@async BigDecimal(Mobile.tronGetBalanceTRC10FromTronScan(bean.tokenID, UserUtils.getAccountInfo()?.tronAddr))
                        }
                        "TRC20" -> {
                            return@async BigDecimal(Mobile.tronGetBalanceTRC20FromTronScan(bean.contractAddr, UserUtils.getAccountInfo()?.tronAddr))
                        }
                        "ERC20" -> {
                            return@async BigDecimal(Mobile.ethGetBalanceERC20Token(bean.contractAddr, UserUtils.getAccountInfo()?.ethAddr))
                        }
                    }
                    // Reached for any type or chainName not matched above, so such rows get a
                    // balance of 0.
                    return@async BigDecimal("0")
                }
                var result = deferred.await()
                deferred.cancel()
                // A lookup result equal to -1 is treated as a zero balance before scaling.
                result =
                    if (BigDecimalUtil.compareTo(result.toString(), "-1") == 0) {
                        BigDecimal("0")
                    } else {
                        result
                    }
                // Scales the raw amount by the rate for bean.decimals and keeps bean.decimals
                // places; a zero result displays as "0.00", and otherwise trailing zeros are
                // stripped, so 1.50000000 shows as "1.5".
                result = BigDecimalUtil.div(result, BigDecimal(CoinUtils.getRate(bean.decimals)), bean.decimals)
                val balance = if (BigDecimalUtil.compareTo(result.toString(), "0") == 0) {
                    "0.00"
                } else {
                    result.stripTrailingZeros().toPlainString()
                }

                if (tradeAccountEntity != null) {
                    // ETH is formatted with getFormatETH and ignores the row's decimals, while
                    // BTC, TRX and USDT use the row's decimals.
                    val strBTC = CoinUtils.getFormatUnit(tradeAccountEntity!!.balanceBTC.total, bean.decimals)
                    val strETH = CoinUtils.getFormatETH(tradeAccountEntity!!.balanceETH.total)
                    val strTRX = CoinUtils.getFormatUnit(tradeAccountEntity!!.balanceTRX.total, bean.decimals)
                    val strUSDT = CoinUtils.getFormatUnit(tradeAccountEntity!!.balanceUSDT.total, bean.decimals)

                    // A row gets a cold balance only if its name matches and the formatted string
                    // is non-empty; USDT must also be TRC20, and its price key becomes
                    // "USDT_TRC20" to match the price list naming.
                    if (bean.name == "BTC" && strBTC.isNotEmpty()) {
                        bean.coldBalance = strBTC
                        bean.coldBalancePrice = cmpColdPrice("BTC", strBTC)
                    } else if (bean.name == "ETH" && strETH.isNotEmpty()) {
                        bean.coldBalance = strETH
                        bean.coldBalancePrice = cmpColdPrice("ETH", strETH)
                    } else if (bean.name == "TRX" && strTRX.isNotEmpty()) {
                        bean.coldBalance = strTRX
                        bean.coldBalancePrice = cmpColdPrice("TRX", strTRX)
                    } else if (bean.name == "USDT" && bean.type == "TRC20" && strUSDT.isNotEmpty()) {
                        bean.coldBalance = strUSDT
                        bean.coldBalancePrice = cmpColdPrice(bean.name + "_" + bean.type, strUSDT)
                    }
                }

                bean.balance = balance
                // cmpPrice reads bean.balance, so the balance has to be assigned on the line
                // before this one.
                bean.valuePrice = cmpPrice(bean)

                // Only displayed rows refresh the adapter; hidden rows are still updated, and
                // cmpPrice still posts an event for them.
                if (bean.isDisplay == 1) {
                    mView?.getAdapter()?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Entry point of a refresh; cancelling first stops balance coroutines from an earlier refresh
     * before they write into rows.
     */
    override fun getAllPrice(chainName: String) {
        if (mainScope.isActive) {
            mainScope.cancel()
        }

        addSubscribe(httpManager.allPrice
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<List<PriceEntity>>(mView!!) {
                    override fun onSuccess(list: List<PriceEntity>) {
                        prices = list
                        getTrandeBalance(chainName)
                    }
                })
        )
    }

    /**
     * Third step of a refresh; it hands displayList to the view, then fills whatever list the view
     * reports through getDatas, and fills the hidden rows separately.
     */
    fun getAssetsList(chainName: String){
        addSubscribe(httpManager.getAssetsList(chainName)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<AssetsListEntity>(mView!!) {
                override fun onSuccess(data: AssetsListEntity) {
                    val displayList = mutableListOf<AssetsListBean>()
                    val unDisplayList = mutableListOf<AssetsListBean>()
                    data.results.forEach {
                        if (it.isDisplay == 1) displayList.add(it) else unDisplayList.add(it)
                    }
                    mView!!.onGetAssetsList(displayList)
                    fillDisplayBalanceAndPrice(mView!!.getDatas())
                    fillUnDisplayBalanceAndPrice(unDisplayList)
                }

            })
        )
    }

    /**
     * Divides a total by the BTC price at 8 decimals; for example "1000" at a BTC price of 50000
     * gives 0.02, and the method returns "" if prices are missing or contain no BTC entry.
     */
    override fun totalAssetsToBTC(totalAssets: String): String {
        var result = ""
        if (prices != null) {
            for (price in prices!!) {
                if ("BTC" == price.name) {
                    val btcPrice = UserUtils.getPriceBigDecimal(price).toString()
                    result = BigDecimalUtil.div(totalAssets, btcPrice, 8) //8位小数BTC
                    break
                }
            }
        }
        return result
    }

    /**
     * Converts a BTC amount into ETH by dividing by ETH's toBTC rate at 9 decimals; for example
     * "0.5" over "0.05" gives 10, and the method returns "" without prices or an ETH entry.
     */
    override fun btcToEth(btc: String): String {
        var result = ""
        if (prices != null) {
            for (price in prices!!) {
                if ("ETH" == price.name) {
                    result = BigDecimalUtil.div(BigDecimal(btc), BigDecimal(price.toBTC), 9).toString() //9位小数ETH
                    break
                }
            }
        }
        return result
    }

    /**
     * Same as btcToEth but uses the TRX entry and 6 decimals; for example "0.01" over "0.000001"
     * gives 10000.
     */
    override fun btcToTrx(btc: String): String {
        var result = ""
        if (prices != null) {
            for (price in prices!!) {
                if ("TRX" == price.name) {
                    result = BigDecimalUtil.div(BigDecimal(btc), BigDecimal(price.toBTC), 6).toString() //6位小数TRX
                    break
                }
            }
        }
        return result
    }

    /**
     * Native coins match a price by bare name, such as "BTC", while tokens match by name and type,
     * such as "USDT_TRC20". The method writes both the price value (2 decimals) and the BTC value
     * (8 decimals) into the bean and posts it with the view's page position. With no matching
     * entry, both fields become "".
     */
    internal fun cmpPrice(listBean: AssetsListBean): String {
        var btcToETHPrice = ""
        var result = ""

        val name = if (listBean.type == "Coin") listBean.name else listBean.name + "_" + listBean.type

        if (prices != null) {
            for (price in prices!!) {
                if (name == price.name) {
                    // BigDecimal(listBean.balance) needs a plain number, and "0.00" parses to
                    // zero.
                    val amount = BigDecimal(listBean.balance)
                    val valuePrice = BigDecimalUtil.mul(amount, UserUtils.getPriceBigDecimal(price), 2)
                    if (BigDecimalUtil.compareTo(valuePrice.toString(), "0") == 0) {
                        result = "0.00"
                    } else {
                        result = valuePrice.stripTrailingZeros().toPlainString()
                    }

                    //cmp btcToETHPrice
                    val btcValue = BigDecimalUtil.mul(amount, BigDecimal(price.toBTC), 8)
                    if (BigDecimalUtil.compareTo(btcValue.toString(), "0") == 0) {
                        btcToETHPrice = "0.00"
                    } else {
                        btcToETHPrice = btcValue.stripTrailingZeros().toPlainString()
                    }
                    break
                }
            }
            listBean.valuePrice = result
            listBean.toBtcBalance = btcToETHPrice
            // Posted whenever prices exist, even when no entry matched, and uses position 0 if the
            // view is gone.
            EventBus.getDefault().post(AssetsEventwithPos(mView?.getPagePosition() ?: 0, listBean))
        }
        return result
    }

    /**
     * Prices a cold balance by the same key rules as cmpPrice but returns only the 2-decimal value
     * and does not change any bean or post an event.
     */
    override fun cmpColdPrice(nameAndType: String, balance: String): String {
        var result = ""
        if (prices != null) {
            for (price in prices!!) {
                if (nameAndType == price.name) {
                    val amount = BigDecimal(balance)
                    val valuePrice = BigDecimalUtil.mul(amount, UserUtils.getPriceBigDecimal(price), 2)
                    if (BigDecimalUtil.compareTo(valuePrice.toString(), "0") == 0) {
                        result = "0.00"
                    } else {
                        result = valuePrice.stripTrailingZeros().toPlainString()
                    }
                    break
                }
            }

        }
        return result
    }

    /**
     * Builds three pages that highlight sendView, receiveView and showView in that order, with
     * step labels "2/4" to "4/4". Each page can be closed only through its own buttons, because
     * everywhere-cancel is turned off.
     */
    override fun showGuide(sendView: View, receiveView: View, showView: View, fragment: Fragment) {
        val sendOptions = HighlightOptions.Builder()
            .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step, Gravity.BOTTOM, 0) {
                override fun onLayoutInflated(p0: View?, p1: Controller?) {
                    p0?.apply {
                        val animationView: LottieAnimationView = findViewById(R.id.animation_view)
                        val tvGuide: TextView = findViewById(R.id.tvGuide)
                        val tvStep: TextView = findViewById(R.id.tvStep)
                        animationView.setScale(0.4f)
                        var lp = animationView.layoutParams as LinearLayout.LayoutParams
                        // Shifts the animation 57dp from the left; the second page uses 228dp and
                        // the third aligns it to the right.
                        lp.leftMargin = ConvertUtils.dp2px(57f)
                        animationView.layoutParams = lp

                        findViewById<View>(R.id.tvSkip).setOnClickListener {
                            guideController?.remove()
                        }

                        findViewById<View>(R.id.tvNext).setOnClickListener {
                            try {
                                // Moves to page index 1, the second page; if that throws, the
                                // guide is closed instead of staying on screen.
                                guideController?.showPage(1)
                            } catch (e: Exception) {
                                guideController?.remove()
                            }

                        }
                        tvGuide.text = AppContext.getString_(R.string.t474)
                        tvStep.text = "2/4"
                    }
                }
            }).build()

        val guide1 = GuidePage.newInstance()
            .addHighLightWithOptions(sendView, ConvertUtils.dp2px(10f), sendOptions)
            .setEverywhereCancelable(false)

        val receiveOptions = HighlightOptions.Builder()
            .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step, Gravity.BOTTOM, 0) {
                override fun onLayoutInflated(p0: View?, p1: Controller?) {
                    p0?.apply {
                        val animationView: LottieAnimationView = findViewById(R.id.animation_view)
                        val tvGuide: TextView = findViewById(R.id.tvGuide)
                        val tvStep: TextView = findViewById(R.id.tvStep)
                        animationView.setScale(0.4f)
                        var lp = animationView.layoutParams as LinearLayout.LayoutParams
                        lp.leftMargin = ConvertUtils.dp2px(228f)
                        animationView.layoutParams = lp

                        findViewById<View>(R.id.tvSkip).setOnClickListener {
                            guideController?.remove()
                        }

                        findViewById<View>(R.id.tvNext).setOnClickListener {
                            try {
                                // Moves to page index 2, the last page, and closes the guide if
                                // that throws.
                                guideController?.showPage(2)
                            } catch (e: Exception) {
                                guideController?.remove()
                            }
                        }
                        tvGuide.text = AppContext.getString_(R.string.t475)
                        tvStep.text = "3/4"
                    }
                }
            }).build()

        val guide2 = GuidePage.newInstance()
            .addHighLightWithOptions(receiveView, ConvertUtils.dp2px(10f), receiveOptions)
            .setEverywhereCancelable(false)

        val fiatCurrencyOptions = HighlightOptions.Builder()
            .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step, Gravity.BOTTOM, 0) {
                override fun onLayoutInflated(p0: View?, p1: Controller?) {
                    p0?.apply {
                        val animationView: LottieAnimationView = findViewById(R.id.animation_view)
                        val tvGuide: TextView = findViewById(R.id.tvGuide)
                        val tvStep: TextView = findViewById(R.id.tvStep)
                        animationView.setScale(0.4f)
                        var lp = animationView.layoutParams as LinearLayout.LayoutParams
                        lp.gravity = Gravity.RIGHT
                        animationView.layoutParams = lp

                        // The last page hides Skip and turns Next into a button that closes the
                        // guide.
                        findViewById<View>(R.id.tvSkip).apply {
                            visibility = View.GONE
                        }

                        findViewById<TextView>(R.id.tvNext).let {
                            it.text =  AppContext.getString_(R.string.t476)
                            it.setOnClickListener {
                                guideController?.remove()
                            }
                        }


                        tvGuide.text = AppContext.getString_(R.string.t477)
                        tvStep.text = "4/4"
                        setPadding(ConvertUtils.dp2px(40f), 0, ConvertUtils.dp2px(17f), 0)
                    }
                }
            }).build()

        val guide3 = GuidePage.newInstance()
            .addHighLightWithOptions(showView, ConvertUtils.dp2px(8f), fiatCurrencyOptions)
            .setEverywhereCancelable(false)

        try {
            // alwaysShow(true) shows the guide on every call regardless of the "assets" label; any
            // exception while building or showing it is ignored and leaves guideController
            // unchanged.
            guideController = NewbieGuide.with(fragment)
                .setLabel("assets")
                .alwaysShow(true)
                .addGuidePage(guide1)
                .addGuidePage(guide2)
                .addGuidePage(guide3)
                .show()
        } catch (e: Exception) {
        }
    }

}
