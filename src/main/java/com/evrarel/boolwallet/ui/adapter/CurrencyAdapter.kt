/*
 * Lists currency names in a RecyclerView, labelling each row as the name followed by its symbol in
 * parentheses and ticking the row that matches the unit stored in UserUtils. Both arrays are read
 * at the same position, so symbols must hold at least as many entries as currencys.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.utils.UserUtils

class CurrencyAdapter(
    val currencys: Array<String>,
    val symbols: Array<String>
) : RecyclerView.Adapter<CurrencyAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCurrency: TextView = itemView.findViewById<TextView>(R.id.tvCurrency)
        val checkBox: CheckBox = itemView.findViewById<CheckBox>(R.id.checkBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_currency, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return currencys.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = currencys[position]
        val symbol = symbols[position]
        holder.tvCurrency.text = "$name($symbol)"
        // The stored unit has a "To" prefix, so for a name "USD" the box is ticked only when
        // UserUtils.unit equals "ToUSD"; every other row is unticked, which also clears state left
        // on a recycled holder.
        holder.checkBox.isChecked = UserUtils.unit == "To$name"
    }
}
