/*
 * Shows a list of UserInfo entries as rows holding an avatar and a name, inflated from
 * item_blacklist. The adapter does not notify itself, so whoever replaces data must tell
 * RecyclerView about the change.
 */
package com.evrarel.boolwallet.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.boolwallet.R
import com.netease.nim.uikit.common.ui.imageview.HeadImageView
import com.netease.nimlib.sdk.uinfo.model.UserInfo

class BlackListAdapter(var data: List<UserInfo>) : RecyclerView.Adapter<BlackListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_blacklist, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = data[position]
        // Avatar and name are reapplied on every bind because holders are recycled between
        // positions.
        holder.ivHead.loadAvatar(info.avatar)
        holder.tvName.text = info.name
    }

    /**
     * Looks each child view up once, when the row is created, so binding does not search the view
     * tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivHead: HeadImageView = itemView.findViewById(R.id.ivHead)
    }
}
