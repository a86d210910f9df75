package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog

/**
 * Human-check prompt of the login screen: shows the given tip; OK closes it. LoginActivity only
 * dismisses it when the screen pauses.
 */
class AfsVertifyDialog(context: Context, tip: String) : BaseDialog(context) {

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        rootView.findViewById<TextView>(R.id.tvTip).text = tip
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener { dismiss() }
    }

    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }
}
