/*
 * Ranking rows from datas, each inflated from item_rank. The rank number is computed from the
 * position, the badge background switches after three rows, and every other field comes straight
 * from the RecBean.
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
import com.evrarel.boolwallet.http.model.response.RecBean
import com.evrarel.boolwallet.others.GlideEngine

/**
 * Hall-of-fame rows after the top three (HallfameFragment shows those in its header), so
 * position 0 is rank 4: avatar, name, invite count, time and bonus.
 */
class InviteTotalRankAdapter(var datas: List<RecBean>) : RecyclerView.Adapter<InviteTotalRankAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank, parent, false)
        return ViewHolder(view)
    }

    /**
     * datas is a read-only List, so new ranks arrive by assigning the var, which still needs a
     * notify call to redraw.
     */
    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = datas[position]
        // Offset by the header's three entries: position 5 shows 9.
        holder.tvRank.text = (position + 4).toString()
        // Positions 0 to 2 (ranks 4 to 6) get shape_rank_bg_3, and position 3 (rank 7) onward gets
        // shape_rank_bg_4. Both branches set a background, so a recycled holder never keeps the
        // wrong badge.
        holder.tvRank.setBackgroundResource(if (position < 3) R.drawable.shape_rank_bg_3 else R.drawable.shape_rank_bg_4)
        GlideEngine.getInstance().loadImage(holder.itemView.context, "${RetrofitHelper.BASE_URL}${item.accountPhoto}", holder.ivAvator)
        holder.tvName.text = item.accountName
        holder.tvScope.text = item.recCount
        // createTime is in seconds: 3600 becomes 3600000 ms. The pattern includes seconds, unlike
        // the award list's.
        holder.tvTime.text = TimeUtils.millis2String(item.createTime * 1000L, "yyyy/MM/dd  HH:mm:ss")
        // bonusText is shown as given, with no sign or unit added.
        holder.tvPrize.text = item.bonusText
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRank: TextView = itemView.findViewById(R.id.tvRank)
        val ivAvator: ImageView = itemView.findViewById(R.id.ivAvator)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvScope: TextView = itemView.findViewById(R.id.tvScope)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvPrize: TextView = itemView.findViewById(R.id.tvPrize)
    }
}
