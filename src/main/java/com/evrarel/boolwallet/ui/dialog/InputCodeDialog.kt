/*
 * Builds a number-only input from dialog_input, titled for the chosen type, and clears the field
 * on every dismissal so that reopening starts empty.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog

/**
 * Asks for a verification code of the given type. OK with a code hands it to the callback and
 * closes; an empty field only shows a hint.
 */
class InputCodeDialog(context: Context, type: InpuType, private val callback: ValueCallback<String>) : BaseDialog(context) {

    /**
     * GOOGLEAUTH is the sole constant, so the when below covers every case.
     */
    enum class InpuType { GOOGLEAUTH }

    private val etInput: EditText

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        etInput = rootView.findViewById(R.id.etInput)
        // The number input class brings up a numeric keypad for the code.
        etInput.inputType = InputType.TYPE_CLASS_NUMBER
        when (type) {
            InpuType.GOOGLEAUTH -> {
                rootView.findViewById<TextView>(R.id.tvTitle).setText(R.string.input_code_google_title)
                etInput.setHint(R.string.input_code_google_hint)
            }
        }
        rootView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            val code = etInput.text.toString().trim()
            if (code.isEmpty()) {
                // Reuses the hint text as the toast message, and the dialog stays open.
                ToastUtils.showShort(R.string.input_code_google_hint)
            } else {
                // The trimmed code is already held in code, so the field cleared by the dismiss
                // listener does not affect what the callback gets.
                dismiss()
                callback.onReceiveValue(code)
            }
        }
        // Runs on every close, whether by cancel, OK, back or an outside tap, so an abandoned code
        // is not shown next time.
        dialog.setOnDismissListener { etInput.setText("") }
    }

    override fun show() {
        super.show()
        // The width is set after show(). For example, a 1080-pixel screen gives 1080 × 0.81 =
        // 874.8, which is truncated to 874.
        setScaleWidth(0.81)
    }
}
