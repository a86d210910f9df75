/*
 * Shows the details of one wallet transaction for BTC, ETH or TRON. The screen is filled from a
 * transaction bean and an asset bean passed in the launching intent's extras. initEventAndData
 * checks the runtime type of the transaction bean and hands it to one of three fill methods. Each
 * fill method writes the same set of views: note, hash, unit, amount, time, fee, status, direction
 * label, counterparty address and a counterparty icon with a caption. Each also sets click
 * listeners that copy the hash or address, or open the hash in a browser.
 */
package com.evrarel.boolwallet.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BTCTransListBean
import com.evrarel.boolwallet.http.model.response.ETHTransListBean
import com.evrarel.boolwallet.http.model.response.TronTransListBean
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.UserUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService

import java.math.BigDecimal

import mobile.Mobile

/**
 * The layout returned by getLayout must contain every view id that the fill methods look up,
 * because each result of findViewById is used directly without a null check.
 */
class TransDetailActivity : SimpleActivity() {

    /**
     * Supplies the content layout to SimpleActivity; all views read in this class come from it.
     */
    override fun getLayout(): Int {
        return R.layout.act_trans_detail
    }

    /**
     * Reads the "transBean" and "assetsBean" extras, which are Serializable, and picks a fill
     * method by the transaction's runtime class. BTC needs no asset bean, because its unit and
     * decimals are fixed in fillBTC. If the transaction extra is missing or of another class,
     * nothing is filled and the layout keeps its defaults.
     */
    override fun initEventAndData() {
        val intent = intent
        val bundle = intent.extras
        val json = bundle?.getSerializable("transBean")
        val model = bundle?.getSerializable("assetsBean")
        if (json != null) {
            // ETH is filled only when an asset bean is present, since its unit and decimals come
            // from that bean.
            if (json is BTCTransListBean) fillBTC(json) else if (json is ETHTransListBean) {
                if (model != null) {
                    fillETH(json, model as AssetsListBean)

                }
            } else if (json is TronTransListBean) {
                // The TRON branch casts the asset extra without checking it first.
                fillTRON(json, model as AssetsListBean)
            }
        }
    }

    /**
     * 填充TRON交易详情
     */
    private fun fillTRON(transBean: TronTransListBean, assetsBean: AssetsListBean) {
        // The note row appears only for a non-empty mark; otherwise the layout's own visibility
        // for rlNote is kept.
        if (!transBean.mark.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.rlNote).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNote).text = transBean.mark
        }

        // Tapping the hash copies transBean.hash under the label "Label" to the system clipboard,
        // then shows a short toast.
        findViewById<TextView>(R.id.tvId).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.primaryClip = ClipData.newPlainText("Label", transBean.hash)
            ToastUtils.showShort(getString(R.string.t240))
        }

        // Opens the transaction hash on a public TRON explorer through an ACTION_VIEW intent with
        // that URL as data.
        findViewById<TextView>(R.id.tvBrower).setOnClickListener {
            val url = "https://tronscan.org/#/transaction/${transBean.hash}"
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        //金额单位设置
        findViewById<TextView>(R.id.tvUnit).text = if (assetsBean.type != "Coin") assetsBean.name + " (" + assetsBean.type + ")" else assetsBean.name
        //交易id号
        findViewById<TextView>(R.id.tvId).text = transBean.hash + "  "
        //金额
        findViewById<TextView>(R.id.tvAmount).text = CoinUtils.getFormatUnit(transBean.amount, assetsBean.decimals)
        //交易时间
        findViewById<TextView>(R.id.tvTime).text = TimeUtils.millis2String(transBean.date_created, "yyyy/MM/dd HH:mm:ss")

        //手续费
        val fee = BigDecimalUtil.add(transBean.cost.net_fee, transBean.cost.energy_fee, 2)
        // The fee is net_fee plus energy_fee, turned into a BigDecimal and then a Long before
        // Mobile.tronFromSun converts it. For example, net_fee 100000 and energy_fee 200000 sum to
        // 300000, and that value is what gets converted.
        val fees = Mobile.tronFromSun(BigDecimal(fee).toLong())
        // The fee is always paid in TRX, whatever the asset.
        findViewById<TextView>(R.id.tvFees).text = fees.toString() + " TRX"
        //交易确认状态
        findViewById<TextView>(R.id.tvStatus).text = if (transBean.confirmed) getString(R.string.t252) else getString(R.string.t253)
        //交易进出
        val direction = if (UserUtils.getAccountInfo()?.TRONAddr.equals(transBean.owner_address, ignoreCase = true) == true) "From" else "To"
        // direction is "From" only when the logged-in account's TRONAddr equals owner_address,
        // ignoring case. If the account info is null, the safe call yields null, "== true" fails,
        // and the transaction is treated as "To". The shown address is always the other party:
        // to_address when sending, owner_address when receiving.
        var addr = ""
        if (direction == "From") {
            findViewById<TextView>(R.id.tvDire).text = getString(R.string.t94)
            addr = transBean.to_address
        } else {
            findViewById<TextView>(R.id.tvDire).text = getString(R.string.t254)
            addr = transBean.owner_address
        }

        //交易地址
        findViewById<TextView>(R.id.tvAddr).text = "$addr  "
        // The lambda reads addr when it is clicked, and by then addr already holds the
        // counterparty chosen above.
        findViewById<TextView>(R.id.tvAddr).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.primaryClip = ClipData.newPlainText("Label", addr)
            ToastUtils.showShort(getString(R.string.t240))
        }
        //交易对象
        val imService = NIMClient.getService(FriendService::class.java)
        // When relatedAccount is null the lookup still runs with a fallback id. The next check
        // also requires relatedAccount, so that lookup alone cannot choose the friend branch.
        val isFriend = imService.isMyFriend(transBean.relatedAccount?.IMAccID ?: "")
        // There are three levels of counterparty display. An IM friend shows the friend's photo or
        // a direction icon plus their name. A saved contact shows that contact's name. Otherwise a
        // generic string or transBean.info is shown.
        if (transBean.relatedAccount != null && isFriend) {
            // With or without a photo, the label shows the account name.
            if (TextUtils.isEmpty(transBean.relatedAccount.photo)) {
                if (direction == "From") {
                    findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_send)
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t255, transBean.relatedAccount.name)
                } else {
                    findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_receive)
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.relatedAccount.name)
                }
            } else {
                // The photo is used as a path appended to RetrofitHelper.BASE_URL and loaded into
                // ivDirection through GlideEngine.
                GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL + transBean.relatedAccount.photo, findViewById<RoundedImageView>(R.id.ivDirection))
                if (direction == "From") {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t255, transBean.relatedAccount.name)
                } else {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.relatedAccount.name)
                }
            }
        } else {
            // Not a friend: the icon follows the direction, and the caption prefers the contact's
            // name over the generic strings.
            if (direction == "From") {
                findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_send)
                if (transBean.relatedContact != null) {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t255, transBean.relatedContact.name)
                } else {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t257)
                }
            } else if (direction == "To") {
                findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_receive)
                if (transBean.relatedContact != null) {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.relatedContact.name)
                } else {
                    // For incoming transfers with no contact, a non-empty info string is shown in
                    // the t256 format. Otherwise the plain t258 string is used.
                    if (transBean.info.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t258)
                    } else {
                        findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.info)
                    }

                }
            }
        }

    }

    /**
     * 填充ETH交易详情
     */
    private fun fillETH(transBean: ETHTransListBean, assetsBean: AssetsListBean) {
        // This follows the same steps as fillTRON, with three differences. The explorer link, the
        // fee calculation and the status rule differ. timeStamp is multiplied by 1000 before
        // millis2String, so it is read as seconds: 60 becomes 60000 ms.
        if (!transBean.mark.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.rlNote).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNote).text = transBean.mark
        }

        findViewById<TextView>(R.id.tvId).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.primaryClip = ClipData.newPlainText("Label", transBean.hash)
            ToastUtils.showShort(getString(R.string.t240))
        }

        // Opens the hash on a public ETH explorer page through ACTION_VIEW.
        findViewById<TextView>(R.id.tvBrower).setOnClickListener {
            val url = "https://www.blockchain.com/eth/tx/${transBean.hash}"
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        //金额单位设置
        findViewById<TextView>(R.id.tvUnit).text = if (assetsBean.type != "Coin") assetsBean.name + " (" + assetsBean.type + ")" else assetsBean.name
        //交易id号
        findViewById<TextView>(R.id.tvId).text = transBean.hash + "  "
        //金额
        findViewById<TextView>(R.id.tvAmount).text = CoinUtils.getFormatUnit(transBean.value, assetsBean.decimals)
        //交易时间
        findViewById<TextView>(R.id.tvTime).text = TimeUtils.millis2String(transBean.timeStamp * 1000, "yyyy/MM/dd HH:mm:ss")

        //手续费
        val fee = BigDecimalUtil.mul(BigDecimal(transBean.gasPrice), BigDecimal(transBean.gasUsed), 2)
        // The fee is gasPrice times gasUsed, and the product is passed as a string to
        // Mobile.ethWeiToEther. For example, a gasPrice of 20000000000 and a gasUsed of 21000 give
        // 420000000000000. The status line below picks the t252 string only when confirmations is
        // 2 or more; 0 or 1 give t253.
        val fees = Mobile.ethWeiToEther(fee.toString())
        // Like the TRON fee, this is always paid in the chain's coin.
        findViewById<TextView>(R.id.tvFees).text = fees + " ETH"
        //交易确认状态
        findViewById<TextView>(R.id.tvStatus).text = if (transBean.confirmations > 1) getString(R.string.t252) else getString(R.string.t253)
        //交易进出
        val direction = if (UserUtils.getAccountInfo()?.ETHAddr.equals(transBean.from, ignoreCase = true) == true) "From" else "To"
        // Sender or receiver is decided by comparing ETHAddr with from, ignoring case. A missing
        // account means "To", as in fillTRON.
        var addr = ""
        if (direction == "From") {
            findViewById<TextView>(R.id.tvDire).text = getString(R.string.t94)
            addr = transBean.to
        } else {
            findViewById<TextView>(R.id.tvDire).text = getString(R.string.t254)
            addr = transBean.from
        }

        //交易地址
        findViewById<TextView>(R.id.tvAddr).text = "$addr  "
        findViewById<TextView>(R.id.tvAddr).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.primaryClip = ClipData.newPlainText("Label", addr)
            ToastUtils.showShort(getString(R.string.t240))
        }
        //交易对象
        val imService = NIMClient.getService(FriendService::class.java)
        // The lookup runs even for a null relatedAccount; the friend branch still needs
        // relatedAccount to be non-null.
        val isFriend = imService.isMyFriend(transBean.relatedAccount?.IMAccID ?: "")
        // The name label below is set whether or not the friend has a photo.
        if (transBean.relatedAccount != null && isFriend) {
            if (TextUtils.isEmpty(transBean.relatedAccount.photo)) {
                if (direction == "From") {
                    findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_send)
                } else {
                    findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_receive)
                }
            } else {
                // With a photo, the image comes from the server path instead of the send or
                // receive icon.
                GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL + transBean.relatedAccount.photo, findViewById<RoundedImageView>(R.id.ivDirection))
            }
            if (direction == "From") {
                findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t255, transBean.relatedAccount.name)
            } else {
                findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.relatedAccount.name)
            }
        } else {
            // The fallback rules for a contact or info string are the same as in fillTRON.
            if (direction == "From") {
                findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_send)
                if (transBean.relatedContact != null) {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t255, transBean.relatedContact.name)
                } else {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t257)
                }
            } else if (direction == "To") {
                findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_receive)
                if (transBean.relatedContact != null) {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.relatedContact.name)
                } else {
                    if (transBean.info.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t258)
                    } else {
                        findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.info)
                    }

                }
            }
        }

    }

    /**
     * 填充BTC交易详情
     */
    private fun fillBTC(transBean: BTCTransListBean) {
        // Unlike the other two methods, BTC takes direction, addresses, amount and confirmations
        // from transKeyInfo. The unit, amount and fee use a fixed 8 decimal places, BTC's
        // smallest-unit precision. time is also multiplied by 1000, so it is read as seconds.
        if (!transBean.mark.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.rlNote).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNote).text = transBean.mark
        }

        findViewById<TextView>(R.id.tvId).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.primaryClip = ClipData.newPlainText("Label", transBean.hash)
            ToastUtils.showShort(getString(R.string.t240))
        }

        // Opens the hash on a public BTC explorer page through ACTION_VIEW.
        findViewById<TextView>(R.id.tvBrower).setOnClickListener {
            val url = "https://www.blockchain.com/btc/tx/${transBean.hash}"
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        //金额单位设置
        findViewById<TextView>(R.id.tvUnit).text = "BTC"
        //金额
        findViewById<TextView>(R.id.tvAmount).text = CoinUtils.getFormatUnit(transBean.transKeyInfo.values, 8)
        //交易时间
        findViewById<TextView>(R.id.tvTime).text = TimeUtils.millis2String(transBean.time * 1000, "yyyy/MM/dd HH:mm:ss")
        //交易id号
        findViewById<TextView>(R.id.tvId).text = transBean.hash + "  "

        //手续费
        findViewById<TextView>(R.id.tvFees).text = CoinUtils.getFormatUnit(transBean.fees, 8) + " BTC"
        //交易确认状态
        findViewById<TextView>(R.id.tvStatus).text = if (transBean.transKeyInfo.confirmations > 1) getString(R.string.t252) else getString(R.string.t253)
        //交易进出
        var addr = ""
        // Any direction other than "From" shows the t254 label and fromAddr, so an unknown value
        // is shown as incoming here.
        if (transBean.transKeyInfo.direction == "From") {
            findViewById<TextView>(R.id.tvDire).text = getString(R.string.t94)
            addr = transBean.transKeyInfo.toAddr
        } else {
            findViewById<TextView>(R.id.tvDire).text = getString(R.string.t254)
            addr = transBean.transKeyInfo.fromAddr
        }

        //交易地址
        findViewById<TextView>(R.id.tvAddr).text = "$addr  "
        findViewById<TextView>(R.id.tvAddr).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.primaryClip = ClipData.newPlainText("Label", addr)
            ToastUtils.showShort(getString(R.string.t240))
        }
        //交易对象
        val imService = NIMClient.getService(FriendService::class.java)
        // The same friend lookup is used as in the other fill methods; a null relatedAccount still
        // leads to the non-friend branch.
        val isFriend = imService.isMyFriend(transBean.relatedAccount?.IMAccID ?: "")
        if (transBean.relatedAccount != null && isFriend) {
            if (TextUtils.isEmpty(transBean.relatedAccount.photo)) {
                if (transBean.transKeyInfo.direction == "From") {
                    findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_send)
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t255, transBean.relatedAccount.name)
                } else {
                    findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_receive)
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.relatedAccount.name)
                }
            } else {
                GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL + transBean.relatedAccount.photo, findViewById<RoundedImageView>(R.id.ivDirection))
                if (transBean.transKeyInfo.direction == "From") {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t255, transBean.relatedAccount.name)
                } else {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.relatedAccount.name)
                }
            }
        } else {
            // When not a friend, direction is tested explicitly for "From" and "To".
            if (transBean.transKeyInfo.direction == "From") {
                findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_send)
                if (transBean.relatedContact != null) {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t255, transBean.relatedContact.name)
                } else {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t257)
                }
            } else if (transBean.transKeyInfo.direction == "To") {
                findViewById<RoundedImageView>(R.id.ivDirection).setImageResource(R.mipmap.ico_coin_receive)
                if (transBean.relatedContact != null) {
                    findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.relatedContact.name)
                } else {
                    if (transBean.info.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t258)
                    } else {
                        findViewById<TextView>(R.id.tvDirection).text = getString(R.string.t256, transBean.info)
                    }

                }
            }

        }

    }

    /**
     * ButterKnife binds this handler to ivLeftBtn, and the when block closes the screen for that
     * id.
     */
    @OnClick(R.id.ivLeftBtn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivLeftBtn -> finishActivity()
        }
    }

    /**
     * The base title setup runs first, and then tv_title is set to the t386 string.
     */
    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title)!!.text = getString(R.string.t386)
    }
}
