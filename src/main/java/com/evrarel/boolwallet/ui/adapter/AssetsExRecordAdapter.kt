/*
 * Lists two-sided conversion records as RecyclerView rows, with the sent coin and the received
 * coin of one AssetsExBean in paired views. onBindViewHolder formats both halves the same way: a
 * note from the coin name, the shared timestamp, a signed amount and a status label. Decimals for
 * each side come from CoinUtils.getDecimals and feed getFormatUnit, except for ETH, which uses
 * getFormatETH.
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

class AssetsExRecordAdapter(
    var datas: MutableList<AssetsExBean>
) :
    RecyclerView.Adapter<AssetsExRecordAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 通过 LayoutInflater 将 xml 布局文件转化为 View，然后返回 ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        val cell = inflater.inflate(R.layout.item_assets_ex, parent, false)

        return ViewHolder(cell)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = datas[position]
        holder.tvMark.text = AppContext.getContext().getString(R.string.t599,item.fromCoinName)
        holder.tvMark2.text = AppContext.getContext().getString(R.string.t600,item.toCoinName)

        val fromUnit = CoinUtils.getDecimals(item.fromCoinName)
        val toUnit = CoinUtils.getDecimals(item.toCoinName)

        // createTime is scaled by 1000 into milliseconds for millis2String, and the one formatted
        // string goes to both time views.
        val time = TimeUtils.millis2String(item.createTime*1000, "yyyy.MM.dd HH:mm:ss")
        holder.tvTime.text = time
        holder.tvTime2.text = time

        // The sent side is prefixed "- " and the received side "+ ". The ETH check is exact and
        // case-sensitive, so "eth" takes the getFormatUnit path with its looked-up decimals.
        val fromAmount = if(item.fromCoinName=="ETH"){
            "- " + CoinUtils.getFormatETH(item.fromAmount) + " " + item.fromCoinName
        }else{
            "- " + CoinUtils.getFormatUnit(item.fromAmount,fromUnit) + " " + item.fromCoinName
        }

        val toAmount = if(item.toCoinName=="ETH"){
            "+ " + CoinUtils.getFormatETH(item.toAmount) + " " + item.toCoinName
        }else{
            "+ " + CoinUtils.getFormatUnit(item.toAmount,toUnit) + " " + item.toCoinName
        }

        holder.tvAmount.text = fromAmount
        holder.tvAmount2.text = toAmount

        // Only status 0, 1 and 3 have labels. Any other value, 2 included, yields an empty string,
        // and the same text is shown on both status views.
        val str = when(item.status){
            0->{
                AppContext.getString_(R.string.t610)
            }
            1->{
                AppContext.getString_(R.string.t611)
            }
            3->{
                AppContext.getString_(R.string.t612)
            }else->{
                ""
            }
        }

        holder.tvStatus.text = str
        holder.tvStatus2.text = str
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMark:TextView = itemView.findViewById(R.id.tvMark)
        val tvAmount:TextView = itemView.findViewById(R.id.tvAmount)
        val tvTime:TextView = itemView.findViewById(R.id.tvTime)
        /**
         * tvDire and tvDire2 are looked up but never set in onBindViewHolder, so they keep
         * whatever the layout gives them.
         */
        val tvDire:TextView = itemView.findViewById(R.id.tvDire)

        val tvMark2:TextView = itemView.findViewById(R.id.tvMark2)
        val tvAmount2:TextView = itemView.findViewById(R.id.tvAmount2)
        val tvTime2:TextView = itemView.findViewById(R.id.tvTime2)
        val tvDire2:TextView = itemView.findViewById(R.id.tvDire2)

        val tvStatus:TextView = itemView.findViewById(R.id.tvStatus)
        val tvStatus2:TextView = itemView.findViewById(R.id.tvStatus2)
    }
}
