/*
 * Shows one row per TRON transfer record and decides the row's direction by comparing the record's
 * owner address with the signed-in account's TRON address. That direction, together with whether
 * the related account is an IM friend, picks the icon and the title text. The asset passed to the
 * constructor picks how the amount is computed and formatted. Every branch writes the icon, title,
 * amount, time and status, so a recycled holder keeps nothing from an earlier record.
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
import com.evrarel.boolwallet.http.model.response.TronTransListBean
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.UserUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService

import java.math.BigDecimal

import mobile.Mobile

/**
 * datas is read directly by getItemCount and onBindViewHolder; assetsBean may be null, in which
 * case amounts are formatted with 8 decimals.
 */
class TronTransListAdapter(var datas :List<TronTransListBean>, val assetsBean :AssetsListBean?): RecyclerView.Adapter<TronTransListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var ivCoin: ImageView = itemView.findViewById(R.id.ivCoin)
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)
        var tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trans, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val s = UserUtils.getAccountInfo()?.tronAddr
        val bean = datas[position]

        // The account is the sender when it owns the transaction, compared ignoring case, and the
        // row is then labelled "From"; anything else is "To". If both addresses are null, Kotlin's
        // nullable equals treats them as equal and the row is "From".
        val type = if (s.equals(bean.owner_address, true)) "From" else "To"
        var imAccID = bean.relatedAccount?.imAccID ?: ""

        // Any exception from the friend service counts as not a friend, so the row falls back to
        // the contact or address display.
        var isFriend: Boolean
        try {
            isFriend = NIMClient.getService(FriendService::class.java).isMyFriend(imAccID)
        } catch (e: Exception) {
            isFriend = false
        }

        // Only friends show the related account's avatar and name. When the avatar path is empty
        // the direction icon is used instead; a non-empty path is loaded from BASE_URL followed by
        // that path.
        if (bean.relatedAccount != null && isFriend) {
            bean.relatedAccount?.apply {
                if (TextUtils.isEmpty(photo)) {
                    if (type == "From") {
                        holder.ivCoin.setImageResource(R.mipmap.ico_coin_send)
                    } else {
                        holder.ivCoin.setImageResource(R.mipmap.ico_coin_receive)
                    }
                } else {
                    GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + photo, holder.ivCoin)
                }
            }



            if (type == "From") {
                holder.tvTitle.text = AppContext.getContext()
                    .getString(R.string.t255, bean.relatedAccount.name)
            } else if (type == "To") {
                holder.tvTitle.text = AppContext.getContext()
                    .getString(R.string.t256, bean.relatedAccount.name)
            }
        } else {
            // For non-friends the title falls back in this order: the saved contact name first.
            // For sends it then uses the shortened recipient address. For receipts it uses the
            // record's info text if that is non-empty, otherwise the shortened sender address.
            if (type == "From") {
                holder.ivCoin.setImageResource(R.mipmap.ico_coin_send)
                if (bean.relatedContact != null) {
                    holder.tvTitle.text = AppContext.getContext()
                        .getString(R.string.t255, bean.relatedContact.name)
                } else {
                    holder.tvTitle.text = AppContext.getContext()
                        .getString(R.string.t255, CoinUtils.formatAddr(bean.to_address))

                }
            } else if (type == "To") {
                holder.ivCoin.setImageResource(R.mipmap.ico_coin_receive)
                if (bean.relatedContact != null) {
                    holder.tvTitle.text = AppContext.getContext()
                        .getString(R.string.t256, bean.relatedContact.name)
                } else {
                    if (bean.info.isNullOrEmpty()) {
                        holder.tvTitle.text = AppContext.getContext()
                            .getString(R.string.t256,CoinUtils.formatAddr(bean.owner_address))
                    } else {
                        holder.tvTitle.text = AppContext.getContext()
                            .getString(R.string.t256, bean.info)
                    }

                }
            }
        }

        // For the native coin, a sent row shows the amount plus fees. The net and energy fees are
        // added, each total is converted from sun, and the results are summed at the asset's
        // decimals. BigDecimal.toLong drops any fractional part of the fee total before
        // conversion.
        if (assetsBean?.type == "Coin") {
                if (type == "From") {
                    var fee = BigDecimalUtil.add(bean.cost.net_fee, bean.cost.energy_fee, 2)

                    var fee_ = Mobile.tronFromSun(BigDecimal(fee).toLong()).toString()
                    var gas_ = Mobile.tronFromSun(bean.amount.toLong()).toString()

                    var am = BigDecimalUtil.add(fee_, gas_, assetsBean.decimals)

                    holder.tvAmount.text = "- " + am
                } else  if (type == "To") {
                    // Received coin rows show only the amount, without fees, at the asset's
                    // decimals.
                    holder.tvAmount.text = "+ " + CoinUtils.getFormatUnit(bean.amount, assetsBean?.decimals!!)
                }
        } else {
           // Non-coin assets, and rows with a null assetsBean, show only the amount with no fees.
           // The asset's decimals are used, or 8 when none is known.
           if (type == "From"){
               holder.tvAmount.text = "- " + CoinUtils.getFormatUnit(bean.amount, assetsBean?.decimals ?: 8 )
           } else {
               holder.tvAmount.text = "+ " + CoinUtils.getFormatUnit(bean.amount, assetsBean?.decimals ?: 8 )
           }
        }

        // date_created is passed to TimeUtils as epoch milliseconds and shown to the second.
        val time = TimeUtils.millis2String(bean.date_created, "yyyy.MM.dd HH:mm:ss")
        holder.tvTime.text = time
        // SUCCESS and the listed failure results each get their own text and color. Any other
        // value, including null, falls to the else branch, which has its own text and color.
        when (bean.contractRet) {
            "SUCCESS" -> {
                holder.tvStatus.setTextColor(Color.parseColor("#A6ABB0"))
                holder.tvStatus.text = AppContext.getString_(R.string.t252)
            }

            "ILLEGAL_OPERATION",
            "REVERT",
            "BAD_JUMP_DESTINATION",
            "STACK_TOO_LARGE",
            "STACK_TOO_SMALL",
            "OUT_OF_ENERGY",
            "OUT_OF_MEMORY",
            "JVM_STACK_OVER_FLOW",
            "OUT_OF_TIME",
            "TRANSFER_FAILED",
            "STACK_OVERFLOW" -> {
                holder.tvStatus.text = AppContext.getString_(R.string.t470)
                holder.tvStatus.setTextColor(AppContext.getColor_(R.color.color7))
            }

            else -> {
                holder.tvStatus.text = AppContext.getString_(R.string.t253)
                holder.tvStatus.setTextColor(Color.parseColor("#8AD6BF"))
            }
        }
    }
}
