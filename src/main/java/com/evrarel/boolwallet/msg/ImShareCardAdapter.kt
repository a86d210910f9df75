/*
 * Binds spot ticker rows, each a ContentValues with instrument_id, last and open_24h, into list
 * items showing coin icon, base coin name, price and 24h change. The rate is recomputed on each
 * bind with the same formula ImShareCardActivity uses for its quote card, and its sign picks the
 * color used for both the price text and the rate background. getIcon maps the instrument to a
 * mipmap by name through MyFunction.getResID.
 */
package com.evrarel.boolwallet.msg

import android.content.ContentValues
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.inc.MyFunction
import com.evrarel.boolwallet.utils.BigDecimalUtil
import java.util.Locale

/**
 * The list is read as given and never changed here; ImShareCardActivity shows new data by creating
 * a new adapter rather than updating this one.
 */
class ImShareCardAdapter(val list: List<ContentValues>) : RecyclerView.Adapter<ImShareCardAdapter.ViewHolder>(){

    var myFunc = MyFunction()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_time_share,
            parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rs = list[position]
        val InstrumentID: String = rs.getAsString("instrument_id");
        val arr: List<String> = InstrumentID.split("-")
        val last = rs.getAsString("last")

        // Change rate in percent: last 95 and open_24h 100 give -5 over 100, a ratio of -0.05 and
        // a rate of -5, which takes the below-zero color and no plus sign.
        val value = BigDecimalUtil.sub(rs.getAsString("last").toDouble(), rs.getAsString("open_24h").toDouble())
        val rateText = BigDecimalUtil.div(value.toString(),rs.getAsString("open_24h"), 4)
        val Rate = BigDecimalUtil.mul(rateText.toDouble(), "100".toDouble())
        var SymbolTag = "";
        if(Rate >= 0) {
            SymbolTag = "+"
        }
        // Zero counts as a rise here: it gets both the plus sign and the second color.
        var color = "#E94868"
        if(Rate >= 0) {
            color = "#10A77A"
        }
        val colorInt = Color.parseColor(color)

        val instrument = rs.getAsString("instrument_id")
        val icon = getIcon(instrument)

        // Resource id 0 means no match; the image view is then cleared.
        if (icon != 0) {
            holder.iconIV.setImageResource(icon)
        } else {
            holder.iconIV.setImageDrawable(null)
        }

        holder.nameTV.text = arr[0]
        // Formatted through formatMoneyText with 8 as its second argument, matching the price on
        // the quote card.
        holder.lastTV.text = myFunc.formatMoneyText(last, 8)
        holder.lastTV.setTextColor(colorInt)
        holder.rateTV.text = "" + SymbolTag + Rate + "%"
        holder.rateTV.setBackgroundColor(colorInt)
    }

    // Looks up the "co_<coin>" mipmap for the base coin of the instrument id
    private fun getIcon(name: String): Int {
        val InstrumentIDs: List<String> = name.split("-")
        if(InstrumentIDs.isNotEmpty()) {
            var sourceID = InstrumentIDs.get(0)
            // BTC-USDT gives co_btc; lowercasing uses the device's default locale.
            sourceID="co_" + sourceID.lowercase(Locale.getDefault())
            return myFunc.getResID(AppContext.getContext(), "mipmap",sourceID);
        }
        return 0
    }

    /**
     * Looks up the four views once per holder so each bind only sets their content.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iconIV: ImageView = itemView.findViewById(R.id.IconIV)
        val nameTV: TextView = itemView.findViewById(R.id.NameTV)
        val lastTV: TextView = itemView.findViewById(R.id.LastTV)
        val rateTV: TextView = itemView.findViewById(R.id.RateTV)
    }
}
