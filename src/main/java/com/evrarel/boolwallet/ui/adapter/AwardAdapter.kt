/*
 * Binds AwardListBean entries to item_award_record rows. Each row shows the prize icon, a
 * description built from the box type, the time and the prize name prefixed with a plus sign. The
 * icon URL is RetrofitHelper.BASE_URL joined with prizeIcon.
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
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.AwardListBean
import com.evrarel.boolwallet.others.GlideEngine

class AwardAdapter(var datas: List<AwardListBean>) : RecyclerView.Adapter<AwardAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_award_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]
        // boxType 1, 2 or 3 selects t436, t437 or t438. Any other value gives an empty string,
        // which is still passed into the t439 format below.
        val typeStr = when(bean.boxType){
            1 -> AppContext.context.getString(R.string.t436)
            2 -> AppContext.context.getString(R.string.t437)
            3 -> AppContext.context.getString(R.string.t438)
            else -> ""
        }
        GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + bean.prizeIcon, holder.ivBox)
        holder.tvInfo.text = AppContext.context.getString(R.string.t439, typeStr)
        // createTime is in seconds. The 1000L literal makes the product a Long, so a value such as
        // 1,700,000,000 becomes 1,700,000,000,000 ms without Int overflow.
        holder.tvTime.text = TimeUtils.millis2String(bean.createTime * 1000L, "yyyy/MM/dd  HH:mm")
        holder.tvPrize.text = "+" + bean.prizeName
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBox: ImageView = itemView.findViewById(R.id.ivBox)
        val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvPrize: TextView = itemView.findViewById(R.id.tvPrize)
    }

}
