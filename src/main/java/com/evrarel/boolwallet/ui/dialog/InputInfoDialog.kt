/*
 * Shares dialog_input with the code dialog but sets no input type, so the layout's own type
 * applies; it sets the memo title and hint.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.widget.EditText
import android.widget.TextView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog

/**
 * Free-text input (the transfer memo). OK hands the trimmed text, possibly empty, to the callback
 * and closes; cancel just closes.
 */
class InputInfoDialog(context: Context, private val callback: ValueCallback<String>) : BaseDialog(context) {

    private val etInput: EditText

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        etInput = rootView.findViewById(R.id.etInput)
        rootView.findViewById<TextView>(R.id.tvTitle).setText(R.string.input_info_title)
        etInput.setHint(R.string.input_info_hint)
        rootView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            // The callback runs first, then dismiss. Nothing clears the field, unlike in the code
            // dialog, so the same instance reopens with the last text.
            callback.onReceiveValue(etInput.text.toString().trim())
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Sized to 0.81 of the screen width once the window exists after show().
        setScaleWidth(0.81)
    }
}
