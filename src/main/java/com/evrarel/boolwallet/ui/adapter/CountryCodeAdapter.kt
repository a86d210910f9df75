/*
 * Lists country code entities as rows that pair a code with a name, with one item_country_code row
 * per entry in data.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.CountryCodeEntity

class CountryCodeAdapter(var data: MutableList<CountryCodeEntity>) : RecyclerView.Adapter<CountryCodeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_country_code, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // The code is shown with a leading plus, so a code of 44 reads "+44". The name is shown as
        // stored.
        holder.tvCode.text = "+${item.code}"
        holder.tvName.text = item.name
    }

    /**
     * Both text views are found once when the holder is created and reused on every rebind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCode: TextView = itemView.findViewById(R.id.tvCode)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
    }


}
