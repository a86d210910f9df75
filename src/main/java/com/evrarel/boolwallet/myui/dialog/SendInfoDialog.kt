/*
 * Confirmation dialog that shows a recipient's avatar, boolId and name. tv_left only dismisses,
 * while tv_right dismisses and then reports 0 to the optional callback.
 */
package com.evrarel.boolwallet.myui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.widget.TextView
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.RoundImageView
import com.bumptech.glide.Glide

class SendInfoDialog constructor(
    context: Context,
    img: String,
    boolId: String,
    name: String,
    callback: ValueCallback<Int>?
) :
    BaseDialog(context) {
    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_send_info, null)
        rootView = view
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)

        // img is appended to a fixed server base address, so it is expected to be a path. The
        // portrait image shows while loading and when the load fails.
        Glide.with(context).load("https://api.payapp.example" + img)
            .error(R.mipmap.portrait)
            .placeholder(R.mipmap.portrait)
            .fallback(R.mipmap.portrait)
            .into(rootView!!.findViewById<RoundImageView>(R.id.ivUserPhoto))

        rootView!!.findViewById<TextView>(R.id.tvBoolID).text = boolId
        rootView!!.findViewById<TextView>(R.id.tvName).text = name

        rootView!!.findViewById<TextView>(R.id.tv_left).setOnClickListener {
            dismiss()
        }
        rootView!!.findViewById<TextView>(R.id.tv_right).setOnClickListener {
            dismiss()
            // With a null callback, the confirm button behaves exactly like cancel.
            if (callback != null) {
                callback.onReceiveValue(0)
            }
        }
    }

    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }
}
