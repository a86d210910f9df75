/*
 * Builds a cancelable dialog that explains fees, with text chosen by the chain name passed to
 * show(chainName). The layout is inflated once in the constructor, so later calls reuse the same
 * views. For that reason each chain branch resets the visibility of the sections it touches. For
 * "Tron" the dialog opens at once, and a coroutine then fetches the account off the main thread,
 * parses it with Gson and fills the net and energy lines, with zeros on failure.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.BandWidth
import com.evrarel.boolwallet.http.model.response.TronAccountInfo
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.codeboy.android.aligntextview.AlignTextView
import mobile.Mobile

/**
 * rootView and dialog are assigned here, and every later method relies on them.
 */
class FeesInfoDialog(private val context: Context) : BaseDialog(context) {
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fees_info, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener { dismiss() }
    }

    /**
     * A name other than "Bitcoin", "Ethereum" or "Tron" matches no branch. The dialog then opens
     * with whatever texts and visibility the layout or an earlier call left.
     */
    fun show(chainName: String) {
        when (chainName) {
            "Bitcoin" -> {
                rootView.findViewById<TextView>(R.id.tvCmpTitle).visibility = View.VISIBLE
                rootView.findViewById<AlignTextView>(R.id.tvFeescmp).visibility = View.VISIBLE
                // Hidden explicitly because an earlier Tron call on this same instance may have
                // made it visible.
                rootView.findViewById<RelativeLayout>(R.id.rlTron).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tvTitle).text = AppContext.getString_(R.string.t116)
                rootView.findViewById<AlignTextView>(R.id.tvFeesDetail).text = context.getString(R.string.eth_fees_info)
                rootView.findViewById<AlignTextView>(R.id.tvFeescmp).text = context.getString(R.string.btc_fees_cmp)
            }
            "Ethereum" -> {
                rootView.findViewById<TextView>(R.id.tvCmpTitle).visibility = View.VISIBLE
                rootView.findViewById<AlignTextView>(R.id.tvFeescmp).visibility = View.VISIBLE
                rootView.findViewById<RelativeLayout>(R.id.rlTron).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tvTitle).text = AppContext.getString_(R.string.t116)
                rootView.findViewById<AlignTextView>(R.id.tvFeesDetail).text = context.getString(R.string.eth_fees_info)
                rootView.findViewById<AlignTextView>(R.id.tvFeescmp).text = context.getString(R.string.eth_fees_cmp)
            }
            "Tron" -> {
                rootView.findViewById<TextView>(R.id.tvTitle).text = AppContext.getString_(R.string.t95)
                rootView.findViewById<TextView>(R.id.tvCmpTitle).visibility = View.GONE
                rootView.findViewById<AlignTextView>(R.id.tvFeescmp).visibility = View.GONE
                rootView.findViewById<AlignTextView>(R.id.tvFeesDetail).text = context.getString(R.string.tron_fees_info)
                rootView.findViewById<RelativeLayout>(R.id.rlTron).visibility = View.VISIBLE
                // A new scope is created on each Tron call, and the coroutine cancels it itself
                // once the result arrives.
                val scope = MainScope()
                scope.launch {
                    val task = async(Dispatchers.IO) {
                        try {
                            // A null tRONAddr is passed through as is. Any exception from the
                            // fetch or the parse falls through to the zero fallback.
                            var info = Mobile.tronGetAccountFromTronScan(UserUtils.accountInfo?.tRONAddr)
                            return@async RetrofitHelper.gson.fromJson(info, TronAccountInfo::class.java);
                        } catch (e: Exception) {
                            // fall back to an empty account below
                        }
                        // A fallback account with zero bandwidth values, so the labels below still
                        // get numbers.
                        return@async TronAccountInfo(
                            BandWidth("0", 0,0)
                        )
                    }
                    val res = task.await();
                    // Cancellation is cooperative and nothing below suspends, so the view updates
                    // still run.
                    scope.cancel()
                    // Net is shown as free net remaining combined with net remaining. A null
                    // result or null bandwidth from parsing throws here, and the catch then shows
                    // "0" for both.
                    try {
                        rootView.findViewById<TextView>(R.id.tvNet).text =
                            AppContext.context.getString(R.string.t278, (res.bandwidth.freeNetRemaining+res.bandwidth.netRemaining).toString())
                        rootView.findViewById<TextView>(R.id.tvEnergy).text =
                            AppContext.context.getString(R.string.t279, res.bandwidth.energyRemaining)
                    }catch (e:Exception){
                        rootView.findViewById<TextView>(R.id.tvNet).text =
                            AppContext.context.getString(R.string.t278, "0")
                        rootView.findViewById<TextView>(R.id.tvEnergy).text =
                            AppContext.context.getString(R.string.t279,  "0")
                    }
                }
            }
        }
        // Shown before the Tron data arrives, so the net and energy lines change while the dialog
        // is already visible.
        show()
    }
    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }
}
