/*
 * Shows each label as a row with a checkbox, checking only the row whose position equals the index
 * given at construction. Rows get no click handling here and index never changes, so another row
 * becomes checked only when a new adapter is built.
 */
package com.evrarel.boolwallet.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrarel.boolwallet.R

class SelectTimeAdapter(val timeLabelArr: Array<String>, val index: Int) :
    RecyclerView.Adapter<SelectTimeAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflateView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_select_time, parent, false)
        return ViewHolder(inflateView)
    }

    override fun getItemCount() = timeLabelArr.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val label = timeLabelArr[position]
        holder.timeTv.text = label
        // Each bind sets the checkbox explicitly, so a recycled row never keeps a stale checked
        // state.
        holder.checkBox.isChecked = index == position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeTv: TextView = itemView.findViewById(R.id.TimeTv)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
    }
}
