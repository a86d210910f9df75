/*
 * Shows one prize record per row from datas: the prize icon, a label chosen by pos, the record
 * time and the prize name. Each row is inflated from item_award_record, and its four views are
 * found once per holder.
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
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.AwardListBean
import com.evrarel.boolwallet.others.GlideEngine

/**
 * Game prize records. pos is the source GameRecordFragment loads: 0 slot-machine prizes, any
 * other value lottery prizes; the row says which game the prize came from.
 */
class GameAwardRecordAdapter(var datas: MutableList<AwardListBean>, private val pos: Int) :
    RecyclerView.Adapter<GameAwardRecordAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_award_record, parent, false)
        return ViewHolder(view)
    }

    /**
     * datas is a public var, so when it is replaced or changed the owner must call a notify method
     * for the list to redraw.
     */
    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]
        val context = holder.itemView.context
        // prizeIcon is appended to BASE_URL as it stands, so it must be a path that fits directly
        // after that base.
        GlideEngine.getInstance().loadImage(context, RetrofitHelper.BASE_URL + bean.prizeIcon, holder.ivBox)
        // Only pos 0 picks slot_award; 1, 2 or any other value shows lottery_award.
        holder.tvInfo.text = context.getString(if (pos == 0) R.string.slot_award else R.string.lottery_award)
        // createTime is in seconds; multiplying by 1000L gives milliseconds as a Long (90 becomes
        // 90000) before the value is formatted as year/month/day and 24-hour time.
        holder.tvTime.text = TimeUtils.millis2String(bean.createTime * 1000L, "yyyy/MM/dd  HH:mm")
        // The plus sign is added here, so prizeName holds the bare name.
        holder.tvPrize.text = "+" + bean.prizeName
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBox: ImageView = itemView.findViewById(R.id.ivBox)
        val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvPrize: TextView = itemView.findViewById(R.id.tvPrize)
    }
}
