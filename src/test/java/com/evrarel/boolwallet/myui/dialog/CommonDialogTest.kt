/*
 * Builds a CommonDialog on a bare Robolectric activity and reads its title and content views back
 * from the window's decor view. It then clicks the right button to check that the listener gets
 * CLICK_POS_RIGHT and that the dialog has closed.
 */
package com.evrarel.boolwallet.myui.dialog

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.dialog_common.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonDialogTest {

    @Test
    fun confirmDialogShowsItsTextsAndReportsTheRightButton() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Starts at -1, so if the listener never fires, the later equality check against
        // CLICK_POS_RIGHT fails.
        var clicked = -1
        CommonDialog.Builder(activity)
            .setTitle("Log out")
            .setContentText("Log out of this account?")
            .setLeftText("Cancel")
            .setRightText("OK")
            .setListener { clicked = it }
            .show()

        // getLatestDialog returns the dialog shown most recently, and the cast ties it to the
        // class the builder produces.
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        val root = dialog.window!!.decorView
        assertEquals("Log out", root.tv_title.text.toString())
        assertEquals("Log out of this account?", root.tv_content.text.toString())
        assertEquals(View.VISIBLE, root.tv_content.visibility)

        root.tv_right.performClick()
        assertEquals(CommonDialog.CLICK_POS_RIGHT, clicked)
        assertFalse(dialog.isShowing)
    }
}
