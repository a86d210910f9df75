/*
 * Shows a fee picker for a BTC or ETH transfer. setContent must run before any click or slider
 * move, because it fills the lateinit fields and sets the slider range from the suggested fees.
 * The slider value is a fee rate, in sat/B for BTC and gwei for anything else. Each move
 * recomputes the coin amount and its fiat value through the presenter. btnNext posts the chosen
 * rate on EventBus and reports 1 to the callback; tvCustom reports 0.
 */
package com.evrarel.boolwallet.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import butterknife.ButterKnife
import butterknife.OnClick
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.FeeEvent
import com.evrarel.boolwallet.http.model.SuggestFeesBean
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BtcBuilderBean
import com.evrarel.boolwallet.ui.presenter.TransferPresenter
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.UserUtils
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlinx.android.synthetic.main.view_pre_set_fees.view.*
import mobile.Mobile
import org.greenrobot.eventbus.EventBus

class PreSetView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives 1 when the preset fee is confirmed and 0 when a custom fee is asked for; while
     * null, btnNext still posts its FeeEvent.
     */
    private var callback: ValueCallback<Int>? = null
    private var buildBtc: BtcBuilderBean? = null
    private var suggestFees: SuggestFeesBean? = null
    /**
     * Read by onClick on btnNext, so clicking before setContent throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var assetsListBean: AssetsListBean
    private lateinit var presenter: TransferPresenter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pre_set_fees, this)
        ButterKnife.bind(this)
    }

    fun setCallBack(callback: ValueCallback<Int>) {
        this.callback = callback
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.btnNext, R.id.tvCustom)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                // The current slider rate is sent as text together with the asset name, so
                // listeners know both the rate and which coin it applies to.
                val progress = percent_indicator.progress.toString()
                EventBus.getDefault().post(FeeEvent(progress, assetsListBean.name))
                callback?.onReceiveValue(1)
            }
            R.id.tvCustom -> {
                if (null != callback) {
                    callback!!.onReceiveValue(0)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setContent(suggestFees: SuggestFeesBean, assetsListBean: AssetsListBean, presenter: TransferPresenter, buildBtc: BtcBuilderBean?) {
        this.buildBtc = buildBtc
        this.suggestFees = suggestFees
        this.assetsListBean = assetsListBean
        this.presenter = presenter

        // Only the exact name "BTC" takes the satoshi path; every other asset is treated as
        // ETH-style gas pricing.
        if (assetsListBean.name == "BTC") {
            percent_indicator.min = suggestFees.btcFee.hourFee.toFloat()
            percent_indicator.max = suggestFees.btcFee.fastestFee.toFloat()
            percent_indicator.progress = suggestFees.btcFee.halfHourFee.toFloat()
            tvSatB.text = suggestFees.btcFee.halfHourFee.toString() + " sat/B"
            // buildBtc must be non-null for BTC or the !! throws. The first amount comes from the
            // build's amountFeeSat, while later slider moves use rate × length.
            val feeBTC = getFeeBTC(buildBtc!!.amountFeeSat)
            tvCoinNum.text = "$feeBTC BTC"
            tvFeeUnit.text = " ${UserUtils.getUnitSymbol()}${presenter.cmpPrice(assetsListBean, feeBTC, true)}"
        } else {
            percent_indicator.min = suggestFees.ethFee.lowGasPriceGWei.toFloat()
            percent_indicator.max = suggestFees.ethFee.higGasPriceGWei.toFloat()
            percent_indicator.progress = suggestFees.ethFee.midGasPriceGWei.toFloat()
            tvSatB.text = suggestFees.ethFee.midGasPriceGWei.toString() + " gwei"
            // The shown ETH figure is the mid gas price converted from gwei to ether, for example
            // 20 gwei gives 0.00000002 ETH. No gas amount is multiplied in.
            val weiFast = Mobile.ethToWei(suggestFees.ethFee.midGasPriceGWei, "gwei")
            val fastFloat = Mobile.ethWeiToEther(weiFast)
            tvCoinNum.text = "$fastFloat ETH"
            tvFeeUnit.text = " ${UserUtils.getUnitSymbol()}${presenter.cmpPrice(assetsListBean, fastFloat, true)}"
        }
        percent_indicator.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                val progress = seekParams?.progress
                if (assetsListBean.name == "BTC") {
                    tvSatB.text = "$progress sat/B"
                    // Recomputes the total from the new sat/B rate and the built transaction
                    // length.
                    val satToBtc = satToBtc(progress.toString())
                    tvCoinNum.text = "$satToBtc BTC"
                    tvFeeUnit.text = cmpPrice(satToBtc)
                } else {
                    tvSatB.text = "$progress gwei"
                    val wei = Mobile.ethToWei(progress.toString(), "gwei")
                    val ether = Mobile.ethWeiToEther(wei)
                    tvCoinNum.text = "$ether ETH"
                    tvFeeUnit.text = cmpPrice(ether)
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun cmpPrice(amountFeeBTC: String): String {
        return " ${UserUtils.getUnitSymbol()}${presenter.cmpPrice(assetsListBean, amountFeeBTC, true)}"
    }

    @SuppressLint("SetTextI18n")
    fun satToBtc(satB: String): String {
        // With no build, the length falls back to "0", so every rate yields a zero fee.
        val length = buildBtc?.length ?: "0"
        // Rate times length gives satoshis, for example 20 sat/B × 250 gives 5000.
        val amountFeeBTC = BigDecimalUtil.mul(satB, length, assetsListBean.decimals)
        return getFeeBTC(amountFeeBTC)
    }

    /**
     * Converts a smallest-unit amount to whole coins by dividing by the rate that CoinUtils
     * derives from the asset's decimals.
     */
    private fun getFeeBTC(amountFeeSat: String): String {
        val rate = CoinUtils.getRate(assetsListBean.decimals)
        return BigDecimalUtil.div(amountFeeSat, rate, assetsListBean.decimals)
    }

}
