package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog

/**
 * Notice shown for an entry that has no page yet (the free-coin games): the given text and an OK
 * button that closes it.
 */
class CoinfreeDialog(context: Context, text: String) : BaseDialog(context) {

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<TextView>(R.id.tvTip).text = text
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener { dismiss() }
    }

    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }
}
