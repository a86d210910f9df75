/*
 * Shows the asset list as RecyclerView rows with an icon, name, token-type tag, balance and value.
 * One visibi flag, shared by all rows, decides whether balance and value are shown or masked, and
 * setAssetsVisibi changes it and rebinds every row. onBindViewHolder loads the icon from
 * RetrofitHelper.BASE_URL joined to item.icon, then formats numbers through BigDecimalUtil using
 * each item's decimals.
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
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.UserUtils

class AssetsListAdapter(
    var data: MutableList<AssetsListBean>
) :
    RecyclerView.Adapter<AssetsListAdapter.ViewHolder>() {

    /**
     * The flag starts true, so values are shown until setAssetsVisibi(false) is called.
     */
    private var visibi = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 通过 LayoutInflater 将 xml 布局文件转化为 View，然后返回 ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        val cell = inflater.inflate(R.layout.item_assets, parent, false)

        return ViewHolder(cell)
    }

    override fun getItemCount(): Int = data.size


    fun setAssetsVisibi(visibi:Boolean){
        this.visibi = visibi
        // notifyDataSetChanged is needed because the flag is read only inside onBindViewHolder.
        // Without it, rows already on screen would keep their old text.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = data[position]

        holder.tvName.text = item.name

        GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + item.icon, holder.ivIcon)

        if (visibi) {

            // Only an empty balance shows "--". Otherwise balance and coldBalance are passed
            // together to BigDecimalUtil.add with the item's decimals.
            if (TextUtils.isEmpty(item.balance)) {
                holder.tvBanlance.text = "--"
            } else {
                holder.tvBanlance.text =
                    BigDecimalUtil.add(item.balance, item.coldBalance, item.decimals)
            }

            val unit = UserUtils.getUnitSymbol()

            // The empty check runs first, so the compareTo calls below never get an empty
            // valuePrice. Any price that is neither empty nor the zero-with-balance case is
            // combined with coldBalancePrice.
            if (TextUtils.isEmpty(item.valuePrice)) {
                holder.tvPrice.text = unit + "--"
            } else if (BigDecimalUtil.compareTo(item.valuePrice,"0")==0&&BigDecimalUtil.compareTo(item.balance,"0")==1){
                //价格为0但有余额时，显示小于0.01
                holder.tvPrice.text = unit + "< 0.01"
            }else{
                holder.tvPrice.text =
                    unit + BigDecimalUtil.add(item.valuePrice, item.coldBalancePrice, item.decimals)
            }
        } else {
            holder.tvBanlance.text = "******"
            holder.tvPrice.text = "******"
        }

        // Only "Coin", "ERC20", "TRC10" and "TRC20" are handled. "Coin" hides the tag but keeps
        // its space, and any other type leaves tvType as it was last bound.
        when(item.type){
            "Coin"->{
                holder.tvType.visibility =View.INVISIBLE
            }
            "ERC20"->{
                holder.tvType.visibility =View.VISIBLE
                holder.tvType.text = " (" + item.type + ")"
            }
            "TRC10"->{
                holder.tvType.visibility =View.VISIBLE
                holder.tvType.text = " (" + item.type + ")"
            }
            "TRC20"->{
                holder.tvType.visibility =View.VISIBLE
                holder.tvType.text = " (" + item.type + ")"
            }
        }


    }

    override fun getItemId(position: Int): Long {

        // The id is the row position, so it names a slot rather than a particular asset.
        return position.toLong()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.ivIco)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var tvBanlance: TextView = itemView.findViewById(R.id.tvBalance)
        var tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        var tvType: TextView = itemView.findViewById(R.id.tvType)

    }
}
