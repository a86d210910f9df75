/*
 * Adapter over games for a RecyclerView. Each entry is inflated from item_game, and binding sets
 * the icon, loaded from BASE_URL plus the entry's icon path, and the name.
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
import com.evrarel.boolwallet.http.model.response.GameKind1Bean
import com.evrarel.boolwallet.others.GlideEngine

/**
 * One game per entry: its icon (a path under BASE_URL) and its name. Taps are reported by the
 * WrapRecyclerView holding it.
 */
class GameListAdapter(var games: MutableList<GameKind1Bean>) : RecyclerView.Adapter<GameListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game, parent, false)
        return ViewHolder(view)
    }

    /**
     * games is a var; after changing it, the owner must notify the adapter for the list to redraw.
     */
    override fun getItemCount(): Int = games.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = games[position]
        // icon is appended to BASE_URL with no separator, so the path must start where BASE_URL
        // ends.
        GlideEngine.getInstance().loadImage(holder.itemView.context, "${RetrofitHelper.BASE_URL}${item.icon}", holder.imageView, 0)
        holder.tvName.text = item.name
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
    }
}
