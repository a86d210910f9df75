/*
 * Shows a cancelable message dialog with an OK button that dismisses it, and adds a title only
 * when one is given. After super.show(), show() passes 0.81 to BaseDialog's setScaleWidth.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog

class TipDialog(context: Context, tip: String, title: String? = ""): BaseDialog(context) {

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<TextView>(R.id.tvTip).text = tip
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener { dismiss() }
        // A null or empty title, including the "" default, leaves tvTitle at the visibility its
        // layout sets.
        if (!title.isNullOrEmpty()){
            rootView.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tvTitle).text = title
        }
    }

    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }

}
