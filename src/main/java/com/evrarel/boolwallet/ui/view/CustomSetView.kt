/*
 * Lets the user type a custom network fee for a BTC or ETH transfer and shows what it costs in
 * coin and in fiat. setContent stores the suggested fees, the asset, the presenter and the built
 * BTC transaction. It then fills the first display and attaches a watcher that recomputes both
 * figures whenever the fee field changes. BTC fees are typed in sat/B and scaled by the
 * transaction length, and any other asset is handled as an ETH gas price in gwei. setContent must
 * run before the next button is tapped or the field is edited, because those paths read its
 * lateinit fields.
 */
package com.evrarel.boolwallet.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.model.FeeEvent
import com.evrarel.boolwallet.http.model.SuggestFeesBean
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BtcBuilderBean
import com.evrarel.boolwallet.ui.presenter.TransferPresenter
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.UserUtils

import kotlinx.android.synthetic.main.view_custom_set.view.*

import mobile.Mobile

import org.greenrobot.eventbus.EventBus

class CustomSetView : FrameLayout {

    /**
     * Set only by setContent and used later to turn coin amounts into fiat prices.
     */
    private lateinit var presenter: TransferPresenter
    private lateinit var assetsListBean: AssetsListBean

    /**
     * Receives 0 when the custom label is tapped, and 1 once a non-empty fee is confirmed.
     */
    private var callback: ValueCallback<Int>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Inflates the layout into this frame and binds the ButterKnife click handlers so that onClick
     * receives taps.
     */
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_set, this)
        ButterKnife.bind(this)
    }

    fun setCallBack(callback: ValueCallback<Int>) {
        this.callback = callback
    }

    @OnClick(R.id.tvCustom, R.id.btnNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvCustom -> {
                callback?.onReceiveValue(0)
            }
            R.id.btnNext -> {
                val s = et_fee.text.toString()
                // Trimmed so that a fee made only of whitespace is rejected as empty.
                val feeNum = s.trim()
                if (TextUtils.isEmpty(feeNum)) {
                    ToastUtils.showShort(AppContext.getString_(R.string.t161))
                    return
                }
                // The callback fires before the FeeEvent is posted, and the event carries the
                // trimmed text, not a converted number.
                callback?.onReceiveValue(1)
                EventBus.getDefault().post(FeeEvent(feeNum, assetsListBean.name))
            }
        }
    }

    private var suggestFees: SuggestFeesBean? = null
    private var buildBtc: BtcBuilderBean? = null

    @SuppressLint("SetTextI18n")
    fun setContent(suggestFees: SuggestFeesBean, assetsListBean: AssetsListBean, presenter: TransferPresenter, buildBtc: BtcBuilderBean?) {
        this.buildBtc = buildBtc
        this.suggestFees = suggestFees
        this.assetsListBean = assetsListBean
        this.presenter = presenter
        // Only the exact name "BTC" takes the satoshi path, and every other asset is shown as ETH.
        if (assetsListBean.name == "BTC") {
            tvUnit.text = "sat/B"
            if (buildBtc != null) {
                val feeBTC = getFeeBTC(buildBtc.amountFeeSat)
                tvCoinNum.text = feeBTC + " BTC"
                tvFeeUnit.text = " " + UserUtils.getUnitSymbol() + presenter.cmpPrice(assetsListBean, feeBTC, true)
            } else {
                // A BTC display needs a built transaction, so a null buildBtc stops setContent
                // here before the watcher is added.
                throw NullPointerException()
            }
        } else {
            tvUnit.text = "gwei"
            // The mid gas price goes from gwei to wei to ether, so the ETH figure is the per-gas
            // price and no gas limit is applied.
            val weiString = Mobile.ethToWei(suggestFees.ETHFee.midGasPriceGWei, "gwei")
            val feesETH = Mobile.ethWeiToEther(weiString)
            tvCoinNum.text = feesETH + " ETH"
            tvFeeUnit.text = " " + UserUtils.getUnitSymbol() + presenter.cmpPrice(assetsListBean, feesETH, true)
        }
        et_fee.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit so the coin and fiat labels follow the typed fee.
            override fun afterTextChanged(editable: Editable?) {
                if(!TextUtils.isEmpty(editable.toString())){
                    val s = editable.toString()
                    if (assetsListBean.name == "BTC") {
                        val feeBTC = satToBtc(s)
                        tvCoinNum.text = feeBTC + " BTC"
                        tvFeeUnit.text = cmpPrice(feeBTC)
                    } else {
                        val weiString = Mobile.ethToWei(s, "gwei")
                        val feesETH = Mobile.ethWeiToEther(weiString)
                        tvCoinNum.text = feesETH + " ETH"
                        tvFeeUnit.text = cmpPrice(feesETH)
                    }
                }else{
                    // An empty field resets both labels to zero rather than converting an empty
                    // string.
                    tvCoinNum.text = if (assetsListBean.name == "BTC") "0 BTC" else "0 ETH"
                    tvFeeUnit.text = " " + UserUtils.getUnitSymbol() + " 0.00"
                }
            }
        })
    }

    private fun cmpPrice(amountFeeBTC: String): String {
        // Uses the same prefix format as setContent, with a leading space and then the currency
        // symbol.
        return " " + UserUtils.getUnitSymbol() + presenter.cmpPrice(assetsListBean, amountFeeBTC, true)
    }

    fun satToBtc(satB: String): String {
        // Fee rate times transaction length, for example 10 sat/B × 250 gives 2500. A missing
        // buildBtc uses a length of "0", which gives a zero fee.
        val amountFeeSat = BigDecimalUtil.mul(satB, this.buildBtc?.length?:"0", this.assetsListBean.Decimals)
        return getFeeBTC(amountFeeSat)
    }

    private fun getFeeBTC(amountFeeSat: String): String {
        // Divides the satoshi total by the rate for the asset's Decimals, using Decimals as the
        // result scale.
        val rate = CoinUtils.getRate(assetsListBean.Decimals)
        return BigDecimalUtil.div(amountFeeSat, rate, assetsListBean.Decimals)
    }
}
