/*
 * Shows a prize popup for an opened box: the constructor inflates the layout, wraps it in
 * MyDialog, pins the window near the bottom, fills the icon and name from entity.awardRecord and
 * slides the prize row in. Back presses and outside taps are disabled, so the ivClose click is the
 * only exit set up here.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.animation.TranslateAnimation

import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.BoxOpenEntity
import com.evrarel.boolwallet.others.GlideEngine

class OpenBoxDialog(context: Context, entity: BoxOpenEntity) : BaseDialog(context) {
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_open_box, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        rootView.findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        var layoutParams = dialog.window?.attributes
        // With BOTTOM gravity the y offset lifts the window 135dp above the screen's bottom edge.
        layoutParams?.y = ConvertUtils.dp2px(135f)
        dialog.window?.attributes = layoutParams
        dialog.window?.setGravity(Gravity.BOTTOM)


        // prizeIcon is appended straight to BASE_URL, so it must be a path relative to that base.
        GlideEngine.getInstance().loadImage(context, RetrofitHelper.BASE_URL + entity.awardRecord.prizeIcon, rootView.findViewById(R.id.icon))
        rootView.findViewById<TextView>(R.id.tvPrize).text="+ "+entity.awardRecord.prizeName

        // The prize row starts 80dp below its layout position and rises to it in 300 ms; fillAfter
        // keeps it at the end point.
        val translateAnimation = TranslateAnimation(0f, 0f, ConvertUtils.dp2px(80f).toFloat(), 0f)
        translateAnimation.duration = 300
        translateAnimation.fillAfter = true
        rootView.findViewById<LinearLayout>(R.id.llPrize).startAnimation(translateAnimation)
    }
}
