/*
 * Single-button message dialog. It always shows tip, reveals the title view only for a non-empty
 * title, and closes on tvOk.
 */
package com.evrarel.boolwallet.myui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evrarel.boolwallet.R

class TipDialog constructor(context: Context, tip: String, title: String? = "", bool: Boolean = false) :
    BaseDialog(context) {
    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_tip, null)
        rootView = view
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        rootView!!.findViewById<TextView>(R.id.tvTip).text = tip
        // When bool is true, the tip is centred horizontally. Otherwise the layout's own gravity
        // applies.
        if (bool) {
            rootView!!.findViewById<TextView>(R.id.tvTip).gravity = Gravity.CENTER_HORIZONTAL
        }
        rootView!!.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            dismiss()
        }
        // A null or empty title leaves tvTitle with the visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            rootView!!.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
            rootView!!.findViewById<TextView>(R.id.tvTitle).text = title
        }
    }

    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }
}
