/*
 * Shows the logged-in account's BTC, ETH and TRON addresses and copies one to the clipboard when
 * its row is tapped. If no account info is stored, the screen shows a toast and closes at once.
 */
package com.evrarel.boolwallet.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.UserUtils

import kotlinx.android.synthetic.main.act_my_wallet.*

/**
 * 钱包地址
 */
class MyWalletActivity : SimpleActivity() {
    override fun getLayout(): Int {
        return R.layout.act_my_wallet
    }

    override fun initEventAndData() {
        val info = UserUtils.getAccountInfo()
        if(info != null){
            // Each label shows the address after a fixed prefix; tapping the label copies the
            // address without that prefix.
            tvBTC.text = "地址：${info.BTCAddr}"
            tvETH.text = "地址：${info.ETHAddr}"
            tvTRON.text = "地址：${info.TRONAddr}"
        }else{
            ToastUtils.showShort("地址获取失败")
            finish()
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = "我的钱包地址"
    }

    @OnClick(R.id.tv_title_back, R.id.tvBTC, R.id.tvETH, R.id.tvTRON)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_title_back -> {
                finishActivity()
            }

            R.id.tvBTC -> {
                // Account info is read again on each tap; if it is gone, an empty string is
                // copied.
                copyAddr(UserUtils.getAccountInfo()?.BTCAddr ?: "")
            }

            R.id.tvETH -> {
                copyAddr(UserUtils.getAccountInfo()?.ETHAddr ?: "")
            }

            R.id.tvTRON -> {
                copyAddr(UserUtils.getAccountInfo()?.TRONAddr ?: "")
            }
        }
    }


    private fun copyAddr(addr: String){
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text with a fixed label; only the address itself is placed on the
        // clipboard.
        val clipData = ClipData.newPlainText("Label", addr)
        clipboard.setPrimaryClip(clipData)
        ToastUtils.showShort("复制成功")
    }
}
