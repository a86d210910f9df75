/*
 * Bottom-anchored action sheet that offers copy and save actions for an invitation and hands the
 * actual work to an OnSelectListener. One shared click listener dispatches on view id: cancel
 * dismisses, while the two frames call onCopy or onSave. Those two actions leave the dialog open,
 * so the listener must close it if that is wanted.
 */
package com.evrarel.boolwallet.myui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evrarel.boolwallet.R

//复制二维码，保存二维码
class SelectInvitationDialog(context: Activity, listener: OnSelectListener) : BaseDialog(context) {

    interface OnSelectListener {
        fun onCopy()
        fun onSave()
    }

    /**
     * Declared above init because Kotlin runs property initializers and init blocks in source
     * order. If it were moved below, it would still be null when init attaches it.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            // fl_camera triggers copy and fl_photo triggers save, despite their ids.
            R.id.fl_camera -> {
                listener.onCopy()
            }
            R.id.fl_photo -> {
                listener.onSave()
            }
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_invitation, null)
        rootView = view
        dialog = MyDialog(context, R.style.ActionSheetDialogStyle, rootView)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        rootView!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(onClickListener)
        rootView!!.findViewById<FrameLayout>(R.id.fl_camera).setOnClickListener(onClickListener)
        rootView!!.findViewById<FrameLayout>(R.id.fl_photo).setOnClickListener(onClickListener)

        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val lp = window?.attributes
        lp?.x = 0
        lp?.y = 0
        window?.attributes = lp
    }

    override fun show() {
        super.show()
        setScaleWidth(1.0)
    }
}
