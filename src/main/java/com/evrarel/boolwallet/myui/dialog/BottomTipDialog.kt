package com.evrarel.boolwallet.myui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView
import com.evrarel.boolwallet.R

/**
 * A tip that rises from the bottom of the screen: title, text and one button. The button closes
 * it and hands the tip to [listener] when there is one; with [showClose] a close control lets the
 * user leave without that.
 */
class BottomTipDialog(
    context: Context,
    tip: String,
    title: String,
    button: String,
    showClose: Boolean,
    private val listener: ValueCallback<String>?
) : BaseDialog(context) {
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_tip, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<TextView>(R.id.tvTitle).text = title
        rootView.findViewById<TextView>(R.id.tvTip).text = tip
        rootView.findViewById<TextView>(R.id.tvOk).apply {
            text = button
            setOnClickListener {
                dismiss()
                listener?.onReceiveValue(tip)
            }
        }
        rootView.findViewById<View>(R.id.tvClose).apply {
            visibility = if (showClose) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
    }

    override fun show() {
        super.show()
        dialog.window?.setGravity(Gravity.BOTTOM)
        setScaleWidth(1.0)
    }
}
