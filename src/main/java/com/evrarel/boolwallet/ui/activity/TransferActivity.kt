/*
 * Runs a send-coin screen. The user picks an asset and enters a recipient, which can be typed,
 * scanned, chosen from a list, or taken from a chat friend passed in the intent. The user also
 * enters an amount, and the screen shows the fee and total before sending through the presenter.
 * The amount field switches between coin units and fiat, and cmpPrice and swapStr keep the other
 * value so a toggle can swap them. getSendNum reads the coin amount back out of tvCmpPrice's text.
 * Sending runs btnNext, getPaylevel, onGetPaylevel, authentication, onAuthorizePass, transfer and
 * then onGetTransResult, while EventBus delivers the chosen asset, address and fee.
 */
package com.evrarel.boolwallet.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.ValueCallback

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.AssetsEvent
import com.evrarel.boolwallet.http.model.CodeBean
import com.evrarel.boolwallet.http.model.FeeEvent
import com.evrarel.boolwallet.http.model.SuggestFeesBean
import com.evrarel.boolwallet.http.model.response.AddrListBean
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BtcBuilderBean
import com.evrarel.boolwallet.http.model.response.FriendListBean
import com.evrarel.boolwallet.others.FingerCallback
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.TransferContract
import com.evrarel.boolwallet.myui.dialog.CommonDialog
import com.evrarel.boolwallet.ui.dialog.FeesInfoDialog
import com.evrarel.boolwallet.ui.dialog.InputInfoDialog
import com.evrarel.boolwallet.myui.dialog.MultiCodeDialog
import com.evrarel.boolwallet.ui.dialog.SetFeeDialog
import com.evrarel.boolwallet.ui.presenter.TransferPresenter
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.FingerManager
import com.evrarel.boolwallet.utils.UserUtils
import com.netease.nim.uikit.business.session.attach.TransCoinAttachment

import kotlinx.android.synthetic.main.act_transfer.*

import mobile.Mobile

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransferActivity : BaseActivity<TransferPresenter>(), TransferContract.View {
    /**
     * Non-null when the intent carries "IMAccData". The address row is then hidden, getToAddr
     * takes the friend's address for the asset's chain, and the result goes back to the caller as
     * an attachment.
     */
    private var friendListBean: FriendListBean? = null
    private var unit = UserUtils.getUnitSymbol()
    /**
     * Holds the counterpart of the typed amount, which is fiat in coin mode and coin in fiat mode.
     * It stays "0.00" until something is computed, and the ivEx toggle uses that value to leave
     * the field empty.
     */
    private var cmpPrice = "0.00"
    /**
     * True when etSendNum holds a coin amount and false when it holds a fiat amount. getSendNum,
     * cmpPrice and the ivEx toggle all branch on it.
     */
    private var isInputCoinNum = true
    private var assetsListBean: AssetsListBean? = null
    /**
     * Keeps the value to put back into etSendNum when ivEx switches modes. Switching into fiat
     * mode saves the coin text here, and cmpPrice overwrites it with each conversion.
     */
    private var swapStr = ""
    /**
     * Holds the fee rate: halfHourFee for BTC, the mid gas price in gwei otherwise, or the value
     * from a FeeEvent. fillEthFees and fillBtcFees multiply it into a fee.
     */
    private var amountFee = ""
    /**
     * Holds the fee in smallest units, written by fillEthFees or fillBtcFees. btnNext passes it to
     * getPaylevel for BTC only and passes "0" for other assets.
     */
    private var amountFeeMin = ""
    private var suggestFees: SuggestFeesBean? = null
    /**
     * Set by onBuildBTC. BTC fees need its length, so BTC fee display, the tvAll button and the
     * fee shortcut all wait until it is non-null.
     */
    private var buildBtc: BtcBuilderBean? = null
    private var setFeeDialog: SetFeeDialog? = null
    /**
     * Set by onGetPaylevel and read by onAuthorizePass to decide which codes the transfer needs,
     * besides the password.
     */
    private var paylevel = ""
    /**
     * Created on first use. An empty note hides tvMark and resets the button text, and any other
     * text is shown in tvMark, which transfer then sends as the memo.
     */
    private val markDialog: InputInfoDialog by lazy {
        InputInfoDialog(mContext, ValueCallback<String> {
            if (TextUtils.isEmpty(it)) {
                tvMark.visibility = View.GONE
                tvAddmark.text = getString(R.string.t107)
            } else {
                tvMark.text = it
                tvMark.visibility = View.VISIBLE
                tvAddmark.text = getString(R.string.t259)
            }
        })
    }

    private val feesDialog: FeesInfoDialog by lazy {
        FeesInfoDialog(mContext)
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayout(): Int = R.layout.act_transfer

    /**
     * Called once the presenter reports a hash. For a friend transfer, the result intent carries a
     * TransCoinAttachment with chain, coin, hash, amount and type for the caller. Otherwise the
     * activity returns to MainActivity, passing false to finishToActivity.
     */
    override fun onGetTransResult(hash: String) {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.t260))
        if (friendListBean != null) {
            val attachment = TransCoinAttachment()
            attachment.chainName = assetsListBean?.chainName
            attachment.coinName = assetsListBean?.name
            attachment.hash = hash
            // getSendNum is read again here, so the attachment holds the coin amount currently
            // shown in the amount fields.
            attachment.amount = getSendNum()
            attachment.coinType = assetsListBean?.type
            val intent = Intent().apply {
                putExtra("attachment", attachment)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            ActivityUtils.finishToActivity(MainActivity::class.java, false)
        }
    }

    /**
     * Stores the suggestions so the fee dialog and the watcher can use them. For BTC it also
     * starts a build with empty addresses and the half-hour fee, because the BTC fee needs that
     * build's length.
     */
    override fun onGetSuggestFees(suggestFees: SuggestFeesBean) {
        this.suggestFees = suggestFees
        if (assetsListBean?.name == "BTC") {
            amountFee = suggestFees.btcFee.halfHourFee
            showLoadingDialog()
            mPresenter.buildBtc("", "", suggestFees.btcFee.halfHourFee)
        } else {
            amountFee = suggestFees.ethFee.midGasPriceGWei
        }
    }

    /**
     * Registers with EventBus before any asset, address or fee event can arrive, and starts the
     * price and fee requests. It then applies the optional intent extras "IMAccData", "addr" and
     * "assetsBean".
     */
    override fun initEventAndData() {
        EventBus.getDefault().register(this)
        showLoadingDialog()
        mPresenter.getAllPrice()
        mPresenter.getSuggestFees()
        tvCmpPrice.text = "$unit".plus("0.00")
        etSendNum.addTextChangedListener(textWatch)
        val serializable = intent?.extras?.getSerializable("IMAccData")
        // With a friend present, the address input, its row and the scan button are hidden, so the
        // recipient comes only from the friend's chain addresses.
        serializable?.run {
            friendListBean = serializable as FriendListBean
            GlideEngine.getInstance().loadImage(
                mContext,
                RetrofitHelper.BASE_URL.plus(friendListBean?.photo),
                ivBoolAvator
            )
            ivBoolName.text = friendListBean?.name
            rlBool.visibility = View.VISIBLE
            llAddr.visibility = View.GONE
            iv_right.visibility = View.GONE
        }
        val address = intent?.extras?.getString("addr")
        if (address != null) {
            etAddr.setText(address)
        }
        mPresenter.showGuide(
            rlSelectCoin, rlAddrAchor, tvFees, this
        )
        // An asset passed in is applied by calling onAssetsEvent directly, which runs the same UI
        // reset as an asset picked later.
        intent?.extras?.let {
            if (it.getSerializable("assetsBean") != null) {
                assetsListBean = intent?.extras?.getSerializable("assetsBean") as AssetsListBean
                onAssetsEvent(AssetsEvent(assetsListBean!!))
            }
        }
    }

    /**
     * Stores the pay level, then asks UserUtils to authenticate. A successful result hands the
     * password to onAuthorizePass.
     */
    override fun onGetPaylevel(paylevel: String) {
        dismisDialog()
        this.paylevel = paylevel
        UserUtils.startAuthentication(this, object : FingerCallback {
            override fun onAuthorizeSuccess(password: String) {
                onAuthorizePass(password)
            }

        })
    }

    /**
     * An empty pay level does nothing. "PayPassword" sends with the password alone. Any other
     * level opens MultiCodeDialog to gather the extra codes, which are then sent along with the
     * password.
     */
    fun onAuthorizePass(password: String) {
        if (paylevel.isNullOrEmpty()) return
        if (paylevel == "PayPassword") {
            transfer(CodeBean("", "", "", password))
        } else {
            // A level that needs an email code stops here if no email is bound. The dialog's right
            // button opens BindEmailActivity.
            if (paylevel.contains("EmailCode")) {
                if (UserUtils.getAccountInfo()?.isBindEmail != true) {
                    CommonDialog.Builder(mContext).setTitle(getString(R.string.t372))
                        .setContentText(getString(R.string.t379))
                        .setLeftText(getString(R.string.t_cancel))
                        .setRightText(getString(R.string.t_confirm))
                        .setListener(CommonDialog.OnButtonclickListener {
                            if (it == CommonDialog.CLICK_POS_RIGHT)
                                ActivityUtils.startActivity(BindEmailActivity::class.java)
                        }
                        )
                        .show()
                    return
                }

            } else if (paylevel.contains("GoogleAuth/SMSCode")) {
                // Stops only when neither Google Auth nor a mobile number is bound. The right
                // button opens DownLoadGoogleActivity, and any other click opens
                // BindMobileActivity.
                if (UserUtils.getAccountInfo()?.isBindGoogleAuth != true && UserUtils.getAccountInfo()?.isBindMobile != true) {
                    CommonDialog.Builder(mContext).setTitle(getString(R.string.t372))
                        .setContentText(getString(R.string.t380))
                        .setLeftText(getString(R.string.t212))
                        .setRightText(getString(R.string.t369))
                        .setListener(CommonDialog.OnButtonclickListener {
                            if (it == CommonDialog.CLICK_POS_RIGHT)
                                ActivityUtils.startActivity(DownLoadGoogleActivity::class.java)
                            else ActivityUtils.startActivity(BindMobileActivity::class.java)
                        })
                        .show()
                    return
                }
            }
            // The dialog's CodeBean gets the authenticated password added before transfer, so both
            // reach the presenter together.
            MultiCodeDialog(mContext, paylevel, ValueCallback<CodeBean> {
                it.payPassword = password
                transfer(it)
            }).show()
        }
    }

    /**
     * Without a friend, returns the trimmed typed address. With a friend, returns the friend's
     * address for the asset's chain. A null friend address, or a chain other than Ethereum,
     * Bitcoin or Tron, gives "".
     */
    private fun getToAddr(): String {
        var to = ""
        (friendListBean == null).run {
            to = if (this) {
                etAddr.text.toString().trim()
            } else {
                when (assetsListBean!!.chainName) {
                    "Ethereum" -> friendListBean?.ethAddr ?: return to
                    "Bitcoin" -> friendListBean?.btcAddr ?: return to
                    "Tron" -> friendListBean?.tronAddr ?: return to
                    else -> to
                }
            }
        }
        return to
    }

    /**
     * Shows the loading dialog, converts the amount to smallest units, and dispatches on asset
     * type and then chain. Coin assets go to the ETH, TRX or BTC call, and tokens go to the TRC20,
     * TRC10 or ERC20 call with CoinUtils.getNameAndType.
     */
    private fun transfer(codeBean: CodeBean) {
        showLoadingDialog()
        val sendValue = CoinUtils.getAmountMin(getSendNum(), assetsListBean!!)
        val mark = tvMark.text.toString()
        val other = CoinUtils.getNameAndType(assetsListBean!!)
        when (assetsListBean!!.type) {
            "Coin" -> {
                when (assetsListBean!!.chainName) {
                    "Ethereum" -> mPresenter.transferETH(
                        getToAddr(),
                        sendValue,
                        "0",
                        amountFee,
                        mark,
                        codeBean
                    )
                    "Tron" -> mPresenter.transferTRX(getToAddr(), sendValue, mark, codeBean)
                    "Bitcoin" -> {
                        // tvFeesCoin holds "<fee> <name>" as written by fillBtcFees, and the text
                        // before the space is the fee. For example, "0.00012 BTC" gives "0.00012".
                        val fees = tvFeesCoin.text.toString()
                        // The BTC fee is taken from the displayed text rather than recomputed, so
                        // it matches what fillBtcFees last showed.
                        mPresenter.transferBTC(
                            getToAddr(),
                            sendValue,
                            CoinUtils.getAmountMin(
                                fees.substringBefore(" "),
                                assetsListBean!!
                            ), amountFee, mark, codeBean
                        )
                    }
                }
            }
            "TRC20" -> mPresenter.transferTRC20(other, getToAddr(), sendValue, mark, codeBean)
            "TRC10" -> mPresenter.transferTRC10(other, getToAddr(), sendValue, mark, codeBean)
            "ERC20" -> mPresenter.transferERC20(
                other,
                getToAddr(),
                sendValue,
                "0",
                amountFee,
                mark,
                codeBean
            )
        }
    }

    @OnClick(
        R.id.btnNext, R.id.tvAddmark, R.id.tvAll, R.id.ivEx, R.id.iv_left, R.id.iv_right, R.id.ivSelectAddr, R.id.tvFees, R.id.rlSelectCoin, R.id.tvSet
    )
    /**
     * Handles all bound views. btnNext validates and starts the send, ivEx switches the amount
     * unit, and tvAll fills the maximum amount; the other ids open screens or dialogs.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                var addr = ""
                // The address is checked only when there is no friend, because the friend path
                // picks the address itself.
                if (friendListBean == null) {
                    addr = etAddr.text.toString()
                    if (TextUtils.isEmpty(addr.trim())) {
                        ToastUtils.showShort(getString(R.string.t265))
                        return
                    }
                }
                val sendNum = getSendNum()
                if (TextUtils.isEmpty(sendNum)) {
                    ToastUtils.showShort(getString(R.string.t266))
                    return
                } else if (BigDecimalUtil.compareTo(sendNum, "0") != 1) {
                    ToastUtils.showShort(getString(R.string.t267))
                    return
                } else {
                    var amountFeeMin = "0"
                    // With no asset selected, the run block is skipped and nothing is requested.
                    // The BTC fee in smallest units is sent along so the pay level can account for
                    // it.
                    assetsListBean?.run {
                        if (this.name == "BTC") {
                            amountFeeMin = this@TransferActivity.amountFeeMin
                        }
                        showLoadingDialog()
                        mPresenter.getPaylevel(
                            CoinUtils.getNameAndType(assetsListBean!!),
                            CoinUtils.getAmountMin(sendNum, assetsListBean!!),
                            amountFeeMin
                        )
                    }
                }
            }
            R.id.iv_left -> {
                finishActivity()
            }
            R.id.rlSelectCoin -> {
                ActivityUtils.startActivity(SelectCoinActivity::class.java)
            }
            R.id.tvFees -> {
                if (assetsListBean!=null) {
                    feesDialog.show(assetsListBean!!.chainName)
                }else{
                    ToastUtils.showLong(getString(R.string.t263))
                }
            }
            R.id.tvAddmark -> {
                markDialog.show()
            }
            // The watcher is removed during the swap so setText does not recompute prices from
            // half-updated fields, and it is re-added at the end.
            R.id.ivEx -> {
                isInputCoinNum = !isInputCoinNum
                etSendNum.removeTextChangedListener(textWatch)
                // Switching to coin mode: tvCmpPrice shows the fiat that was typed, and the editor
                // gets back the coin amount saved in swapStr. For example, a typed 900 becomes the
                // label "unit900", and the editor shows 0.5.
                if (isInputCoinNum) {
                    tvSendTipText.text =
                        getString(R.string.t268, assetsListBean?.name)
                    etSendNum.hint = getString(R.string.t26)
                    val num = if (!etSendNum.text.toString().isNullOrEmpty()) {
                        etSendNum.text.toString()
                    } else {
                        "0.00"
                    }
                    tvCmpPrice.text = "$unit".plus(num)
                    etSendNum.setText(swapStr)
                    cmpPrice = num
                } else {
                    // Switching to fiat mode: the coin text is saved in swapStr and shown as "≈
                    // 0.5 ETH", which is the form getSendNum splits, and the editor gets the last
                    // fiat value.
                    tvSendTipText.text = getString(R.string.t269) + "(" + UserUtils.getUnitSymbol(false) + ")"
                    swapStr = etSendNum.text.toString()
                    tvCmpPrice.text = "≈ ".plus(
                        if (TextUtils.isEmpty(swapStr)) "0.00" else swapStr
                    ).plus(" ")
                        .plus(assetsListBean?.name ?: "")
                    etSendNum.hint = getString(R.string.t219)
                    etSendNum.setText(if (cmpPrice == "0.00") "" else cmpPrice)
                }
                etSendNum.setSelection(etSendNum.text?.length ?: 0)
                etSendNum.addTextChangedListener(textWatch)
            }
            R.id.iv_right -> {
                mPresenter.scanQr(this)
            }
            // With an asset chosen, addresses for its chain are listed. Otherwise the general
            // address list opens with "isFromTrans" set.
            R.id.ivSelectAddr -> {
                val bundle = Bundle()
                assetsListBean?.let {
                    bundle.putString("CHAIN_NAME", it.chainName)
                    ActivityUtils.startActivity(bundle, SingleCoinAddrActivity::class.java)
                } ?: run {
                    bundle.putBoolean("isFromTrans", true)
                    ActivityUtils.startActivity(bundle, AddressListActivity::class.java)
                }
            }
            R.id.tvSet -> {
                // Before suggestions arrive, a tap only requests them again. Afterwards
                // SetFeeDialog gets the suggestions, asset, presenter and BTC build.
                if (suggestFees == null) {
                    mPresenter.getSuggestFees()
                } else {
                    SetFeeDialog(
                        mContext, suggestFees!!, assetsListBean!!, mPresenter, buildBtc
                    ).show()
                }
            }
            R.id.tvAll -> {
                when (assetsListBean?.chainName) {
                    "Ethereum" -> {
                        // For ETH the fee is taken off the balance, and a result of zero or less
                        // becomes "0.00". For example, a balance of 1 and a fee of 0.00042 gives
                        // 0.99958.
                        if (assetsListBean!!.type == "Coin") {
                            val fees = fillEthFees()
                            var num = BigDecimalUtil.sub(
                                assetsListBean!!.balance, fees, assetsListBean!!.Decimals
                            )
                            num = if (BigDecimalUtil.compareTo(num, "0") == 1) {
                                num
                            } else {
                                "0.00"
                            }
                            if (isInputCoinNum) {
                                etSendNum.setText(num)
                            } else {
                                etSendNum.setText(
                                    mPresenter.cmpPrice(assetsListBean!!, num, true)
                                )
                            }
                            etSendNum.setSelection(etSendNum.text?.length ?: 0)
                        } else {
                            // For Ethereum tokens the whole balance is used, with no fee
                            // subtracted. In fiat mode the fields are set by hand with the watcher
                            // off, which keeps swapStr and tvCmpPrice matching the coin balance.
                            if (isInputCoinNum) {
                                etSendNum.setText(assetsListBean!!.balance)
                            } else {
                                etSendNum.removeTextChangedListener(textWatch)
                                cmpPrice =
                                    mPresenter.cmpPrice(
                                        assetsListBean!!, assetsListBean!!.balance, true
                                    )
                                etSendNum.setText(cmpPrice)
                                tvCmpPrice.text =
                                    "≈ ".plus(assetsListBean!!.balance).plus(" ")
                                        .plus(assetsListBean!!.name)
                                swapStr = assetsListBean!!.balance
                                etSendNum.addTextChangedListener(textWatch)
                                etSendNum.setSelection(etSendNum.text?.length ?: 0)
                            }
                        }
                    }
                    "Bitcoin" -> {
                        // Without a BTC build the fee cannot be known, so "0.00" is entered
                        // instead of a maximum.
                        if (buildBtc == null) {
                            etSendNum.setText("0.00")
                        } else {
                            val fees = fillBtcFees()
                            var num = BigDecimalUtil.sub(
                                assetsListBean!!.balance, fees, assetsListBean!!.Decimals
                            )
                            num = if (BigDecimalUtil.compareTo(num, "0") == 1) {
                                num
                            } else {
                                "0.00"
                            }
                            if (isInputCoinNum) {
                                etSendNum.setText(num)
                            } else {
                                etSendNum.setText(mPresenter.cmpPrice(assetsListBean!!, num, true))
                            }
                        }
                        etSendNum.setSelection(etSendNum.text?.length ?: 0)
                    }
                    "Tron" -> {
                        // Tron assets fill in the full balance with no fee taken off, using the
                        // same manual field setup as tokens in fiat mode.
                        if (isInputCoinNum) {
                            etSendNum.setText(assetsListBean!!.balance)
                        } else {
                            etSendNum.removeTextChangedListener(textWatch)
                            cmpPrice = mPresenter.cmpPrice(
                                assetsListBean!!, assetsListBean!!.balance, true
                            )
                            etSendNum.setText(cmpPrice)
                            tvCmpPrice.text =
                                "≈ ".plus(assetsListBean!!.balance).plus(" ")
                                    .plus(assetsListBean!!.name)
                            swapStr = assetsListBean!!.balance
                            etSendNum.addTextChangedListener(textWatch)
                            etSendNum.setSelection(etSendNum.text?.length ?: 0)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Receives an address picked on another screen. It fills the field, shows the address name
     * when one is given, and rebuilds the BTC transaction for that address with the half-hour fee,
     * or "" if suggestions are missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddrEvent(event: AddrListBean) {
        etAddr.setText(event.addr)
        etAddr.setSelection(etAddr.text?.length ?: 0)
        if (TextUtils.isEmpty(event.name)) {
            tvAddrMark.visibility = View.GONE
        } else {
            tvAddrMark.text = getString(R.string.t270, event.name)
            tvAddrMark.visibility = View.VISIBLE
        }
        showLoadingDialog()
        mPresenter.buildBtc(
            event.addr, "", suggestFees?.btcFee?.halfHourFee ?: ""
        )
    }

    /**
     * Applies a newly selected asset. It fetches fees again, sets the coin name, balance and icon,
     * and shows fee and total rows only for BTC or ETH. It then clears the amount and memo and
     * resets swapStr.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsEvent(event: AssetsEvent) {
        this.assetsListBean = event.assetsBean
        mPresenter.getSuggestFees()
        tvSendTip.visibility = View.INVISIBLE
        rlSendCoin.visibility = View.VISIBLE
        if (event.assetsBean.type == "Coin") {
            tvCoinName.text = event.assetsBean.name
        } else {
            tvCoinName.text = event.assetsBean.name + "(" + event.assetsBean.type + ")"
        }
        tvCoinBalance.text =
            getString(R.string.t271, event.assetsBean.balance)
        GlideEngine.getInstance().loadImage(
            mContext,
            RetrofitHelper.BASE_URL.plus(event.assetsBean.icon),
            ivCoin
        )
        tvAddrMark.visibility = View.GONE
        if (event.assetsBean.name == "BTC" || event.assetsBean.name == "ETH") {
            llFees.visibility = View.VISIBLE
            tvFees.visibility = View.VISIBLE
            rlFees.visibility = View.VISIBLE
            rlTotal.visibility = View.VISIBLE
            tvFeesCoin.text = "0"
            tvFeesUnit.text = " $unit 0.00"
            tvTotalAmount.text = "0"
            tvTotalUnit.text = " $unit 0.00"
            tvReal.text = getString(R.string.t272, assetsListBean!!.name)
        } else {
            llFees.visibility = View.VISIBLE
            rlFees.visibility = View.GONE
            rlTotal.visibility = View.GONE
        }
        tvFees.visibility = View.VISIBLE
        swapStr = ""
        val addrChain = etAddr.text.toString().trim()
        if (addrChain.isNotEmpty()) {
            // The typed address is checked against the new chain using CoinUtils.caseAddr. A
            // mismatch only shows a toast and does not clear the address.
            if (CoinUtils.caseAddr(addrChain) != assetsListBean!!.chainName) {
                ToastUtils.showLong(getString(R.string.t341))
            }
        }
        // Clearing the amount fires the watcher, which hides tvSet because the text is now empty.
        etSendNum.setText("")
        tvMark.text = ""
        if (isInputCoinNum) {
            tvSendTipText.text =
                getString(R.string.t268, assetsListBean?.name ?: "")
        } else {
            tvSendTipText.text = getString(R.string.t269) + "(" + UserUtils.getUnitSymbol(false) + ")"
        }
    }

    /**
     * Applies a new fee rate, then refreshes the display through cmpPrice. If the amount plus the
     * fee shown before that refresh reaches the balance, the amount is cut to the balance minus
     * the refreshed fee, at scale 8, and re-entered in the current unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeeEvent(event: FeeEvent) {
        amountFee = event.fee
        var sendNum = getSendNum()
        val fees = tvFeesCoin.text.toString()
        sendNum = BigDecimalUtil.add(
            sendNum,
            fees.substringBefore(" "),
            8
        )
        val amount = etSendNum.text.toString().trim()
        cmpPrice(amount)
        if (BigDecimalUtil.compareTo(sendNum, assetsListBean!!.balance) >= 0) {
            val fees = tvFeesCoin.text.toString()
            sendNum = BigDecimalUtil.sub(
                assetsListBean!!.balance,
                fees.substringBefore(" ").ifEmpty { "0" },
                8
            )
            val inputAmount = if (isInputCoinNum) sendNum else mPresenter.cmpPrice(assetsListBean!!, sendNum, true)
            etSendNum.setText(inputAmount)
            cmpPrice(inputAmount)
        }
    }

    /**
     * Stores the build, which may be null, and the next BTC fee calculation reads its length.
     */
    override fun onBuildBTC(btcBuilderBean: BtcBuilderBean?) {
        dismisDialog()
        buildBtc = btcBuilderBean
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t99)
        iv_right.setImageResource(R.mipmap.ico_scan)
        iv_right.visibility = View.VISIBLE
    }

    /**
     * Unregisters from EventBus and cancels the presenter's scope so no events or results reach a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPresenter.cancelScope()
    }

    private val textWatch = object : TextWatcher {
        // Does nothing until an asset is chosen. A non-empty amount also needs fee suggestions,
        // and for BTC a build, before tvSet is shown and prices are recomputed. An empty amount
        // hides tvSet but still recomputes when suggestions exist.
        override fun afterTextChanged(s: Editable?) {
            assetsListBean?.run {
                if (TextUtils.isEmpty(s)) {
                    tvSet.visibility = View.GONE
                } else {
                    if (suggestFees != null) {
                        if (this.name == "BTC" && buildBtc == null) {
                            return
                        } else {
                            tvSet.visibility = View.VISIBLE
                        }
                    } else {
                        return
                    }
                }
                suggestFees?.run {
                    cmpPrice(s.toString())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Converts the typed value to its counterpart and writes tvCmpPrice first, because getSendNum
     * reads it when the total is computed. For BTC or ETH with an amount entered, it then
     * refreshes the fee and shows total = fee + amount; otherwise it resets those rows to zero.
     */
    private fun cmpPrice(sendNum: String) {
        assetsListBean?.run {
            cmpPrice = mPresenter.cmpPrice(assetsListBean!!, sendNum, isInputCoinNum)
            if (isInputCoinNum) {
                tvCmpPrice.text = "$unit".plus(cmpPrice)
            } else {
                tvCmpPrice.text =
                    "≈ ".plus(cmpPrice).plus(" ")
                        .plus(assetsListBean?.name ?: "")
            }
            swapStr = cmpPrice
            if (assetsListBean!!.name == "BTC" || assetsListBean!!.name == "ETH") {
                var fees = "0"
                if (!TextUtils.isEmpty(etSendNum.text.toString().trim())) {
                    fees = when (assetsListBean!!.name) {
                        "BTC" -> {
                            fillBtcFees()
                        }
                        "ETH" -> {
                            fillEthFees()
                        }
                        else -> "0"
                    }
                    // The scale is the asset's Decimals, or 8 when the asset is null. For example,
                    // a fee of 0.00042 and an amount of 0.5 give 0.50042.
                    val total = BigDecimalUtil.add(
                        fees, getSendNum(), assetsListBean?.Decimals ?: 8
                    )
                    tvTotalAmount.text = total
                    tvTotalUnit.text = "$unit" + mPresenter.cmpPrice(assetsListBean!!, total, true)
                } else {
                    tvFeesCoin.text = "0"
                    tvFeesUnit.text = " $unit 0.00"
                    tvTotalAmount.text = "0"
                    tvTotalUnit.text = " $unit 0.00"
                }
            }
        }
    }

    /**
     * In fiat mode tvCmpPrice reads "≈ <coin> <name>", so the second space-separated token is the
     * coin amount. For example, "≈ 0.5 ETH" gives "0.5".
     */
    private fun getSendNum(): String {
        return if (isInputCoinNum) {
            etSendNum.text.toString().trim()
        } else {
            tvCmpPrice.text.toString().trim().split(" ")[1]
        }
    }

    /**
     * Multiplies the gas price by a fixed 21000. For example, 20 × 21000 = 420000. It stores the
     * result of Mobile.ethToWei in amountFeeMin and shows the result of ethWeiToEther with the
     * coin name and its fiat value.
     */
    private fun fillEthFees(): String {
        //手续费gaslimit * gasprice / 10^18(单位ETH)
        val fees = BigDecimalUtil.mul(
            amountFee,
            "21000",
            assetsListBean?.Decimals ?: 2
        )

        amountFeeMin = Mobile.ethToWei(fees, "gwei")
        val feeEth = Mobile.ethWeiToEther(amountFeeMin)
        tvFeesCoin.text = feeEth.plus(" ").plus(assetsListBean?.name)
        tvFeesUnit.text = " ".plus(unit).plus(mPresenter.cmpPrice(assetsListBean!!, feeEth, true))
        return feeEth
    }

    /**
     * Fee = amountFee × build length, for example 10 × 225 = 2250. That value becomes amountFeeMin
     * and is divided by CoinUtils.getRate for the display. It returns "" when there is no build.
     */
    private fun fillBtcFees(): String {
        buildBtc?.run {
            var fees = BigDecimalUtil.mul(
                amountFee, this.length ?: "0", assetsListBean!!.Decimals
            )
            amountFeeMin = fees
            fees = BigDecimalUtil.div(
                fees, CoinUtils.getRate(assetsListBean!!.Decimals), assetsListBean!!.Decimals
            )
            tvFeesCoin.text = fees.plus(" ").plus(assetsListBean?.name)
            tvFeesUnit.text =
                " ".plus(unit).plus(mPresenter.cmpPrice(assetsListBean!!, fees, true))
            return fees
        } ?: return ""
    }

    /**
     * Any OK result is treated as a scan. The text is cleaned by CoinUtils.handleAddress, and an
     * empty result shows a toast instead of changing the address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            var address = data?.getStringExtra("qr_result") ?: ""
            address = CoinUtils.handleAddress(address)
            if (address.isNullOrEmpty()) {
                ToastUtils.showShort(getString(R.string.t273))
            } else {
                etAddr.setText(address)
            }
        }
    }

    /**
     * Resumes fingerprint identification through FingerManager each time the screen comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        FingerManager.getInstance().resumeIdentify()
    }

}
