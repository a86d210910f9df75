/*
 * Lists conversion records as RecyclerView rows, showing only the received side of each
 * AssetsExBean. Each row has a fixed direction label, a note built from toCoinType, a timestamp
 * and a plus-signed amount. onBindViewHolder reads the record at the position, asks CoinUtils for
 * the coin's decimals and picks one of two formatters.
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

class AirExRecordAdapter(
    var datas: MutableList<AssetsExBean>
) :
    RecyclerView.Adapter<AirExRecordAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 通过 LayoutInflater 将 xml 布局文件转化为 View，然后返回 ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        val cell = inflater.inflate(R.layout.item_assets_record, parent, false)

        return ViewHolder(cell)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The direction label is the same fixed string on every row, whatever the record holds.
        holder.tvDire.text = AppContext.getString_(R.string.t602)

        val item = datas[position]
        holder.tvMark.text = AppContext.getContext().getString(R.string.t603,item.toCoinType)

        val toUnit = CoinUtils.getDecimals(item.toCoinType)

        // createTime is multiplied by 1000 because millis2String takes milliseconds, so a
        // createTime of 1500 becomes 1500000 ms before formatting.
        val time = TimeUtils.millis2String(item.createTime*1000, "yyyy.MM.dd HH:mm:ss")
        holder.tvTime.text = time

        // Only an exact, case-sensitive "ETH" goes through getFormatETH. Every other coin is
        // formatted with the decimals from getDecimals, and toUnit is not used on the ETH path.
        val toAmount = if(item.toCoinType=="ETH"){
            "+ " + CoinUtils.getFormatETH(item.toAmount) + " " + item.toCoinType
        }else{
            "+ " + CoinUtils.getFormatUnit(item.toAmount,toUnit) + " " + item.toCoinType
        }

        holder.tvAmount.text = toAmount
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMark:TextView = itemView.findViewById(R.id.tvMark)
        val tvAmount:TextView = itemView.findViewById(R.id.tvAmount)
        val tvTime:TextView = itemView.findViewById(R.id.tvTime)

        val tvDire:TextView = itemView.findViewById(R.id.tvDire)

    }
}
