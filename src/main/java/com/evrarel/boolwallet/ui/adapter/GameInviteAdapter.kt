/*
 * RecyclerView adapter over datas, with one cell per entry inflated from item_game_invite. Each
 * holder finds its two views once, and binding only refills them, so a recycled cell gets the new
 * user's picture and name.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.InviteListBean
import com.evrarel.boolwallet.others.GlideEngine

/**
 * One invited user per cell: avatar (a path under BASE_URL) and name.
 */
class GameInviteAdapter(var datas: MutableList<InviteListBean>) : RecyclerView.Adapter<GameInviteAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game_invite, parent, false)
        return ViewHolder(view)
    }

    /**
     * datas is a var, so the owner can swap it but must then call a notify method.
     */
    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = datas[position]
        // The photo path is appended with no separator, so accountPhoto must fit directly after
        // BASE_URL.
        GlideEngine.getInstance().loadImage(holder.itemView.context, "${RetrofitHelper.BASE_URL}${item.accountPhoto}", holder.ivAvator)
        holder.tvName.text = item.accountName
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvator: ImageView = itemView.findViewById(R.id.ivAvator)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
    }
}
