/*
 * Renders box records. boxType picks the icon and box label, and the presence of an
 * exchangePointsID picks one of two text layouts. Labels and formats come from string resources
 * through AppContext. Both layouts treat createTime as a seconds timestamp.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.model.response.BoxListBean

class BoxAdapter(var datas: MutableList<BoxListBean>) : RecyclerView.Adapter<BoxAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_box_record, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = datas[position]
        // Stays empty when boxType is anything other than 1, 2 or 3, so the info string then
        // receives an empty label.
        var type = ""
        when (item.relatedRecord.boxType) {
            1 -> {
                holder.ivBox.setImageResource(R.mipmap.ico_bronze_box)
                type = AppContext.getContext().getString(R.string.t436)
            }
            2 -> {
                holder.ivBox.setImageResource(R.mipmap.ico_silver_box)
                type = AppContext.getContext().getString(R.string.t437)
            }
            3 -> {
                holder.ivBox.setImageResource(R.mipmap.ico_gold_box)
                type = AppContext.getContext().getString(R.string.t438)
            }
        }
        // A null or empty exchangePointsID takes the game branch, which reports gameScore. Any
        // other value takes the exchange branch, which reports boxQuantity.
        if (item.relatedRecord.exchangePointsID.isNullOrEmpty()) {
            holder.tvInfo.text = AppContext.getContext().getString(
                R.string.t435,
                item.relatedRecord.gameScore,
                type
            )
            // Every "Game-" is stripped from gameSign, so "Game-42" shows as "42". createTime is
            // multiplied by 1000 because millis2String takes milliseconds.
            holder.tvTime.text = "${item.relatedRecord.gameSign.replace("Game-", "")} - ${
                TimeUtils.millis2String(
                    item.relatedRecord.createTime * 1000,
                    "yyyy/MM/dd  HH:mm"
                )
            }"
        } else {
            holder.tvInfo.text = AppContext.getContext().getString(
                R.string.t537,
                item.relatedRecord.boxQuantity,
                type
            )
            // Uses the same time format as the game branch, but prefixed with a fixed resource
            // label instead of the game sign.
            holder.tvTime.text = "${AppContext.getString_(R.string.t538)} - ${
                TimeUtils.millis2String(
                    item.relatedRecord.createTime * 1000,
                    "yyyy/MM/dd  HH:mm"
                )
            }"
        }


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBox: ImageView = itemView.findViewById(R.id.ivBox)
        val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)

    }


}
