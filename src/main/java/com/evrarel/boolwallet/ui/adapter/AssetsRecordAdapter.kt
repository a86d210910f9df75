/*
 * Binds a list of ColdTransListBean records to rows of item_assets_record, one row per entry. kind
 * 1 gets the t591 mark, a plus sign and an enabled tvDire. Any other kind gets t592, a minus sign
 * and a disabled tvDire. The amount is formatted with a decimal count chosen per coin, the time
 * comes from a seconds timestamp, and status 0 to 3 picks one of four strings.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.model.response.ColdTransListBean
import com.evrarel.boolwallet.utils.CoinUtils

class AssetsRecordAdapter(var datas: List<ColdTransListBean>) : RecyclerView.Adapter<AssetsRecordAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_assets_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]
        if (bean.kind == 1) holder.tvMark.text = AppContext.getString_(R.string.t591)
        else holder.tvMark.text = AppContext.getString_(R.string.t592)

        // createTime holds seconds, and multiplying the Long by 1000 gives the milliseconds that
        // millis2String expects.
        val time = TimeUtils.millis2String(bean.createTime.toLong() * 1000, "yyyy.MM.dd HH:mm:ss")
        holder.tvTime.text = time
        // decimal places of the amount for each coin type
        val point = when (bean.coinType) {
            "BTC" -> 8
            "ETH" -> 18
            "TRX" -> 6
            "USDT_ERC20" -> 6
            "USDT_TRC20" -> 6
            else -> 8
        }
        // point is chosen from the full coinType before this trim, so USDT_TRC20 still gets 6
        // decimals while the label shows just "USDT" (substring 0..4).
        var coin = bean.coinType
        if (bean.coinType.startsWith("USDT")) coin = bean.coinType.substring(0, 4)

        var amount = ""
        // ETH goes through getFormatETH, so its point of 18 is never passed to a formatter; every
        // other coin passes point to getFormatUnit.
        when (coin) {
            "ETH" ->  amount = CoinUtils.getFormatETH(bean.amount)
            else -> amount = CoinUtils.getFormatUnit(bean.amount, point)
        }

        if (bean.kind == 1){
            holder.tvAmount.text = "+ $amount $coin"
            holder.tvDire.text = AppContext.getString_(R.string.t597)
            // isEnabled is set in both branches so that a recycled holder does not keep the state
            // of the row it showed before.
            holder.tvDire.isEnabled = true
        }else{
            holder.tvAmount.text = "- $amount $coin"
            holder.tvDire.text = AppContext.getString_(R.string.t598)
            holder.tvDire.isEnabled = false
        }


        when(bean.status){
            0 -> holder.tvStatus.text = AppContext.getString_(R.string.t593)
            1 -> holder.tvStatus.text = AppContext.getString_(R.string.t594)
            2 -> holder.tvStatus.text = AppContext.getString_(R.string.t595)
            3 -> holder.tvStatus.text = AppContext.getString_(R.string.t596)
        }

    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMark: TextView = itemView.findViewById(R.id.tvMark)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvDire: TextView = itemView.findViewById(R.id.tvDire)
    }

}
