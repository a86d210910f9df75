/*
 * Shows an error dialog with a caller-given title and detail text, plus a solution link that opens
 * WebViewActivity on a fixed help page. OK dismisses the dialog; the code never calls
 * setCancelable or setCanceledOnTouchOutside, so MyDialog's defaults apply.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog
import com.evrarel.boolwallet.ui.activity.WebViewActivity

import me.codeboy.android.aligntextview.AlignTextView

class TronErrorDialog(context: Context, title: String, info: String):BaseDialog(context) {

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_tron_error, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        rootView.findViewById<TextView>(R.id.tvTitle).text = title
        rootView.findViewById<AlignTextView>(R.id.tvDetail).text = info
        rootView.findViewById<TextView>(R.id.tvSolution).setOnClickListener {
            // The page address goes into the Bundle under the "url" key, and WebViewActivity is
            // started through ActivityUtils; this dialog is not dismissed, so it stays open behind
            // the page.
            Bundle().apply {
                putString("url", "https://wallet-help.example/index.php/en/2020/02/29/why-you-meet-the-error-of-bandwidth-error-when-you-transfer-btt/")
                ActivityUtils.startActivity(this, WebViewActivity::class.java)
            }
        }
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener { dismiss() }
    }

    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }

}
