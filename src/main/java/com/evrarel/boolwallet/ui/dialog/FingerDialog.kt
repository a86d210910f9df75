/*
 * Shows a cancelable dialog with a Cancel button that dismisses it and an optional tip line filled
 * by setTip.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog

class FingerDialog(context: Context) : BaseDialog(context) {
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_finger, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    /**
     * Nothing here hides the tip again, so it stays visible for the rest of this instance's life.
     */
    fun setTip(tip: String) {
        rootView.findViewById<TextView>(R.id.tvTip).text = tip
        rootView.findViewById<TextView>(R.id.tvTip).visibility = View.VISIBLE
    }

    override fun show() {
        super.show()
        // Width scaling is applied after the base show().
        setScaleWidth(0.81)
    }
}
