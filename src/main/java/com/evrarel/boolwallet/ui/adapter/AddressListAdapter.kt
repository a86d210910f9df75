/*
 * Shows each address entry as a RecyclerView row with its name, address text and a chain icon.
 * RecyclerView calls onCreateViewHolder to inflate item_address and look up the three views once.
 * It then calls onBindViewHolder for each visible position to fill them from data. The list is
 * read straight from the public data property, so code that changes it must notify the adapter
 * itself.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AddrListBean

class AddressListAdapter(
    var data: MutableList<AddrListBean>
) :
    RecyclerView.Adapter<AddressListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 通过 LayoutInflater 将 xml 布局文件转化为 View，然后返回 ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        val cell = inflater.inflate(R.layout.item_address, parent, false)

        return ViewHolder(cell)
    }

    /**
     * The row count follows data directly, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.tvName.text = item.name
        holder.tvAddr.text = item.addr
        // Only exact, case-sensitive "BTC", "ETH" and "TRON" set an icon; any other chainType sets
        // none and clears any icon left from a recycled row.
        when(item.chainType){
            "BTC"->{
                holder.ivType.setImageResource(R.mipmap.ico_btc)
            }
            "ETH"->{
                holder.ivType.setImageResource(R.mipmap.ico_eth)
            }
            "TRON"->{
                holder.ivType.setImageResource(R.mipmap.ico_trx)
            }
            else->{
                holder.ivType.setImageDrawable(null)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, so rebinding a recycled row only sets its
         * values.
         */
        var ivType:ImageView = itemView.findViewById(R.id.iv_type)
        var tvName:TextView = itemView.findViewById(R.id.tv_name)
        var tvAddr:TextView = itemView.findViewById(R.id.tv_addr)


    }
}
