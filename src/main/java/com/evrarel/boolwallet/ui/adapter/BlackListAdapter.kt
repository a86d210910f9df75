/*
 * Lists user infos as rows showing an avatar and a name, with each row inflated from
 * item_blacklist and bound from the UserInfo at its position in data.
 */
package com.evrarel.boolwallet.ui.adapter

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
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which then attaches the view itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_blacklist, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.ivHead.loadAvatar(item.avatar)
        holder.tvName.text = item.name
    }

    /**
     * Views are looked up once per holder, so rebinding a recycled row does not repeat
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivHead: HeadImageView = itemView.findViewById(R.id.ivHead)
    }


}
