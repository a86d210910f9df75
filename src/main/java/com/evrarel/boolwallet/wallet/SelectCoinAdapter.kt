/*
 * Shows coins in a RecyclerView, one select_coin_item row per entry, and hands row taps to the
 * listener given to setOnItemClickListener. That listener must be set before any row is tapped,
 * because the click handler reads it with !!.
 */
package com.evrarel.boolwallet.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.boolwallet.R

/**
 * The list is public and mutable; assigning a new one shows on screen only after a notify call.
 */
class SelectCoinAdapter(var list: List<CoinClass>) :
    RecyclerView.Adapter<SelectCoinAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.select_coin_item, parent, false)
        )
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cc = list[position]
        holder.tvCoin.text = cc.name
        holder.tvName.text = cc.fullName
        holder.tvMark.text = cc.mark
        holder.ivCoin.setImageResource(cc.icon)

        holder.itemView.setOnClickListener {
            // The position is read at tap time so it matches the row's current place; it is -1
            // (NO_POSITION) while the row is being removed.
            mItemClickListener!!.onItemClick(holder, holder.absoluteAdapterPosition)
        }
    }

    private var mItemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(holder: RecyclerView.ViewHolder, position: Int)
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        mItemClickListener = listener
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCoin: ImageView = view.findViewById(R.id.ivCoin)
        val tvCoin: TextView = view.findViewById(R.id.tvCoin)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvMark: TextView = view.findViewById(R.id.tvMark)
    }

}
