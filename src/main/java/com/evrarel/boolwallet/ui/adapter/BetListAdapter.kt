/*
 * Shows game entries as rows that display only each entry's icon. RecyclerView inflates one
 * item_bet row per holder, and onBindViewHolder loads the icon for the bean at that position in
 * GameKind2. If that list changes, the caller must notify the adapter.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.GameKind2Bean
import com.evrarel.boolwallet.others.GlideEngine
import com.makeramen.roundedimageview.RoundedImageView

class BetListAdapter(var GameKind2: MutableList<GameKind2Bean>) : RecyclerView.Adapter<BetListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_bet, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return GameKind2.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = GameKind2[position]
        // The icon path is appended directly to RetrofitHelper.BASE_URL with no separator added,
        // so icon must be a path relative to that base.
        GlideEngine.getInstance()
            .loadImage(holder.itemView.context,

                "${RetrofitHelper.BASE_URL}${item.icon}", holder.imageView, 0)

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView:RoundedImageView = itemView.findViewById(R.id.imageView)

    }


}
