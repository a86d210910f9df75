/*
 * Runs the transfer screen: it sends TRC20, TRC10, TRX, ERC20, ETH and BTC transfers, looks up the
 * pay level and suggested fees, builds BTC transactions locally, converts amounts using a cached
 * price list, and shows a first-use guide. The network calls are Rx chains run through
 * RxUtil.rxSchedulerHelper() and registered with addSubscribe, and their results go back to the
 * view through its callbacks. BTC building runs as a coroutine on mainScope, with the blocking
 * native Mobile calls on Dispatchers.IO, and buildJob makes sure that only the latest build
 * reaches the view. The prices field is filled by setPrice or getAllPrice and read by cmpPrice.
 * cancelScope ends mainScope for good, so it belongs at view teardown.
 */
package com.evrarel.boolwallet.ui.presenter

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.CodeBean
import com.evrarel.boolwallet.http.model.SuggestFeesBean
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BTCTransBean
import com.evrarel.boolwallet.http.model.response.BtcBuilderBean
import com.evrarel.boolwallet.http.model.response.CommonResponse
import com.evrarel.boolwallet.http.model.response.ETHTransBean
import com.evrarel.boolwallet.http.model.response.PriceEntity
import com.evrarel.boolwallet.http.model.response.TRONTransBean
import com.evrarel.boolwallet.qrcode.QRCodeActivity
import com.evrarel.boolwallet.ui.contract.TransferContract
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import com.yanzhenjie.permission.AndPermission
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mobile.Mobile

class TransferPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<TransferContract.View>(httpManager), TransferContract.Presenter {

    /**
     * A MainScope uses the main dispatcher. Once cancelScope cancels it, coroutines launched in it
     * are cancelled at once, so buildBtc stops delivering results after that.
     */
    private val mainScope = MainScope()

    /**
     * Set only by showGuide when the guide opens. The Skip/Next listeners in every page read it,
     * so they do nothing while it is null.
     */
    private var guideController: Controller? = null

    /**
     * Holds the most recent BTC build. Cancelling it makes the pending await throw, so a build
     * that a newer call has replaced never reaches onBuildBTC.
     */
    private var buildJob: Job? = null

    /**
     * Stays null until setPrice or a successful getAllPrice. Whichever of the two runs last wins,
     * and cmpPrice returns an empty string while this is null.
     */
    private var prices: List<PriceEntity>? = null

    /**
     * Lets the caller supply prices it already has, so cmpPrice works without waiting for
     * getAllPrice.
     */
    fun setPrice(data: List<PriceEntity>) {
        this.prices = data
    }

    /**
     * Asks for the camera permission at runtime. If it is granted, QRCodeActivity starts with
     * request code 17, and the scan comes back through the activity's onActivityResult under that
     * code. If it is denied, a toast is shown. Any exception while setting up the request is
     * swallowed.
     */
    override fun scanQr(activity: Activity) {
        try {
            AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted {
                    ActivityUtils.startActivityForResult(activity, QRCodeActivity::class.java, 17)
                }
                .onDenied {
                    ToastUtils.showLong(AppContext.getString_(R.string.t194))
                }
                .start()
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the coin type, destination, minimum-unit amount and memo, together with the pay
     * password, SMS, Google and email codes from codeBean. On success the view gets the hash from
     * transTronAll. The CommonSubscriber is built from mView!!, so a view must be attached when
     * this is called.
     */
    override fun transferTRC20(
        CoinType: String,
        ToAddr: String,
        AmountMin: String,
        Mark: String,
        codeBean: CodeBean
    ) {
        val subscriber =
            httpManager.transferTRC20(
                CoinType,
                ToAddr,
                AmountMin,
                codeBean.payPassword,
                codeBean.smsCode,
                codeBean.googleCode,
                codeBean.emailCode,
                Mark
            )
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<TRONTransBean>(mView!!) {

                    override fun onSuccess(data: TRONTransBean) {
                        mView?.onGetTransResult(data.transDecodeAndAdd.data.transTronAll.hash)
                    }
                })
        // Registers the subscription with the base presenter, the same way every request method in
        // this class does.
        addSubscribe(subscriber)
    }

    /**
     * Has the same flow and the same result path as transferTRC20, but calls the TRC10 endpoint.
     */
    override fun transferTRC10(
        CoinType: String,
        ToAddr: String,
        AmountMin: String,
        Mark: String,
        codeBean: CodeBean
    ) {
        val subscriber =
            httpManager.transferTRC10(
                CoinType,
                ToAddr,
                AmountMin,
                codeBean.payPassword,
                codeBean.smsCode,
                codeBean.googleCode,
                codeBean.emailCode,
                Mark
            )
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<TRONTransBean>(mView!!) {

                    override fun onSuccess(data: TRONTransBean) {
                        mView?.onGetTransResult(data.transDecodeAndAdd.data.transTronAll.hash)
                    }
                })
        addSubscribe(subscriber)
    }

    /**
     * Has no coin type, because the endpoint is TRX-only, and the amount is passed in sun. The
     * hash comes from the same TRON result field as the token transfers.
     */
    override fun transferTRX(ToAddr: String, AmountSun: String, Mark: String, codeBean: CodeBean) {
        val subscriber =
            httpManager.transferTRX(
                ToAddr,
                AmountSun,
                codeBean.payPassword,
                codeBean.smsCode,
                codeBean.googleCode,
                codeBean.emailCode,
                Mark
            )
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<TRONTransBean>(mView!!) {

                    override fun onSuccess(data: TRONTransBean) {
                        mView?.onGetTransResult(data.transDecodeAndAdd.data.transTronAll.hash)
                    }
                })
        addSubscribe(subscriber)
    }

    /**
     * Adds the gas limit and the gas price in gwei to the token transfer parameters. On success
     * the hash is read from transEthNormal.
     */
    override fun transferERC20(
        CoinType: String,
        ToAddr: String,
        AmountMin: String,
        GasLimit: String,
        GasPriceGWei: String,
        Mark: String,
        codeBean: CodeBean
    ) {
        val subscriber =
            httpManager.transferERC20(
                CoinType,
                ToAddr,
                AmountMin,
                GasLimit,
                GasPriceGWei,
                codeBean.payPassword,
                codeBean.smsCode,
                codeBean.googleCode,
                codeBean.emailCode,
                Mark
            )
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<ETHTransBean>(mView!!) {

                    override fun onSuccess(data: ETHTransBean) {
                        mView?.onGetTransResult(data.transDecodeAndAdd.data.transEthNormal.hash)
                    }
                })
        addSubscribe(subscriber)
    }

    /**
     * Works like transferERC20 without a coin type, with the amount given in wei.
     */
    override fun transferETH(
        ToAddr: String,
        AmountWei: String,
        GasLimit: String,
        GasPriceGWei: String,
        Mark: String,
        codeBean: CodeBean
    ) {
        val subscriber =
            httpManager.transferETH(
                ToAddr,
                AmountWei,
                GasLimit,
                GasPriceGWei,
                codeBean.payPassword,
                codeBean.smsCode,
                codeBean.googleCode,
                codeBean.emailCode,
                Mark
            )
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<ETHTransBean>(mView!!) {

                    override fun onSuccess(data: ETHTransBean) {
                        mView?.onGetTransResult(data.transDecodeAndAdd.data.transEthNormal.hash)
                    }
                })
        addSubscribe(subscriber)
    }

    /**
     * Passes the amount, the fee and the fee price in satoshi, the values a buildBtc preview works
     * with. On success the hash is read from transBTC.
     */
    override fun transferBTC(
        ToAddr: String,
        AmountSat: String,
        AmountFeeSat: String,
        AmountFeePriceSat: String,
        Mark: String,
        codeBean: CodeBean
    ) {
        val subscriber =
            httpManager.transferBTC(
                ToAddr,
                AmountSat,
                AmountFeeSat,
                AmountFeePriceSat,
                codeBean.payPassword,
                codeBean.smsCode,
                codeBean.googleCode,
                codeBean.emailCode,
                Mark
            )
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<BTCTransBean>(mView!!) {

                    override fun onSuccess(data: BTCTransBean) {
                        mView?.onGetTransResult(data.transDecodeAndAdd.data.transBTC.hash)
                    }
                })
        addSubscribe(subscriber)
    }

    /**
     * Sends the coin, the amount and the fee to the server and gives the view the pay-auth data
     * from the response.
     */
    override fun getPaylevel(coinType: String, amountMin: String, amountFeeMin: String) {
        val subscriber =
            httpManager.getPaylevel(coinType, amountMin, amountFeeMin)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<CommonResponse>(mView!!) {

                    override fun onSuccess(data: CommonResponse) {
                        mView?.onGetPaylevel(data.getPayAuthData())
                    }
                })
        addSubscribe(subscriber)
    }

    /**
     * Each call replaces the previous build. The view always gets onBuildBTC, and the bean is null
     * when the unspent list is empty or fails to load, when the builder throws, or when it returns
     * an empty string.
     */
    override fun buildBtc(toAddress: String, amountSat: String, amountFeePriceSat: String) {
        buildJob?.cancel()
        buildJob = mainScope.launch {
            //异步执行
            val build = async(Dispatchers.IO) {
                var result = ""
                // With no destination entered, a throwaway address from generateFakeBTCAddr takes
                // its place, so the build can run before the user types an address.
                val destAddr = if (TextUtils.isEmpty(toAddress)) {
                    generateFakeBTCAddr()
                } else {
                    toAddress
                }
                var bean: BtcBuilderBean? = null
                var unSpentList = ""
                // If fetching the unspent outputs for the account's BTC address fails, the list
                // stays empty, the build step is skipped and the bean remains null.
                try {
                    unSpentList =
                        Mobile.btcUnSpentList((UserUtils.getAccountInfo()?.btcAddr))
                } catch (e: Exception) {
                }

                if (!TextUtils.isEmpty(unSpentList)) {
                    val btcPubKeyHash160 = UserUtils.getAccountInfo()?.btcPubKeyHash160
                    val btcAddr = UserUtils.getAccountInfo()?.btcAddr
                    try {
                        // An empty amount picks the builder variant that takes no amount. toLong()
                        // on an empty or non-numeric fee price throws NumberFormatException, which
                        // the catch below handles, so result stays empty.
                        if (TextUtils.isEmpty(amountSat)) {
                            result = Mobile.btcBuilderBTCAll(
                                unSpentList,
                                btcPubKeyHash160,
                                btcAddr,
                                destAddr,
                                amountFeePriceSat.toLong()
                            )
                        } else {
                            result = Mobile.btcBuilderBTC(
                                unSpentList,
                                btcPubKeyHash160,
                                btcAddr,
                                destAddr,
                                amountSat.toLong(),
                                0L,
                                amountFeePriceSat.toLong()
                            )
                        }
                    } catch (e: Exception) {
                        // Logs the builder error after passing its message through
                        // messageLangValue with "ZH". Nothing is reported to the view beyond the
                        // null bean.
                        LogUtils.e(
                            Mobile.messageLangValue(
                                e.message,
                                "ZH"
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(result)) {
                        // Parses the builder's JSON with the shared Gson instance. A malformed
                        // string would throw here, outside the try.
                        bean = RetrofitHelper.gson.fromJson(result, BtcBuilderBean::class.java)
                    }

                }
                bean
            }
            // Suspends on the main thread until the IO work finishes, so onBuildBTC is always
            // called on the main thread.
            val bean = build.await()

            mView?.onBuildBTC(bean)
        }
    }

    /**
     * Makes a brand-new mnemonic on every call and derives an address from it. Nothing is stored,
     * so two calls give different addresses, and the result only serves as a placeholder
     * destination.
     */
    private fun generateFakeBTCAddr(): String {
        val mnemonic = Mobile.mnemonicGenerate(128)
        val privateKey =
            Mobile.btcMnemonicToPrivateKey(mnemonic, 1, 0, 0)
        return Mobile.btcAddressFromPrivateKey(privateKey, 1)
    }

    /**
     * Gives the view the suggested fee data unchanged.
     */
    override fun getSuggestFees() {
        val subscriber =
            httpManager.getSuggestFees()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<SuggestFeesBean>(mView!!) {

                    override fun onSuccess(data: SuggestFeesBean) {
                        mView?.onGetSuggestFees(data)
                    }

                })
        addSubscribe(subscriber)
    }

    /**
     * Caches the prices for cmpPrice, then dismisses the view's dialog, which happens only on
     * success.
     */
    override fun getAllPrice() {
        val subscriber =
            httpManager.getAllPrice()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<List<PriceEntity>>(mView!!) {

                    override fun onSuccess(data: List<PriceEntity>) {
                        prices = data
                        mView?.dismissDialog()
                    }

                })
        addSubscribe(subscriber)
    }

    /**
     * Converts between a coin amount and its price value. The lookup key is the name alone for
     * type "Coin", otherwise name_type: name "USDT" with type "TRC20" becomes "USDT_TRC20".
     * isToUnit multiplies by the unit price with scale 2, and otherwise divides with the coin's
     * decimals as scale. The result is "0.00" for empty input or a zero result, and "" when there
     * are no prices, no name matches or anything throws.
     */
    override fun cmpPrice(listBean: AssetsListBean, sendNum: String, isToUnit: Boolean): String {
        if (sendNum.isEmpty()) {
            return "0.00"
        }
        val coinName = if (listBean.type == "Coin") listBean.name else listBean.name + "_" + listBean.type
        var unitStr = ""
        if (prices == null) {
            return unitStr
        }
        try {
            // Only the first entry whose name matches is used, and the break stops the search.
            for (bean in prices!!) {
                if (coinName == bean.getName()) {
                    // A non-numeric sendNum, or a zero price in the division branch, throws here
                    // or in the division. The catch turns that into "".
                    val numBig = BigDecimal(sendNum)
                    val unitBig = UserUtils.getPriceBigDecimal(bean)
                    val cmp =
                        if (isToUnit) BigDecimalUtil.mul(numBig, unitBig, 2) else BigDecimalUtil.div(
                            numBig,
                            unitBig,
                            listBean.decimals
                        )
                    // Compares by value, so "0", "0.0000" and similar results all print as "0.00".
                    unitStr = if (BigDecimalUtil.compareTo(cmp.toString(), "0") == 0) {
                        "0.00"
                    } else {
                        // Drops trailing zeros and avoids exponent form: if mul yields 3.00 the
                        // text is "3", and 1.2500 becomes "1.25".
                        cmp.stripTrailingZeros().toPlainString()
                    }
                    break
                }
            }
        } catch (e: Exception) {
            unitStr = ""
        }
        return unitStr
    }

    /**
     * Cancels any pending BTC build. A MainScope cannot be restarted, so buildBtc launches nothing
     * useful after this.
     */
    override fun cancelScope() {
        mainScope.cancel()
    }

    /**
     * Shows three highlighted steps in order (asset, address, fee), each with its own inflated
     * layout that sets its text, step counter and animation offset.
     */
    override fun showGuide(
        assetView: View,
        addressView: View,
        feeView: View,
        activity: Activity
    ) {
        // transferShowGuide stays empty until the first time this guide is shown.
        val guide = SPUtils.getInstance().getString("transferShowGuide", "")
        // If the wallet guide was marked "no", this guide is suppressed too.
        if (SPUtils.getInstance().getString("walletShowGuide", "") != "no") {
            if (guide.isNullOrEmpty()) {
                // The flag is written before the guide is built. If showing it later fails, the
                // guide is still never attempted again.
                SPUtils.getInstance().put("transferShowGuide", "yes")

                //1th step
                val option = HighlightOptions.Builder()
                    .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step, Gravity.BOTTOM, 0) {

                        // Called when the page layout is inflated. It shrinks the animation to 0.4
                        // scale and shifts it with a left margin in dp, so it lines up under the
                        // highlighted view.
                        override fun onLayoutInflated(view: View?, controller: Controller?) {
                            if (view != null) {
                                val animationView: LottieAnimationView = view.findViewById(R.id.animation_view)
                                val tvGuide: TextView = view.findViewById(R.id.tvGuide)
                                val tvStep: TextView = view.findViewById(R.id.tvStep)
                                animationView.scale = 0.4f
                                // The cast requires the animation view's parent in
                                // layout_guide_step to be a LinearLayout. The third page uses a
                                // RelativeLayout cast instead.
                                val param = animationView.layoutParams as LinearLayout.LayoutParams

                                param.leftMargin = ConvertUtils.dp2px(30f)
                                animationView.layoutParams = param

                                view.findViewById<View>(R.id.tvSkip).setOnClickListener {
                                    // Skip closes the whole guide at any step.
                                    guideController?.remove()
                                }
                                view.findViewById<View>(R.id.tvNext).setOnClickListener {
                                    try {
                                        // Page indexes start at zero, so 1 is the second page (the
                                        // address step).
                                        guideController?.showPage(1)
                                    } catch (e: Exception) {
                                        // If switching pages fails, the guide closes rather than
                                        // being left on screen.
                                        guideController?.remove()
                                    }

                                }

                                tvGuide.text = AppContext.getString_(R.string.t478)
                                tvStep.text = "1/3"
                            }
                        }
                    }).build()

                // setEverywhereCancelable(false) means taps outside do not dismiss the page. The
                // user has to use Skip or Next.
                val page1: GuidePage = GuidePage.newInstance()
                    .addHighLightWithOptions(
                        assetView,
                        ConvertUtils.dp2px(8f),
                        option
                    )
                    .setEverywhereCancelable(false)

                //2nd step
                val option2 = HighlightOptions.Builder()
                    .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step_hight, Gravity.BOTTOM, 0) {


                        // Same structure as the first step, with a different layout and a 57dp
                        // offset. Next moves on to index 2, the last page.
                        override fun onLayoutInflated(view: View?, controller: Controller?) {
                            if (view != null) {
                                val animationView: LottieAnimationView = view.findViewById(R.id.animation_view)
                                val tvGuide: TextView = view.findViewById(R.id.tvGuide)
                                val tvStep: TextView = view.findViewById(R.id.tvStep)
                                animationView.scale = 0.4f
                                val param = animationView.layoutParams as LinearLayout.LayoutParams
                                param.leftMargin = ConvertUtils.dp2px(57f)
                                animationView.layoutParams = param

                                view.findViewById<View>(R.id.tvSkip).setOnClickListener {
                                    guideController?.remove()
                                }
                                view.findViewById<View>(R.id.tvNext).setOnClickListener {
                                    try {
                                        // Opens the fee step. If that fails, the guide closes, as
                                        // in the first step.
                                        guideController?.showPage(2)
                                    } catch (e: Exception) {
                                        guideController?.remove()
                                    }

                                }

                                tvGuide.text = AppContext.getString_(R.string.t479)
                                tvStep.text = "2/3"
                            }
                        }

                    }).build()

                // Highlights the address input for the second step.
                val page2: GuidePage = GuidePage.newInstance()
                    .addHighLightWithOptions(
                        addressView,
                        ConvertUtils.dp2px(8f),
                        option2
                    )
                    .setEverywhereCancelable(false)

                //3th step
                val option3 = HighlightOptions.Builder()
                    .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step_reverse, Gravity.TOP, 0) {


                        // The final step is anchored above the fee view (Gravity.TOP), and its
                        // layout parent is a RelativeLayout, as the cast requires.
                        override fun onLayoutInflated(view: View?, controller: Controller?) {
                            if (view != null) {
                                val animationView: LottieAnimationView = view.findViewById(R.id.animation_view)
                                val tvGuide: TextView = view.findViewById(R.id.tvGuide)
                                val tvStep: TextView = view.findViewById(R.id.tvStep)
                                val tvNext: TextView = view.findViewById(R.id.tvNext)
                                animationView.scale = 0.4f
                                val param = animationView.layoutParams as RelativeLayout.LayoutParams
                                param.leftMargin = ConvertUtils.dp2px(20f)
                                animationView.layoutParams = param

                                val tvSkip: View = view.findViewById<View>(R.id.tvSkip)
                                // The last page has no Skip. Next is relabelled and simply removes
                                // the guide.
                                tvSkip.visibility = View.GONE
                                tvNext.text = AppContext.getString_(R.string.t476)
                                tvNext.setOnClickListener {
                                    guideController?.remove()
                                }

                                tvGuide.text = AppContext.getString_(R.string.t480)
                                tvStep.text = "3/3"
                            }
                        }

                    }).build()

                // Highlights the fee view for the last step.
                val page3: GuidePage = GuidePage.newInstance()
                    .addHighLightWithOptions(
                        feeView,
                        ConvertUtils.dp2px(8f),
                        option3
                    )
                    .setEverywhereCancelable(false)


                try {
                    // alwaysShow(true) tells the library not to limit showings by its "transfer"
                    // label, so the preference flags above decide whether the guide appears. If
                    // show throws, the controller stays null and the page buttons do nothing.
                    guideController = NewbieGuide.with(activity)
                        .setLabel("transfer")
                        .alwaysShow(true)
                        .addGuidePage(page1)
                        .addGuidePage(page2)
                        .addGuidePage(page3)
                        .show()
                } catch (e: Exception) {
                }

            }
        }
    }


}
