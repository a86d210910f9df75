/*
 * Drives a screen that sends a chosen asset from the wallet to a cold wallet. On start it asks the
 * presenter for the supported coins, prices, the default asset and its balance. The asset callback
 * triggers a fee request, and for BTC the fee callback then builds a transaction whose length
 * later sizes the fee. The amount field holds either a coin amount or its fiat value, with
 * tvCmpPrice and swapStr holding the other side, and a TextWatcher keeps the conversion, fee and
 * total labels current. Sending needs a non-empty amount within the balance and a fingerprint
 * pass, then a chain-specific presenter call; asset and fee changes arrive as EventBus events.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.AssetsEvent
import com.evrarel.boolwallet.http.model.FeeEvent
import com.evrarel.boolwallet.http.model.SuggestFeesBean
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BtcBuilderBean
import com.evrarel.boolwallet.http.model.response.ColdInfoEntity
import com.evrarel.boolwallet.http.model.response.PriceEntity
import com.evrarel.boolwallet.others.FingerCallback
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.ColdWalletContract
import com.evrarel.boolwallet.ui.dialog.SetFeeDialog
import com.evrarel.boolwallet.ui.presenter.ColdWalletPresenter
import com.evrarel.boolwallet.ui.presenter.TransferPresenter
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.FingerManager
import com.evrarel.boolwallet.utils.UserUtils

import kotlinx.android.synthetic.main.act_bool_cold_wallet.*

import mobile.Mobile

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BoolToWalletActivity : BaseActivity<ColdWalletPresenter>() , ColdWalletContract.View {

    override fun onGetColdInfo(info: ColdInfoEntity) {
        // Keeps the supported coin names so the tvCoinName click can open the picker; until this
        // arrives that click does nothing.
        coinArr = info.supportCoinNameArr
    }

    override fun onGetBtcAssetBean(asset: AssetsListBean) {
        assetsListBean = asset
        // The asset must be stored before the fee request, because onGetSuggestFees reads
        // assetsListBean with a non-null assertion to pick the BTC or ETH fee.
        mPresenter.getSuggestFees()
    }

    override fun onGetPrice(prices: MutableList<PriceEntity>) {
        this.prices = prices
    }

    override fun initEventAndData() {
        // Registered here and unregistered in onDestroy, so onFeeEvent and onAssetsEvent only run
        // while the screen exists.
        EventBus.getDefault().register(this)
        mPresenter.getColdInfo()
        mPresenter.getPrice()

        mPresenter.getBtcAssetBean()

        // The loading dialog shown here is dismissed by onGetBtcBalance.
        showLoadingDialog()
        mPresenter.getBtcBalance()
        tvCmpPrice.text = "$unit${"0.00"}"

        etSendNum.addTextChangedListener(textWatch)

    }

    override fun onBuildBTC(btcBuilderBean: BtcBuilderBean?) {
        dismisDialog()
        buildBtc = btcBuilderBean
    }

    override fun onGetSuggestFees(suggestFees: SuggestFeesBean) {
        this.suggestFees = suggestFees
        // For BTC the fee rate is stored and a transaction is built with empty arguments; its
        // result feeds fillBtcFees through buildBtc.length. Any other asset stores the ETH gas
        // price instead, even if it is not ETH.
        if(assetsListBean!!.name.equals("BTC")){
            amountFee = suggestFees.bTCFee.halfHourFee
            showLoadingDialog()
            mPresenter.buildBtc("","",suggestFees.bTCFee.halfHourFee)
        }else{
            amountFee = suggestFees.eTHFee.midGasPriceGWei
        }
    }

    override fun onGetBtcBalance(balance: String) {
        dismisDialog()
        this.balance = balance
        tvBalance.text = getString(R.string.t214) + "：" + balance
    }

    /**
     * Always yields the coin amount. In fiat mode tvCmpPrice reads like "≈ 0.5 BTC", so splitting
     * on spaces and taking index 1 gives "0.5".
     */
    private fun getSendNum(): String {
        return if (isInputCoinNum) {
            etSendNum.text.toString().trim()
        } else {
            tvCmpPrice.text.toString().trim().split(" ")[1]
        }
    }

    override fun onTransSuccess() {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.t215))
        finish()
    }

    /**
     * 资产类型
     */
    private var assetsListBean: AssetsListBean? = null
    /**
     * Fiat symbol read once on creation; it prefixes every fiat label on this screen.
     */
    private var unit: String = UserUtils.getUnitSymbol()

    /**
     * fee
     */
    private var suggestFees: SuggestFeesBean? = null
    private var buildBtc: BtcBuilderBean? = null

    /**
     * price
     */
    private var prices: List<PriceEntity>? = null

    /**
     * True while etSendNum holds a coin amount, false while it holds a fiat value; the ivEx click
     * flips it.
     */
    private var isInputCoinNum = true
    /**
     * The value from the other input mode, restored into etSendNum when ivEx switches back;
     * cmpPrice and the Tron and token fill-all paths update it.
     */
    private var swapStr = ""
    private var balance = ""
    /**
     * Last value computed by cmpPrice: fiat in coin mode, coin in fiat mode; "0.00" counts as no
     * value when switching to fiat.
     */
    private var cmpPrice = "0.00"
    private var amountFeeMin: String = ""
    /**
     * BTC fee rate or ETH gas price, taken from suggestFees or a FeeEvent; fillBtcFees and
     * fillEthFees multiply it, and ETH and ERC20 sends pass it on.
     */
    private var amountFee: String = ""
    private var coinArr: ArrayList<String>? = null

    private val textWatch = object : TextWatcher {

        // Does nothing until an asset is loaded. An empty field hides tvSet but still runs
        // cmpPrice when fees are known, which resets the fee and total labels.
        override fun afterTextChanged(s: Editable) {
            assetsListBean?.apply {
                val value = s.toString()
                if (TextUtils.isEmpty(s)) {
                    tvSet.visibility = View.GONE
                } else {
                    if (suggestFees == null) return

                    // Before the BTC build result exists no fee can be sized, so only a zero
                    // conversion is shown and the fee labels are left alone.
                    if (assetsListBean!!.name == "BTC"&&buildBtc==null) {
                        if (isInputCoinNum) {
                            tvCmpPrice.text = "${unit}${"0.00"}"
                        } else {
                            tvCmpPrice.text = "≈ 0.00 ${assetsListBean!!.name}"
                        }
                        return
                    }
                    tvSet.visibility = View.VISIBLE
                }

                if (suggestFees != null)
                    cmpPrice(value)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    @OnClick(
        R.id.tv_back, R.id.btnNext, R.id.tvAll,
        R.id.tvSet, R.id.ivEx, R.id.tvCoinName
    )
    public fun onClick(view: View) {
        when (view.id) {
            //返回
            R.id.tv_back -> finishActivity()
            //下一步
            R.id.btnNext -> {
                val sendNum = getSendNum()
                if (sendNum.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.t216))
                    return
                }
                // A result of -1 means the balance is below the coin amount, so the send is
                // refused before authentication.
                if (BigDecimalUtil.compareTo(balance,sendNum) == -1) {
                    ToastUtils.showShort(getString(R.string.t468))
                    return
                }

                // The password from a successful authorization is the only thing passed on to
                // onAuthorizePass.
                UserUtils.startAuthentication(this, object : FingerCallback {
                    override fun onAuthorizeSuccess(password: String) {
                        onAuthorizePass(password)
                    }
                })
            }
            //全部
            R.id.tvAll -> {
                // Fills the field with the largest sendable amount, picked by chain. Bitcoin and
                // Ethereum coins subtract the current fee from the asset balance, and a result
                // that is not above zero becomes "0.00"; Tron and tokens use the whole balance.
                when (assetsListBean?.chainName) {
                    "Bitcoin" -> {
                        // Without the BTC build result no fee can be computed, so the field gets
                        // "0.00" rather than the full balance.
                        if (buildBtc == null) {
                            etSendNum.setText("0.00")
                        } else {
                            val fees = fillBtcFees()
                            if (fees.isEmpty()) {
                                etSendNum.setText("0.00")
                                return
                            }

                            val balance = assetsListBean!!.balance
                            // Example: balance "0.01" and fee "0.00002" give "0.00998" at the
                            // asset's decimals; a balance of "0.00001" gives a negative value and
                            // the field gets "0.00".
                            val sub = BigDecimalUtil.sub(balance, fees, assetsListBean!!.decimals)
                            var shouldNum = "0.00"
                            if (BigDecimalUtil.compareTo(sub,"0") == 1) {
                                shouldNum = sub
                            }

                            if (isInputCoinNum) {
                                etSendNum.setText(shouldNum)
                            } else {
                                etSendNum.setText(mPresenter.cmpPrice(assetsListBean!!, shouldNum, true))
                            }
                        }
                        etSendNum.setSelection(etSendNum.text.toString().length)
                    }
                    "Tron" -> {
                        if (isInputCoinNum) {
                            etSendNum.setText(assetsListBean!!.balance)
                        } else {
                            // The watcher is detached while the fiat value is written, so cmpPrice
                            // does not recompute from it and overwrite tvCmpPrice and swapStr,
                            // which are set from the exact balance here.
                            etSendNum.removeTextChangedListener(textWatch)
                            cmpPrice = mPresenter.cmpPrice(assetsListBean!!, assetsListBean!!.balance, true)
                            etSendNum.setText(cmpPrice)
                            tvCmpPrice.text = "≈ ${assetsListBean!!.balance} ${assetsListBean!!.name}"
                            swapStr = assetsListBean!!.balance
                            etSendNum.addTextChangedListener(textWatch)
                            etSendNum.setSelection(etSendNum.text?.length ?: 0)
                        }
                    }
                    "Ethereum" -> {
                        if (assetsListBean!!.type=="Coin") {
                            val fees = fillEthFees()
                            val balance = assetsListBean!!.balance
                            val sub = BigDecimalUtil.sub(balance, fees, assetsListBean!!.decimals)
                            var shouldNum = "0.00"
                            if (BigDecimalUtil.compareTo(sub, "0") == 1) {
                                shouldNum = sub
                            }

                            if (isInputCoinNum) {
                                etSendNum.setText(shouldNum)
                            } else {
                                etSendNum.setText(mPresenter.cmpPrice(assetsListBean!!, shouldNum, true))
                            }
                            etSendNum.setSelection(etSendNum.text.toString().length)
                        } else {
                            if (isInputCoinNum) {
                                etSendNum.setText(assetsListBean!!.balance)
                            } else {
                                etSendNum.removeTextChangedListener(textWatch)
                                cmpPrice = mPresenter.cmpPrice(assetsListBean!!, assetsListBean!!.balance, true)
                                etSendNum.setText(cmpPrice)
                                tvCmpPrice.text = "≈ ${assetsListBean!!.balance} ${assetsListBean!!.name}"
                                swapStr = assetsListBean!!.balance
                                etSendNum.addTextChangedListener(textWatch)
                                etSendNum.setSelection(etSendNum.text?.length ?: 0)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            //修改Fee
            R.id.tvSet -> {
                // Missing fees or prices are requested again and the dialog is not opened; the
                // user has to tap again once they arrive.
                if (suggestFees == null) {
                    mPresenter.getSuggestFees()
                    return
                }
                if (prices == null) {
                    mPresenter.getPrice()
                    return
                }

                // The dialog gets its own TransferPresenter seeded with the loaded prices, plus
                // the BTC build result for sizing the fee.
                val transferPresenter = TransferPresenter(HttpManager.getInstance())
                transferPresenter.setPrice(prices!!)
                val setFeeDialog = SetFeeDialog(
                    mContext,
                    suggestFees!!,
                    assetsListBean!!, transferPresenter, buildBtc
                )
                setFeeDialog.show()
            }
            //发送数量和金额切换
            R.id.ivEx -> {
                // The mode is flipped first, so the branch below sets up the new mode. The watcher
                // stays detached during the swap so setText does not run cmpPrice on half-updated
                // state.
                isInputCoinNum = !isInputCoinNum
                etSendNum.removeTextChangedListener(textWatch)
                if (isInputCoinNum) {
                    tvSendTipText.text = getString(R.string.t268, assetsListBean?.name)
                    etSendNum.hint = getString(R.string.t26)
                    // Going back to coin mode: the field held fiat, so that value moves to
                    // tvCmpPrice and cmpPrice, and the saved coin amount in swapStr returns to the
                    // field.
                    var num = "0.00"
                    if(etSendNum.text.toString().isNotEmpty()){
                        num = etSendNum.text.toString()
                    }
                    tvCmpPrice.text = unit + num
                    etSendNum.setText(swapStr)
                    cmpPrice = num
                } else {
                    tvSendTipText.text = getString(R.string.t269)+"(" + UserUtils.getUnitSymbol(false) + ")"
                    // Going to fiat mode: the coin text is saved in swapStr and shown in
                    // tvCmpPrice, and the field takes the last fiat value, or stays empty if it
                    // was "0.00".
                    swapStr = etSendNum.text.toString()
                    tvCmpPrice.text = "≈ ${if (TextUtils.isEmpty(swapStr)) "0.00" else swapStr} ${assetsListBean?.name ?: ""}"
                    etSendNum.hint = getString(R.string.t219)
                    etSendNum.setText(if (cmpPrice != "0.00") cmpPrice else "")
                }
                etSendNum.setSelection(etSendNum.text?.length ?: 0)
                etSendNum.addTextChangedListener(textWatch)
            }
            R.id.tvCoinName->{
                // Nothing opens until onGetColdInfo has stored the coin list.
                coinArr?.let {
                    ActivityUtils.startActivity(Bundle().apply {
                        putStringArrayList("coin_list",coinArr)
                    },SelectColdCoinActivity::class.java)
                }
            }
            else -> {
            }
        }
    }


    private fun onAuthorizePass(password: String) {
        showLoadingDialog()
        val sendNum = getSendNum()
        // The coin amount, whichever mode is active, is converted to the asset's minimum units for
        // every transfer call below.
        val amount = CoinUtils.getAmountMin(sendNum, assetsListBean!!)
        // Dispatch is by asset type, then chain for native coins. An unlisted type, or a TRC10
        // asset other than FTC, makes no call and leaves the loading dialog showing.
        when (assetsListBean!!.type) {
            "Coin" -> {
                when (assetsListBean!!.chainName) {
                    "Bitcoin" -> {
                        val tvFeesCoin = findViewById<TextView>(R.id.tvFeesCoin)
                        // This drops the space and coin name that fillBtcFees appends, leaving only
                        // the numeric fee. The fee is then converted to minimum units like the
                        // amount.
                        val fees = CoinUtils.getAmountMin(
                            tvFeesCoin.text.toString().substringBeforeLast(" "),
                            assetsListBean!!
                        )
                        mPresenter.transferBtc(amount, fees, password)
                    }
                    "Ethereum" -> {
                        // ETH and ERC20 sends pass amountFee as the fee setting with "0" in the
                        // second slot.
                        mPresenter.transEthToWallet(amount, "0", amountFee, password)
                    }
                    "Tron" -> {
                        mPresenter.transTrxToWallet(amount, password)
                    }
                }
            }
            "ERC20" -> {
                mPresenter.transUsdtErc20ToWallet(amount, "0", amountFee, password = password)
            }
            "TRC20" -> {
                mPresenter.transUsdtTrc20ToWallet(amount,password)
            }
            "TRC10" -> {
                if (assetsListBean?.name == "FTC") {
                    mPresenter.transferFtcToWallet(amount,password)
                }
            }
        }
    }

    /**
     * 计算价格
     */
    private fun cmpPrice(sendNum: String) {
        // In coin mode the field's value is converted to fiat for tvCmpPrice; in fiat mode it is
        // converted to an approximate coin amount. Either result is saved to swapStr for the next
        // mode switch.
        assetsListBean?.run {
            if (isInputCoinNum) {
                cmpPrice = mPresenter.cmpPrice(this, sendNum, isInputCoinNum)
                tvCmpPrice.text = "$unit$cmpPrice"
            } else {
                cmpPrice = mPresenter.cmpPrice(this, sendNum, isInputCoinNum)
                tvCmpPrice.text = "≈ $cmpPrice ${assetsListBean?.name ?: ""}"
            }
            swapStr = cmpPrice

            //实际支付需要计算的
            if (assetsListBean!!.name != "BTC" && assetsListBean!!.name != "ETH")
                return

            // An empty field resets the fee and total labels to zero and computes no fee.
            if (etSendNum.text.toString().trim().isEmpty()) {
                tvFeesCoin.text = "0"
                tvFeesUnit.text = " $unit 0.00"
                tvTotalAmount.text = "0"
                tvTotalUnit.text = " $unit 0.00"
                return
            }

            var cost = ""
            if (assetsListBean!!.name == "BTC") {
                // Both fill methods also write the fee labels and amountFeeMin, so computing the
                // cost refreshes the fee display as a side effect.
                cost = fillBtcFees()
            } else if (assetsListBean!!.name == "ETH") {
                cost = fillEthFees()
            }
            val sendCoinNum = getSendNum()

            // The total is the fee plus the coin amount from getSendNum, not the raw field.
            // Example: fee "0.00042" and amount "0.1" give "0.10042"; 8 decimals are used when no
            // asset is set.
            val add = BigDecimalUtil.add(cost, sendCoinNum, assetsListBean?.decimals ?:8)

            tvTotalAmount.text = add
            tvTotalUnit.text = unit + mPresenter.cmpPrice(this, add, true)
        }
    }

    /**
     * 填充eth fees
     */
    private fun fillEthFees(): String {
        // Multiplies the gas price by a gas count of 21000, then passes the product with the unit
        // "gwei" to ethToWei; amountFeeMin keeps that result and the ether form is shown and
        // returned. Example: amountFee "20" gives the product "420000".
        val ethToWei = Mobile.ethToWei(
            BigDecimalUtil.mul(amountFee,"21000",assetsListBean?.decimals ?: 2),
            "gwei"
        )
        amountFeeMin = ethToWei

        val ethWeiToEther = Mobile.ethWeiToEther(ethToWei)
        tvFeesCoin.text = "$ethWeiToEther ${assetsListBean?.name}"
        tvFeesUnit.text = " $unit" + mPresenter.cmpPrice(assetsListBean!!, ethWeiToEther, true)
        return ethWeiToEther
    }

    /**
     * 填充Btc fees
     */
    private fun fillBtcFees(): String {
        // An empty string means no BTC build yet; the fill-all path treats it as "no fee known"
        // and fills "0.00".
        if (buildBtc == null) return ""

        // Fee in minimum units is the fee rate times the built transaction length, treated as "0"
        // when the length is null. Example: rate "10" and length "250" give "2500", which is then
        // divided by the rate for the asset's decimals to get coin units.
        val mul = BigDecimalUtil.mul(amountFee, buildBtc!!.length ?: "0",assetsListBean!!.decimals)
        amountFeeMin = mul

        val rate = CoinUtils.getRate(assetsListBean!!.decimals)
        val div = BigDecimalUtil.div(mul, rate ,assetsListBean!!.decimals)

        tvFeesCoin.text = "$div ${assetsListBean?.name}"
        tvFeesUnit.text = " $unit" + mPresenter.cmpPrice(assetsListBean!!, div, true)
        return div
    }


    /**
     * Handles a FeeEvent by storing its fee, recomputing the fee and total labels, and shrinking
     * the amount if it no longer fits. The first total uses the fee text shown before cmpPrice
     * runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeeEvent(offAnyEvent: FeeEvent) {
        amountFee = offAnyEvent.fee
        val sendNum = getSendNum()
        val fees = tvFeesCoin.text.toString().substringBeforeLast(" ")
        val totalAmount = BigDecimalUtil.add(sendNum, fees, 8)
        var trim = etSendNum.text.toString().trim()
        cmpPrice(trim)

        // When amount plus fee reaches the balance, the fee label (now refreshed by cmpPrice) is
        // subtracted from the balance at 8 decimals and written back in the current mode. Example:
        // balance "1", fee "0.001" gives a coin amount of "0.999".
        if(BigDecimalUtil.compareTo(totalAmount, assetsListBean!!.balance)>=0){
            var fees = tvFeesCoin.text.toString().substringBeforeLast(" ").ifEmpty { "0" }
            var sendAmount = BigDecimalUtil.sub(assetsListBean!!.balance, fees, 8)
            val inputAmount = if (isInputCoinNum) sendAmount else mPresenter.cmpPrice(assetsListBean!!, sendAmount, true)
            etSendNum.setText(inputAmount)
            cmpPrice(inputAmount)
        }
    }

    /**
     * 更换资产
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsEvent(offAnyEvent: AssetsEvent) {
        // Swapping the asset requests fees again, which for BTC also rebuilds the transaction used
        // for fee sizing.
        assetsListBean = offAnyEvent.assetsBean
        mPresenter.getSuggestFees()

        if (offAnyEvent.assetsBean.type == "Coin") {
            tvCoinName.text = offAnyEvent.assetsBean.name

        } else {
            tvCoinName.text =
                "${offAnyEvent.assetsBean.name}(${offAnyEvent.assetsBean.type})"
        }

        tvBalance.text = getString(R.string.t214)+"：${offAnyEvent.assetsBean.balance}"
        balance = offAnyEvent.assetsBean.balance
        GlideEngine.getInstance().loadImage(
            mContext,
            RetrofitHelper.BASE_URL + offAnyEvent.assetsBean.icon,
            ivCoin
        )
        // swapStr is cleared before the field so a later mode switch cannot bring back an amount
        // from the previous asset.
        swapStr = ""
        etSendNum.setText("")
        if (isInputCoinNum)
            tvSendTipText.text = getString(R.string.t268, assetsListBean!!.name)
        else
            tvSendTipText.text = getString(R.string.t269)+"(" + UserUtils.getUnitSymbol(false) + ")"

        // Only BTC and ETH show fee and total rows, matching the assets for which cmpPrice
        // computes fees.
        if (offAnyEvent.assetsBean.name == "BTC" || offAnyEvent.assetsBean.name == "ETH") {
            llFees.visibility = View.VISIBLE
            tvFees.visibility = View.VISIBLE
            rlFees.visibility = View.VISIBLE
            rlTotal.visibility = View.VISIBLE
            tvFeesCoin.text = "0"
            tvFeesUnit.text = " $unit 0.00"
            tvTotalAmount.text = "0"
            tvTotalUnit.text = " $unit 0.00"
            tvReal.text = getString(R.string.t272, assetsListBean!!.name)
            tvFees.text = getString(R.string.t95)+"(" + assetsListBean!!.name + ")"
        } else {
            llFees.visibility = View.GONE
            tvFees.visibility = View.VISIBLE
            rlFees.visibility = View.GONE
            rlTotal.visibility = View.GONE
        }
        ftcTip.visibility = if(offAnyEvent.assetsBean.name != "FTC") View.GONE else View.VISIBLE
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t332)
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Lets the fingerprint manager resume identifying when the screen returns to the
        // foreground.
        FingerManager.getInstance().resumeIdentify()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayout(): Int {
        return R.layout.act_bool_cold_wallet
    }
}
