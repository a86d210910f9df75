package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.evrarel.boolwallet.myui.dialog.MyDialog

/**
 * Base of the dialogs here: a subclass inflates rootView and wraps it in dialog (a MyDialog);
 * show()/dismiss() drive that dialog and setScaleWidth sizes it to a share of the screen width.
 */
open class BaseDialog(context: Context?) {

    lateinit var rootView: View

    lateinit var dialog: MyDialog

    /** Same dialog under the name FingerManager and MyBoxActivity read. */
    val dialog_: MyDialog get() = dialog

    open fun show() {
        dialog.show()
    }

    fun dismiss() {
        if (::dialog.isInitialized) dialog.dismiss()
    }

    /**
     * Sets the window width to scale × screen width (1.0 = full width). Call after show().
     */
    fun setScaleWidth(scale: Double) {
        val window = dialog.window ?: return
        val lp = window.attributes
        lp.width = (ScreenUtils.getScreenWidth() * scale).toInt()
        window.attributes = lp
    }
}
