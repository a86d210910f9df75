/*
 * Shows a friend list with one row per FriendListBean, setting the name text and loading the
 * avatar through GlideEngine. The adapter's only state is the data list, and each bind reads the
 * item at its position without changing it.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.FriendListBean
import com.evrarel.boolwallet.others.GlideEngine
import com.makeramen.roundedimageview.RoundedImageView

class FriendListAdapter(
    var data: List<FriendListBean>
) : RecyclerView.Adapter<FriendListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var ivAvator: RoundedImageView = itemView.findViewById<RoundedImageView>(R.id.ivAvator)
        var tvName: TextView = itemView.findViewById<TextView>(R.id.tvName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_friend, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.tvName.text = item.name
        // item.photo is a path relative to the server, so it is prefixed with
        // RetrofitHelper.BASE_URL before loading. A recycled holder has its avatar replaced on
        // every bind because the load always runs.
        GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + item.photo, holder.ivAvator)
    }
}
