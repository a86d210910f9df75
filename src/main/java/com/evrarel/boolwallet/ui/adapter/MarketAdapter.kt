/*
 * Binds a list of ticker entries to item_market rows, one row per entry in datas. Each row shows
 * the instrument id with "-USDT" removed as the coin name, the last price, and a signed 24h change
 * percentage. The sign of that change sets the enabled state of the price and rate views, and the
 * coin name picks one of ten icons. If datas is replaced, the caller must notify the adapter
 * before the list shows the new entries.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.TickerEntity
import com.evrarel.boolwallet.utils.CoinUtils

class MarketAdapter(var datas: List<TickerEntity>): RecyclerView.Adapter<MarketAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_market,parent,false)
        return  ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = datas[position]
        // Every "-USDT" in the id is removed, so "BTC-USDT" becomes "BTC"; an id without it is
        // kept whole.
        val currency = item.instrument_id.replace("-USDT","")
        holder.tvName.text = currency
        holder.tvPrice.text = item.last
        // 24h change as a fraction: (last - open_24h) / open_24h. For example, last 105 and open
        // 100 give 0.05.
        val percentage = CoinUtils.change24h(item.last, item.open_24h).toDouble()
        val str = CoinUtils.formattedDecimalToPercentage(percentage)
        // Only a positive change gets a "+" here; zero is shown with no sign added.
        holder.tvRate.text = if(percentage>0) "+$str" else "$str"
        // Zero counts with gains, so a flat price gets the same enabled state as a rise; only a
        // negative change disables the rate and price views.
        holder.tvRate.isEnabled = percentage >=0
        holder.tvPrice.isEnabled = percentage >=0
        // Rows are recycled, so each branch sets the image, and the else branch clears it so an
        // unknown coin does not keep an earlier row's icon.
        when(currency){
            "BTC"->{
                holder.ivCoin.setImageResource(R.mipmap.ico_btc)
            }
            "ETH"->{
                holder.ivCoin.setImageResource(R.mipmap.ico_eth)
            }
            "EOS"->{
                holder.ivCoin.setImageResource(R.mipmap.ico_eos)
            }
            "LTC"->{
                holder.ivCoin.setImageResource(R.mipmap.ico_ltc)
            }
            "BCH"->{
                holder.ivCoin.setImageResource(R.mipmap.ico_bch)
            }
            "BSV"->{
                holder.ivCoin.setImageResource(R.mipmap.ico_bsv)
            }
            "XRP"->{
                holder.ivCoin.setImageResource(R.mipmap.ico_xrp)
            }
            "TRX"->{
                holder.ivCoin.setImageResource(R.mipmap.ico_trx)
            }
            "BTT"->{
                holder.ivCoin.setImageResource(R.mipmap.ico_btt)
            }
            "XTZ"->{
                holder.ivCoin.setImageResource(R.mipmap.ico_xtz)
            }
            else->{
                holder.ivCoin.setImageDrawable(null)
            }
        }
    }

    /**
     * The four views are looked up once per holder and reused on every bind.
     */
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
        val tvRate = itemView.findViewById<TextView>(R.id.tvRate)
        val ivCoin = itemView.findViewById<ImageView>(R.id.ivCoin)
    }
}
