package com.evrarel.boolwallet

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.time.Duration

/**
 * Drives the app's own screens the way StartApp does: the backend replacement in-process
 * (StubServer.shared(), which points boolwallet.api at it), activities built by Robolectric from
 * the intents the app starts, the main looper run while background HTTP calls finish.
 */
object AppTestSupport {

    val server: StubServer get() = StubServer.shared()

    /**
     * Call @Before: starts the server (before RetrofitHelper reads boolwallet.api) and hands this
     * test's Application to utilcode, whose statics would otherwise keep the previous test's.
     */
    fun begin() {
        server
        Utils.init(RuntimeEnvironment.getApplication())
    }

    private val launched = ArrayList<ActivityController<out Activity>>()

    /** Builds, creates, starts and resumes the activity the intent names. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, (intent ?: Intent()).setClass(RuntimeEnvironment.getApplication(), cls))
        launched += controller
        return controller.setup().get()
    }

    /** Back to [activity] after a screen it opened has closed (pauses and resumes it). */
    fun returnTo(activity: Activity) {
        launched.last { it.get() === activity }.pause().resume()
    }

    /**
     * Destroys what a test launched (call it @After): utilcode keeps its activity list in statics
     * that outlive the test, and would start the next test's screens from a stale activity.
     */
    fun closeAll() {
        launched.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
    }

    /** Taps [view] and runs what the tap posted on the main looper. */
    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Runs the main looper (real time passing for the server calls) until [done] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            looper.idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * The next activity the app starts: of [cls], dropping intents for other screens (e.g. the
     * permission bridge) unless [strict], which takes whatever comes next.
     */
    fun <T : Activity> expectStarted(cls: Class<T>, strict: Boolean = false): Intent {
        var found: Intent? = null
        waitUntil("start of ${cls.simpleName}") {
            var next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            while (!strict && next != null && next.component?.className != cls.name) {
                next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            }
            found = next
            next != null
        }
        return found!!
    }

    /** Waits for the app to start [cls] and launches it. */
    fun <T : Activity> follow(cls: Class<T>): T = launch(cls, expectStarted(cls))

    /** Text of the newest toast (ToastUtils may show it through its own view). */
    fun lastToast(): String? {
        ShadowToast.getTextOfLatestToast()?.let { return it }
        val toast: Toast = ShadowToast.getLatestToast() ?: return null
        return toast.view?.let { texts(it).firstOrNull() }
    }

    fun expectToast(text: String) {
        waitUntil("toast \"$text\"") { lastToast() == text }
        assertEquals(text, lastToast())
        ShadowToast.reset()
    }

    /** Visible texts in view-tree order. */
    fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString().trim()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    fun screenTexts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** [view] is shown and wholly on the screen (not cut by its parents or the screen's edge). */
    fun wholeOnScreen(view: View) = view.isShown && Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height && it.height() > 0 }
}
