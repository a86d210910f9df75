/*
 * Binds a list of Ethereum-style transfer records to rows with an icon, a title, a signed amount,
 * a time and a status. Each bind first works out whether the user's own address sent the transfer,
 * and that direction then picks the icon, the title string and the sign of the amount. The title
 * prefers a related IM friend, then a related contact, then extra info, and finally a shortened
 * address. The optional assetsBean decides whether the gas fee is added to outgoing amounts and
 * how many decimals are used.
 */
package com.evrarel.boolwallet.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.ETHTransListBean
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.UserUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService

import java.math.BigDecimal

import mobile.Mobile

class EthTransListAdapter(
    var datas: List<ETHTransListBean>,
    val assetsBean: AssetsListBean?
) : RecyclerView.Adapter<EthTransListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivCoin: ImageView = itemView.findViewById<ImageView>(R.id.ivCoin)
        var tvTitle: TextView = itemView.findViewById<TextView>(R.id.tvTitle)
        var tvAmount: TextView = itemView.findViewById<TextView>(R.id.tvAmount)
        var tvTime: TextView = itemView.findViewById<TextView>(R.id.tvTime)
        var tvStatus: TextView = itemView.findViewById<TextView>(R.id.tvStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_trans, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ethAddr = UserUtils.getAccountInfo()?.ETHAddr
        val item = datas[position]
        // The comparison ignores case. If the account has no ETHAddr, the nullable equals is true
        // only when item.from is also null, so such rows nearly always count as "To".
        val direction = if (ethAddr.equals(item.from, true)) "From" else "To"
        var isFriend = false
        // With no related account the id is empty, so the friend lookup runs with "" and the row
        // normally falls through to the non-friend branch.
        var imAccID = item.relatedAccount?.IMAccID ?: ""
        // Any exception from the IM SDK leaves isFriend false, so the row is shown as if the
        // sender were not a friend and does not fail the bind.
        try {
            isFriend = NIMClient.getService(FriendService::class.java).isMyFriend(imAccID)
        } catch (e: Exception) {
        }
        if (item.relatedAccount != null && isFriend) {
            item.relatedAccount?.let {
                if (TextUtils.isEmpty(it.photo)) {
                    if ("From" == direction) {
                        holder.ivCoin.setImageResource(R.mipmap.ico_coin_send)
                    } else {
                        holder.ivCoin.setImageResource(R.mipmap.ico_coin_receive)
                    }
                } else {
                    // The friend's photo is a relative path, so it is joined to the API base URL;
                    // without a photo, the send or receive icon for the direction is shown
                    // instead.
                    GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + it.photo, holder.ivCoin)
                }
            }

            if ("From" == direction) {
                holder.tvTitle.text = AppContext.context.getString(R.string.t255, item.relatedAccount!!.name)
            } else if ("To" == direction) {
                holder.tvTitle.text = AppContext.context.getString(R.string.t256, item.relatedAccount!!.name)
            }
        } else {
            if ("From" == direction) {
                holder.ivCoin.setImageResource(R.mipmap.ico_coin_send)
                if (item.relatedContact != null) {
                    holder.tvTitle.text = AppContext.context.getString(R.string.t255, item.relatedContact!!.name)
                } else {
                    holder.tvTitle.text =
                        AppContext.context.getString(R.string.t255, CoinUtils.formatAddr(item.to))
                }
            } else if ("To" == direction) {
                holder.ivCoin.setImageResource(R.mipmap.ico_coin_receive)
                if (item.relatedContact != null) {
                    holder.tvTitle.text = AppContext.context.getString(R.string.t256, item.relatedContact!!.name)
                } else if (item.info.isNullOrEmpty()) {
                    holder.tvTitle.text =
                        AppContext.context.getString(R.string.t256, CoinUtils.formatAddr(item.from))
                } else {
                    holder.tvTitle.text = AppContext.context.getString(R.string.t256, item.info)
                }
            }
        }

        // The "Coin" check also proves assetsBean is non-null, so the !! uses below cannot throw
        // here.
        if (assetsBean?.type == "Coin") {
            if ("From" == direction) {
                var value = CoinUtils.getFormatUnit(item.value, assetsBean!!.decimals)
                var gasPrice = item.gasPrice
                var gasUsed = item.gasUsed
                // The fee is gasPrice times gasUsed; for example, 2 and 21000 give 42000. That
                // product is passed through Mobile.ethWeiToEther and then added to the formatted
                // value, so outgoing coin rows show value plus fee.
                var gasfee =
                    BigDecimalUtil.mul(BigDecimal(gasPrice), BigDecimal(gasUsed), 2)
                var fee = Mobile.ethWeiToEther(gasfee.toString())
                var result = BigDecimalUtil.add(value, fee, assetsBean!!.decimals)
                holder.tvAmount.text = "- ${result}"
            } else if ("To" == direction) {
                holder.tvAmount.text = "+ ${CoinUtils.getFormatUnit(item.value, assetsBean!!.decimals)}"
            }
        } else {
            // Non-coin assets show only item.value with no fee, and fall back to 2 decimals when
            // assetsBean is null.
            if ("From" == direction) holder.tvAmount.text = "- ${
                CoinUtils.getFormatUnit(
                    item.value,
                    assetsBean?.decimals ?: 2
                )
            }"
            else holder.tvAmount.text = "+ ${
                CoinUtils.getFormatUnit(
                    item.value,
                    assetsBean?.decimals ?: 2
                )
            }"
        }

        val format = "yyyy.MM.dd HH:mm:ss"
        // timeStamp is in seconds, and TimeUtils expects milliseconds, so it is multiplied by 1000
        // first.
        val time = TimeUtils.millis2String(item.timeStamp * 1000, format)
        holder.tvTime.text = time
        // More than one confirmation shows the grey t252 status; zero or one confirmation shows
        // the green t253 status.
        if (item.confirmations > 1) {
            holder.tvStatus.setTextColor(Color.parseColor("#A6ABB0"))
            holder.tvStatus.text = AppContext.getString_(R.string.t252)
        } else {
            holder.tvStatus.setTextColor(Color.parseColor("#8AD6BF"))
            holder.tvStatus.text = AppContext.getString_(R.string.t253)
        }
    }
}
