/*
 * Fills one marquee row per award entry with a shortened account name, a box name for the award's
 * box type, the prize name and the account photo. CommonAdapter from the marquee library holds the
 * list and calls convert for each item.
 */
package com.evrarel.boolwallet.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.AwardNewBean
import com.evrarel.boolwallet.others.GlideEngine
import com.xj.marqueeview.base.CommonAdapter
import com.xj.marqueeview.base.ViewHolder

class MarqueeAdapter constructor(
    val context: Context,
    beans: List<AwardNewBean>
) : CommonAdapter<AwardNewBean>(context, R.layout.item_marquee, beans) {

    override fun convert(viewHolder: ViewHolder, item: AwardNewBean, position: Int) {
        val tvName = viewHolder.getView<TextView>(R.id.tvName)
        val ivHead = viewHolder.getView<ImageView>(R.id.ivHead)
        val tvBoxName = viewHolder.getView<TextView>(R.id.tvBoxName)
        val tvPrize = viewHolder.getView<TextView>(R.id.tvPrize)

        // Names over 7 characters are cut to the first 7 plus "...", so "abcdefghij" shows as
        // "abcdefg..."; a name of exactly 7 is kept whole.
        val name =  if(item.accountName.length>7) item.accountName.substring(0,7)+"..." else item.accountName
        tvName.text = "$name "
        // box types 1, 2 and 3 map to their display names
        var boxName = when(item.boxType){
            1 -> {
                AppContext.getString_(R.string.t436)
            }
            2 -> {
                AppContext.getString_(R.string.t437)
            }
            3 -> {
                AppContext.getString_(R.string.t438)
            }
            else -> ""
        }
        // An unknown box type gives an empty name, so only spaces appear between the account name
        // and the prize.
        tvBoxName.text = " $boxName "
        tvPrize.text = " ${item.prizeName}!"
        // accountPhoto is appended directly to BASE_URL, with no separator added.
        GlideEngine.getInstance().loadImage(viewHolder.convertView.context,"${RetrofitHelper.BASE_URL}${item.accountPhoto}",ivHead)
    }
}
