/*
 * Bottom-anchored action sheet offering two photo sources and a cancel row. One shared click
 * listener dispatches by view id to the caller's onSelectListener. Only the cancel row dismisses,
 * so the caller decides when to close after onCamera or onTakePhoto.
 */
package com.evrarel.boolwallet.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog

class SelectPhotoDialog(private val context: Activity, private val listner: onSelectListener) : BaseDialog(context) {

    /**
     * A null view, or an id other than the three wired rows, falls through the when and does
     * nothing.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.tv_cancel -> {
                    dismiss()
                }
                R.id.fl_camera -> {
                    listner.onCamera()
                }
                R.id.fl_photo -> {
                    listner.onTakePhoto()
                }
            }
        }

    }

    /**
     * All three rows must exist in dialog_photo, since a missing view would make the
     * setOnClickListener call fail.
     */
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);
        dialog = MyDialog(context, R.style.ActionSheetDialogStyle, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(onClickListener)
        rootView.findViewById<FrameLayout>(R.id.fl_camera).setOnClickListener(onClickListener)
        rootView.findViewById<FrameLayout>(R.id.fl_photo).setOnClickListener(onClickListener)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        val lp = window?.attributes
        lp?.x = 0 // 新位置X坐标
        lp?.y = 0 // 新位置Y坐标
        window?.attributes = lp
    }

    override fun show() {
        super.show()
        setScaleWidth(1.0)
    }

    /**
     * Implemented by the caller; fl_camera maps to onCamera and fl_photo to onTakePhoto.
     */
    interface onSelectListener {
        fun onCamera()

        fun onTakePhoto()
    }

}
