/*
 * Builds a cancelable sign-in reward dialog from a PointEntity, showing today's points, the run of
 * consecutive sign-in days and, only when today's BTT reward is positive, a BTT row. The view is
 * inflated and filled once in init, so the dialog shows values from construction time; show() then
 * sizes it through BaseDialog.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog
import com.evrarel.boolwallet.http.model.response.PointEntity

class SignDialog(context: Context, pointEntity: PointEntity) :BaseDialog(context) {

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        rootView.findViewById<TextView>(R.id.tvPts).text = "+${pointEntity.getSignInTodayPoints()}"
        rootView.findViewById<TextView>(R.id.tvDays).text = context.getString(R.string.t526, pointEntity.getSignInContinueDays().toString())
        // A BTT amount of zero or less hides the whole llBtt row with GONE, so it takes no space,
        // and tvBtt is left unset.
        if (pointEntity.getSignInTodayBTT() > 0){
            rootView.findViewById<LinearLayout>(R.id.llBtt).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tvBtt).text = "+${pointEntity.getSignInTodayBTT()}"
        }else{
            rootView.findViewById<LinearLayout>(R.id.llBtt).visibility = View.GONE
        }
    }

    /**
     * The width factor is applied only after super.show() has run.
     */
    override fun show() {
        super.show()
        setScaleWidth(0.71)
    }
}
