/*
 * Shows leaderboard rows from a list of RankBean entries in item_rank, with rank number, avatar,
 * name, score, time and bonus text. Numbering starts at 4, so the list is laid out as the ranks
 * after the first three. The first three rows of this list get one rank background and the rest
 * another. gameSign is held from construction.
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
import com.evrarel.boolwallet.http.model.response.RankBean
import com.evrarel.boolwallet.others.GlideEngine

class RankAdapter(var datas: List<RankBean>, val gameSign: String):  RecyclerView.Adapter<RankAdapter.ViewHolder>(){

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRank = itemView.findViewById<TextView>(R.id.tvRank)
        val ivAvator = itemView.findViewById<ImageView>(R.id.ivAvator)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvScope = itemView.findViewById<TextView>(R.id.tvScope)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val tvPrize = itemView.findViewById<TextView>(R.id.tvPrize)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 shows "4", position 1 shows "5", and so on.
        holder.tvRank.text = (position+4).toString()
        // Positions 0 to 2, shown as ranks 4 to 6, get bg_3. Both branches set a background so a
        // recycled row never keeps the wrong one.
        if (position < 3) {
            holder.tvRank.setBackgroundResource(R.drawable.shape_rank_bg_3)
        } else {
            holder.tvRank.setBackgroundResource(R.drawable.shape_rank_bg_4)
        }
        val item = datas[position]
        holder.tvScope.text = item.gameScore
        GlideEngine.getInstance().loadImage(holder.itemView.context, "${RetrofitHelper.BASE_URL}${item.accountPhoto}", holder.ivAvator)
        holder.tvName.text = item.accountName
        // createTime is scaled by 1000 because millis2String takes milliseconds, so a value of
        // 1000 becomes 1000000 ms before formatting.
        holder.tvTime.text = TimeUtils.millis2String(item.createTime*1000, "yyyy/MM/dd  HH:mm:ss")
        holder.tvPrize.text = item.bonusText
    }
}
