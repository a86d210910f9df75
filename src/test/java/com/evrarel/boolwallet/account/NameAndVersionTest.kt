/*
 * Checks renaming, the version shown in About and the update dialog, starting each test from an
 * account made directly through HttpManager rather than through the login screens. signedIn
 * requests and reads an email code, saves the logged-in user, opens MainActivity and waits until
 * the account info is cached. The update test changes the version the stub server publishes and
 * restores 1.0.0 at the end, since that server state is shared with later tests.
 */
package com.evrarel.boolwallet.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evrarel.boolwallet.AppTestSupport
import com.evrarel.boolwallet.AppTestSupport.click
import com.evrarel.boolwallet.AppTestSupport.follow
import com.evrarel.boolwallet.AppTestSupport.launch
import com.evrarel.boolwallet.AppTestSupport.server
import com.evrarel.boolwallet.AppTestSupport.waitUntil
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.myui.dialog.CommonDialog
import com.evrarel.boolwallet.ui.activity.AboutActivity
import com.evrarel.boolwallet.ui.activity.MainActivity
import com.evrarel.boolwallet.ui.activity.NickActivity
import com.evrarel.boolwallet.ui.activity.ProfileActivity
import com.evrarel.boolwallet.ui.fragment.MeFragment
import com.evrarel.boolwallet.utils.UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Renaming, About's version and the update check, through the Me tab and the main screen. */
@RunWith(RobolectricTestRunner::class)
class NameAndVersionTest {
    /**
     * A getter, so each access reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestSupport.begin()
        UserUtils.clearUser()
    }

    @After
    fun tearDown() = AppTestSupport.closeAll()

    /** A new account (by email code, as the login screens have it), opened in MainActivity. */
    private fun signedIn(): MainActivity {
        val email = "me${System.nanoTime()}@example.com"
        // blockingFirst waits for each call's first result, so the code exists on the server
        // before lastCode reads it and the user is saved before MainActivity starts.
        HttpManager.instance.sendEmail(email).blockingFirst()
        UserUtils.saveUser(HttpManager.instance.login(2, email, server.lastCode(email)!!, "", "", "").blockingFirst().data)
        val main = launch(MainActivity::class.java, Intent().putExtra("isLogin", true))
        waitUntil("account info cached") { UserUtils.getAccountInfo() != null }
        return main
    }

    /**
     * Only top-level fragments are searched; exactly one MeFragment must be among them.
     */
    private fun meTab(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single().requireView()

    /**
     * The latest dialog Robolectric recorded, or null when none has been shown since the last
     * reset.
     */
    private fun newDialog(): CommonDialog? = ShadowDialog.getLatestDialog() as CommonDialog?

    @Test
    fun newNameShowsOnProfileAndMeAtOnce() {
        val main = signedIn()
        click(meTab(main).findViewById(R.id.llHeader))
        val profile = follow(ProfileActivity::class.java)
        click(profile.findViewById(R.id.rl_nick))
        val nick = follow(NickActivity::class.java)
        // The spaces around the name are expected to be trimmed: both the profile and the server
        // read "Zed Quill".
        nick.findViewById<EditText>(R.id.et_name).setText("  Zed Quill ")
        click(nick.findViewById(R.id.btn_done))
        // The screen finishes only after the rename completes, so the checks below see the new
        // name.
        waitUntil("rename done") { nick.isFinishing }
        AppTestSupport.returnTo(profile)
        assertEquals("Zed Quill", profile.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Zed Quill", HttpManager.instance.accountInfo.blockingFirst().data.name)
        // Polled because the Me tab takes the new name on its own schedule.
        waitUntil("Me tab name") { meTab(main).findViewById<TextView>(R.id.tv_name).text.toString() == "Zed Quill" }
    }

    @Test
    fun aboutShowsTheBuildsVersion() {
        val main = signedIn()
        // Runs the main looper in 50 ms steps with 20 ms of real sleep, 20 times, about 1 s of
        // looper time, so the update check can answer before the dialog is checked.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(null, newDialog()) // the server's latest is this build: no update dialog
        click(meTab(main).findViewById(R.id.rlAbout))
        val about = follow(AboutActivity::class.java)
        assertEquals("v1.0.0", about.findViewById<TextView>(R.id.tvVersion).text.toString())
    }

    @Test
    fun publishedNewerVersionShowsTheUpdateDialog() {
        // The finally restores 1.0.0 so later tests on the shared server see no update.
        try {
            // A newer optional version: the dialog shows t304, the published note and a t_cancel
            // button that closes it.
            server.state().publishVersion("1.0.1", false, "Faster sync", "")
            signedIn()
            waitUntil("update dialog") { newDialog()?.isShowing == true }
            val optional = newDialog()!!.window!!.decorView
            assertEquals(app.getString(R.string.t304), optional.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals("Faster sync", optional.findViewById<TextView>(R.id.tv_content).text.toString())
            assertEquals(app.getString(R.string.t_cancel), optional.findViewById<TextView>(R.id.tv_left).text.toString())
            click(optional.findViewById(R.id.tv_left))
            assertFalse(newDialog()!!.isShowing)

            server.state().publishVersion("2.0.0", true, "Required fix", "")
            // Clears recorded dialogs so the wait below cannot be met by the first, dismissed
            // dialog.
            ShadowDialog.reset()
            signedIn()
            waitUntil("forced update dialog") { newDialog()?.isShowing == true }
            val forced = newDialog()!!
            // A forced version labels the left button t305 and stays open on back.
            assertEquals(app.getString(R.string.t305), forced.window!!.decorView.findViewById<TextView>(R.id.tv_left).text.toString())
            forced.onBackPressed()
            assertTrue(forced.isShowing)
        } finally {
            server.state().publishVersion("1.0.0", false, "", "")
        }
    }
}
