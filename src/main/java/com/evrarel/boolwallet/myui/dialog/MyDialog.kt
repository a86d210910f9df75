/*
 * A Dialog that shows a given view with no title bar and a transparent window background.
 */
package com.evrarel.boolwallet.myui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window

class MyDialog(context: Context?, themeResId: Int, private val layout: View) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both window changes come before super.onCreate and setContentView, since requestFeature
        // must run before content is added.
        window!!.run {
            //隐藏标题
            requestFeature(Window.FEATURE_NO_TITLE)
            //去掉背景
            setBackgroundDrawable(ColorDrawable(0))
        }
        super.onCreate(savedInstanceState)
        setContentView(layout)
    }
}
