/*
 * Renders BTC transactions as rows with an icon, a title, a signed amount, a time and a
 * confirmation status. Binding first asks the NIM friend service whether the related account is a
 * friend. Friends are shown by their account photo and name, while other rows fall back to a
 * contact name, the info text or a shortened address. Direction "From" marks outgoing and "To"
 * incoming transfers, and it drives the icon, the title resource, the amount sign and whether fees
 * are added.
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
import com.evrarel.boolwallet.http.model.response.BTCTransListBean
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService

class BtcTransListAdapter(var datas: MutableList<BTCTransListBean>) : RecyclerView.Adapter<BtcTransListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_trans, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = datas[position]
        var isFriend = false
        // A missing relatedAccount yields an empty account ID, which is still passed to
        // isMyFriend.
        val imAccID = item.relatedAccount?.IMAccID ?: ""
        // Any exception from getting the service or querying it is ignored, leaving isFriend false
        // so the row uses the non-friend layout.
        try {
            val friendService = NIMClient.getService(FriendService::class.java)
            isFriend = friendService.isMyFriend(imAccID)

        } catch (ignored: Exception) {
        }

        if (item?.relatedAccount != null && isFriend) {
            item.relatedAccount?.apply {
                // A friend without a photo gets the plain send or receive icon. Otherwise the
                // photo path is appended to BASE_URL and loaded into the same view.
                if (TextUtils.isEmpty(photo)) {
                    if (item.transKeyInfo.direction == "From") {
                        //发送
                        holder.ivCoin.setImageResource(R.mipmap.ico_coin_send)
                    } else {
                        //接收
                        holder.ivCoin.setImageResource(R.mipmap.ico_coin_receive)
                    }
                } else {
                    GlideEngine.getInstance()
                        .loadImage(holder.itemView.context, "${RetrofitHelper.BASE_URL}$photo", holder.ivCoin)
                }

            }

            // t255 is used for outgoing and t256 for incoming rows, each formatted with the
            // friend's name.
            if (item.transKeyInfo.direction == "From") {
                holder.tvTitle.text =
                    AppContext.getContext().getString(R.string.t255, item.relatedAccount?.name)

            } else if (item.transKeyInfo.direction == "To") {
                holder.tvTitle.text =
                    AppContext.getContext().getString(R.string.t256, item.relatedAccount?.name)

            }

        } else {
            // Non-friend rows name the counterparty by the saved contact when there is one.
            // Otherwise outgoing rows use the formatted toAddr.
            if (item.transKeyInfo.direction == "From") {
                //发送
                holder.ivCoin.setImageResource(R.mipmap.ico_coin_send)
                if (item.relatedContact != null) {
                    holder.tvTitle.text =
                        AppContext.getContext().getString(R.string.t255, item.relatedContact?.name)

                } else {
                    holder.tvTitle.text = AppContext.getContext()
                        .getString(
                            R.string.t255,
                            CoinUtils.formatAddr(item.transKeyInfo.toAddr)
                        )

                }
            } else if (item.transKeyInfo.direction == "To") {
                //接收
                holder.ivCoin.setImageResource(R.mipmap.ico_coin_receive)
                if (item.relatedContact != null) {
                    holder.tvTitle.text =
                        AppContext.getContext().getString(R.string.t256, item.relatedContact?.name)
                } else {
                    // For incoming rows without a contact, a non-empty info text is preferred over
                    // the formatted fromAddr.
                    val info = item.info
                    if (info.isNullOrEmpty()) {
                        holder.tvTitle.text = AppContext.getContext()
                            .getString(
                                R.string.t256,
                                CoinUtils.formatAddr(item.transKeyInfo.fromAddr)
                            )
                    } else {
                        holder.tvTitle.text =
                            AppContext.getContext().getString(R.string.t256, item.info)

                    }

                }
            }
        }
        // Outgoing rows show value plus fees after a minus sign, both formatted to 8 places.
        // Incoming rows show the value alone after a plus sign.
        if (item.transKeyInfo.direction == "From") {
            val f1 = CoinUtils.getFormatUnit(item.transKeyInfo.values, 8)
            val f2 = CoinUtils.getFormatUnit(item.fees, 8)
            holder.tvAmount.text = "- ${BigDecimalUtil.add(f1, f2, 8).toString()}"
        } else if (item.transKeyInfo.direction == "To") {
            holder.tvAmount.text = "+ ${CoinUtils.getFormatUnit(item.transKeyInfo.values, 8)}"
        }

        // time is a seconds timestamp, scaled to milliseconds for millis2String.
        holder.tvTime.text = TimeUtils.millis2String(item.time * 1000, "yyyy.MM.dd HH:mm:ss")
        // Two or more confirmations take t252 with one color. Zero or one confirmation takes t253
        // with another.
        if (item.transKeyInfo.confirmations > 1) {
            holder.tvStatus.setTextColor(Color.parseColor("#A6ABB0"))
            holder.tvStatus.text = AppContext.getString_(R.string.t252)
        } else {
            holder.tvStatus.setTextColor(Color.parseColor("#8AD6BF"))
            holder.tvStatus.text = AppContext.getString_(R.string.t253)
        }

    }

    /**
     * Views are looked up once per holder, so recycled rows are rebound without repeated
     * findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivCoin: ImageView = itemView.findViewById(R.id.ivCoin)
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)
        var tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
    }


}
