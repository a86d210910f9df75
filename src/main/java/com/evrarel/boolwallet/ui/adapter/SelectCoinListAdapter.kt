/*
 * Lists assets for the user to pick from, with an icon loaded from BASE_URL plus the icon path,
 * the full name, and a short name tagged with its token type. The balance column is filled only
 * when isShowBalance was set at construction.
 */
package com.evrarel.boolwallet.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.others.GlideEngine

class SelectCoinListAdapter(var data: List<AssetsListBean>, val isShowBalance: Boolean) : RecyclerView.Adapter<SelectCoinListAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + item.icon, holder.ivCoin)
        holder.tvFullName.text = item.fullName

        // "Coin" and any unlisted type show the bare name; the token types append the type, so
        // name "USDT" with type "TRC20" shows "USDT(TRC20)".
        when (item.type) {
            "Coin" -> {
                holder.tvName.text = item.name
            }
            "ERC20", "TRC20", "TRC10" -> {
                holder.tvName.text = "${item.name}(${item.type})"
            }
            else -> {
                holder.tvName.text = item.name
            }
        }


        // When isShowBalance is false, tvBalance is never written and keeps whatever the layout
        // gives it. An empty or null balance shows "--".
        if (isShowBalance) {
            holder.tvBalance.text = if (TextUtils.isEmpty(item.balance)) "--" else item.balance
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coin_list, parent, false))
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvFullName = itemView.findViewById<TextView>(R.id.tvFullName)
        val tvBalance = itemView.findViewById<TextView>(R.id.tvBalance)
        val ivCoin = itemView.findViewById<ImageView>(R.id.ivCoin)
    }
}
