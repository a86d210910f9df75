package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.widget.EditText
import android.widget.TextView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog

/**
 * Points exchange: asks for an exchange code and hands it, trimmed, to the callback. It stays open
 * until the caller dismisses it (RewardActivity does so once the exchange succeeds).
 */
class PointExDialog(context: Context, private val callback: ValueCallback<String?>) : BaseDialog(context) {

    private val etInput: EditText

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        etInput = rootView.findViewById(R.id.etInput)
        rootView.findViewById<TextView>(R.id.tvTitle).setText(R.string.point_ex_title)
        etInput.setHint(R.string.point_ex_hint)
        rootView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            callback.onReceiveValue(etInput.text.toString().trim())
        }
    }

    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }
}
