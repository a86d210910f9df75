/*
 * Shows the user's receiving address for one asset as text and as a QR code on a card, and lets
 * the user switch asset, copy the address, and save or share the card. initEventAndData reads the
 * extras and draws a first guess from the asset name with showAsset(null). It then asks the
 * presenter for the asset list, and onGetAssetsList redraws with the matching entry. showAsset is
 * the only place that sets address, so copy, save and share act on whatever it last drew.
 */
package com.evrarel.boolwallet.ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.ReceiveContract
import com.evrarel.boolwallet.ui.presenter.ReceivePresenter
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.act_receive_coin.*
import java.io.File

/**
 * Receive: the address QR of the asset named by "assets_name" (name + type, e.g. "BTCCoin").
 * With "isSaveQr" (from a chat) saving hands the card back as the "image" extra; "isShowImAcc"
 * also shows the user's ID on the card.
 */
class ReceiveCoinActivity : BaseActivity<ReceivePresenter>(), ReceiveContract.View {

    /**
     * Matched against name + type of each list entry; showAsset overwrites it whenever a real
     * entry is shown.
     */
    private var assetsName = "BTCCoin"
    private var isSaveQr = false
    private val assets = mutableListOf<AssetsListBean>()
    /**
     * Address last drawn, and the one copyAddress uses; it is empty when the user has none for
     * that chain.
     */
    private var address = ""

    override fun getLayout(): Int = R.layout.act_receive_coin

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        assetsName = intent.extras?.getString("assets_name") ?: "BTCCoin"
        // getBoolean gives false for a missing key, so the elvis only covers absent extras.
        isSaveQr = intent.extras?.getBoolean("isSaveQr") ?: false
        val showImAcc = intent.extras?.getBoolean("isShowImAcc") ?: false
        if (showImAcc) {
            tvImAcc.visibility = View.VISIBLE
            tvImAcc.text = getString(R.string.receive_my_id, UserUtils.getAccountInfo()?.boolID ?: "")
        } else {
            tvImAcc.visibility = View.GONE
        }
        // Until the asset list arrives, the chain is taken from the name.
        showAsset(null)

        iv_back.setOnClickListener { finishActivity() }
        rlToken.setOnClickListener { chooseAsset() }
        tvCopy.setOnClickListener { copyAddress() }
        tvAddr.setOnClickListener { copyAddress() }
        tvSave.setOnClickListener {
            // With isSaveQr the presenter's local save ends in onImageSave, which hands the card
            // back to the caller; otherwise the card goes to the gallery.
            if (isSaveQr) mPresenter.saveImageTolocal(layoutCard) else mPresenter.saveToGallery(layoutCard)
        }
        tvShare.setOnClickListener { mPresenter.shareToWeixin(layoutCard) }

        mPresenter.getAssetsList()
        mPresenter.showGuide(isSaveQr, rlToken, tvAddr, this)
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.receive_title)
    }

    override fun onGetAssetsList(list: List<AssetsListBean>) {
        assets.clear()
        assets.addAll(list)
        // E.g. assetsName "ETHCoin" picks the entry with name "ETH" and type "Coin". With no match
        // the first entry is shown, and an empty list gives showAsset(null) again, which derives
        // the chain from the name.
        showAsset(assets.firstOrNull { it.name + it.type == assetsName } ?: assets.firstOrNull())
    }

    private fun chooseAsset() {
        if (assets.isEmpty()) return
        // A "Coin" is listed by its bare name and other types as "name (type)". The labels keep
        // the indexes of assets, so which maps straight back.
        val names = assets.map { if (it.type == "Coin") it.name else "${it.name} (${it.type})" }.toTypedArray()
        AlertDialog.Builder(mContext)
            .setItems(names) { _, which -> showAsset(assets[which]) }
            .show()
    }

    /** Shows the asset and the address of its chain, with its QR code. */
    private fun showAsset(bean: AssetsListBean?) {
        val chain = when {
            bean != null -> bean.chainName
            // Without an entry the chain comes from the prefix: "TRXCoin" gives Tron, and any name
            // not starting with ETH or TRX gives Bitcoin.
            assetsName.startsWith("ETH") -> "Ethereum"
            assetsName.startsWith("TRX") -> "Tron"
            else -> "Bitcoin"
        }
        if (bean != null) assetsName = bean.name + bean.type
        // Before the list arrives, "BTCCoin" displays as "BTC".
        tvCoinName.text = if (bean == null) assetsName.removeSuffix("Coin") else bean.name
        val user = UserUtils.getUser()
        // Any chain other than Ethereum or Tron takes the BTC address. A missing user or address
        // yields "", which copyAddress ignores.
        address = when (chain) {
            "Ethereum" -> user?.ETHAddr
            "Tron" -> user?.TRONAddr
            else -> user?.BTCAddr
        } ?: ""
        tvAddr.text = address
        mPresenter.fillAddrQr(address, ivQr)
    }

    private fun copyAddress() {
        if (address.isEmpty()) return
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("Label", address))
        ToastUtils.showShort(getString(R.string.t240))
    }

    /** Only reached with isSaveQr: the saved card goes back to the chat. */
    override fun onImageSave(resultFile: File) {
        val intent = Intent()
        intent.putExtra("image", resultFile)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        mPresenter.onDestory()
        super.onDestroy()
    }
}
