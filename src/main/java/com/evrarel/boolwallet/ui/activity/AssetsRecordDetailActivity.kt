/*
 * Shows the details of one transaction record, a ColdTransListBean passed in the launching
 * intent's extras under "data". initEventAndData fills every view once from that record, and
 * initTitle sets the header and back button. The raw amount and fee are formatted with a per-coin
 * decimal count before display, and tapping the shown address copies it to the clipboard.
 */
package com.evrarel.boolwallet.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.ColdTransListBean
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.CoinUtils

import kotlinx.android.synthetic.main.act_record_detail.*

class AssetsRecordDetailActivity : SimpleActivity()  {
    override fun initEventAndData() {
        val bundle = intent.extras
        val serializable = bundle?.getSerializable("data")
        // Without a serialized record under "data" there is nothing to show, so the screen closes
        // at once.
        if (serializable == null) {
            finish()
            return
        }
        val listBean = serializable as ColdTransListBean
        // Decimal count passed to CoinUtils.getFormatUnit with each raw value; any coinType not
        // matched below keeps the default of 8, the same as BTC, while ETH uses 18.
        var tokenNum = 8
        when (listBean.coinType) {
            "BTC" -> tokenNum = 8
            "ETH" -> tokenNum = 18
            "TRX" -> tokenNum = 6
            "USDT_ERC20" -> tokenNum = 6
            "USDT_TRC20" -> tokenNum = 6
        }
        var unit = listBean.coinType
        // Both USDT_ERC20 and USDT_TRC20 display the plain unit "USDT".
        if (listBean.coinType.startsWith("USDT")) {
            unit = "USDT"
        }
        tvUnit.text = unit
        var amount = CoinUtils.getFormatUnit(listBean.amount, tokenNum)

        // Kind 1 shows the sender address, a plus sign and a fee of "0". Every other kind shows
        // the recipient address, a minus sign and the formatted fee.
        if (listBean.kind == 1) {
            tvDireTop.text = getString(R.string.t597)
            tvDireTop.isEnabled = true
            tvDirection.text = getString(R.string.t591)
            tvAmount.text = "+ $amount"

            tvDire.text = getString(R.string.t606)
            tvAddr.text = listBean.fromAddr + " "
            tvFees.text = "0"
        } else {
            tvDireTop.text = getString(R.string.t598)
            tvDireTop.isEnabled = false
            tvDirection.text = getString(R.string.t592)
            tvAmount.text = "- $amount"

            tvDire.text = getString(R.string.t607)
            tvAddr.text = listBean.toAddr + " "
            tvFees.text = CoinUtils.getFormatUnit(listBean.fee, tokenNum)

        }

        // A status outside 0 to 3 leaves tvStatus with whatever the layout gave it.
        when(listBean.status) {
            0 -> tvStatus.text = getString(R.string.t593)
            1 -> tvStatus.text = getString(R.string.t594)
            2 -> tvStatus.text = getString(R.string.t595)
            3 -> tvStatus.text = getString(R.string.t596)
        }
        // createTime is multiplied by 1000 because millis2String takes milliseconds, so the field
        // is read as seconds.
        tvTime.text = TimeUtils.millis2String(listBean.createTime * 1000, "yyyy/MM/dd HH:mm:ss")


        tvAddr.setOnClickListener {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                // trim drops the trailing space appended to the address text above.
                setPrimaryClip(ClipData.newPlainText("Label", tvAddr.text.toString().trim()))
                ToastUtils.showShort(getString(R.string.t240))
            }
        }

    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t386)
        iv_back.setOnClickListener { finish() }
    }

    override fun getLayout(): Int {
        return R.layout.act_record_detail
    }

}
