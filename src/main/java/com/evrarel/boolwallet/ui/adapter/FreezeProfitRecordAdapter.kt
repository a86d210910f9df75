/*
 * Shows profit records for frozen assets, one row per AssetsExBean. Each row gets a fixed
 * direction label and a fixed remark. The amount is always positive and scaled by the decimals
 * looked up for the record's coin name, and the creation time is formatted as a date string.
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
import com.evrarel.boolwallet.http.model.response.AssetsExBean
import com.evrarel.boolwallet.utils.CoinUtils

class FreezeProfitRecordAdapter(
    var datas: List<AssetsExBean>
) : RecyclerView.Adapter<FreezeProfitRecordAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMark: TextView = itemView.findViewById<TextView>(R.id.tvMark)
        val tvAmount: TextView = itemView.findViewById<TextView>(R.id.tvAmount)
        val tvTime: TextView = itemView.findViewById<TextView>(R.id.tvTime)
        val tvDire: TextView = itemView.findViewById<TextView>(R.id.tvDire)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_assets_record, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvDire.text = AppContext.getString_(R.string.t604)
        val item = datas[position]
        holder.tvMark.text =
            AppContext.context.getString(R.string.t605)
        // Decimals come from the coin name, not the record, so two records for the same coin
        // always format the same way; for example, an amount shown with 8 decimals for one coin
        // stays at 8 for every row of that coin.
        val decimals = CoinUtils.getDecimals(item.coinName)
        holder.tvAmount.text = "+ ${CoinUtils.getFormatUnit(item.amount, decimals)} ${item.coinName}"
        val format = "yyyy.MM.dd HH:mm:ss"
        // createTime is in seconds and is multiplied by 1000 to give the milliseconds that
        // TimeUtils.millis2String expects.
        val time = TimeUtils.millis2String(item.createTime * 1000, format)
        holder.tvTime.text = time
    }
}
