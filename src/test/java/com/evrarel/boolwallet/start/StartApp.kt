package com.evrarel.boolwallet.start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runner.notification.RunNotifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.io.File
import java.time.Duration
import java.util.Properties
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The start command (README): the backend replacement in-process, then the app the way Android
 * starts it -- the Application named in the manifest, the MAIN/LAUNCHER activity, and every
 * activity it goes on to start -- until the screen settles. Prints that screen and its visible
 * texts and writes <build dir>/start/screen.png (and screen.txt).
 *
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Not named *Test, so the normal `mvn test` run doesn't pick it up.
 */
@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {

    /** Starts the server before the sandbox creates the Application (which may read the base URL). */
    class Runner(klass: Class<*>) : RobolectricTestRunner(klass,
        defaultInjector().bind(GlobalConfigProvider::class.java, GlobalConfigProvider { globalConfig }).build()) {
        override fun run(notifier: RunNotifier) {
            System.setProperty("java.awt.headless", "true")
            val server = if (System.getProperty("boolwallet.api") == null) StubServer(0).start() else null
            if (server != null) {
                System.setProperty("boolwallet.api", server.baseUrl())
                if (System.getProperty("boolwallet.web") == null) System.setProperty("boolwallet.web", server.baseUrl().removeSuffix("/"))
            }
            println("start: backend replacement at ${System.getProperty("boolwallet.api")}")
            try { super.run(notifier) } finally { server?.stop() }
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("start: application ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest of ${app.packageName}")
        var activity = launchActivity(launch) ?: error("launcher activity not found: $launch")
        for (hop in 1..MAX_HOPS) {
            val next = settle(activity) ?: break
            activity = launchActivity(next) ?: break
        }
        report(activity)
    }

    /** Builds and shows the activity [intent] names, the way the system would; null when it leaves the app. */
    private fun launchActivity(intent: Intent): Activity? {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) }
        if (component == null) {
            println("start: leaves the app: $intent")
            return null
        }
        println("start: -> ${component.className}")
        val cls = try {
            Class.forName(component.className).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            throw AssertionError("activity ${component.className} is not built (build-excludes.txt?)", e)
        }
        return Robolectric.buildActivity(cls, Intent(intent).setComponent(component)).setup().get()
    }

    /**
     * Runs the main looper (simulated time for timed delays, real time for background work such as
     * HTTP calls) until [activity] starts another activity (returned) or its texts stop changing.
     */
    private fun settle(activity: Activity): Intent? {
        val looper = shadowOf(Looper.getMainLooper())
        var last = ""
        var quiet = 0
        var changed = System.currentTimeMillis()
        val deadline = System.currentTimeMillis() + SETTLE_LIMIT_MS
        while (System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(STEP_MS))
            val next = shadowOf(activity).nextStartedActivity
                ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) return next
            val now = texts(activity.window.decorView).joinToString("\n") + activity.isFinishing
            if (now != last) { quiet = 0; changed = System.currentTimeMillis(); last = now } else quiet++
            if (quiet >= QUIET_STEPS && System.currentTimeMillis() - changed >= QUIET_REAL_MS) return null
            Thread.sleep(REAL_PAUSE_MS)
        }
        return null
    }

    private fun report(activity: Activity) {
        val out = StringBuilder("screen: ${activity.javaClass.name}\n")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filter { it.isVisible }?.forEach { out.append("fragment: ${it.javaClass.name}\n") }
        texts(activity.window.decorView).forEach { out.append("  ").append(it).append('\n') }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            out.append("dialog: ${dialog.javaClass.name}\n")
            texts(dialog.window!!.decorView).forEach { out.append("  ").append(it).append('\n') }
        }
        ShadowToast.getTextOfLatestToast()?.let { out.append("toast: $it\n") }
        // <build dir>/android/resources.ap_ -> <build dir>/start
        val dir = File(File(testConfig("android_resource_apk")!!).parentFile.parentFile, "start")
        dir.mkdirs()
        File(dir, "screen.txt").writeText(out.toString())
        File(dir, "screen.png").outputStream().use { screenshot(activity.window.decorView).compress(Bitmap.CompressFormat.PNG, 100, it) }
        print(out)
        println("screenshot: ${File(dir, "screen.png")}")
    }

    /** Visible texts in view-tree order: TextViews and Buttons by their text, empty fields by their hint. */
    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView) {
            val text = view.text?.toString()?.trim().orEmpty()
            val hint = view.hint?.toString()?.trim().orEmpty()
            val kind = view.javaClass.simpleName
            when {
                text.isNotEmpty() -> out += "$kind: $text"
                view is EditText && hint.isNotEmpty() -> out += "$kind hint: $hint"
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun screenshot(decor: View): Bitmap {
        val metrics = decor.resources.displayMetrics
        if (decor.width == 0 || decor.height == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        return bitmap
    }

    private companion object {
        /** The manifest's Application, or android.app.Application while that class isn't built. */
        val globalConfig: Config by lazy {
            val name = manifestApplication() ?: return@lazy Config.Builder().build()
            try {
                Class.forName(name, false, StartApp::class.java.classLoader)
                Config.Builder().build()
            } catch (e: ClassNotFoundException) {
                println("start: application $name is not built; using android.app.Application")
                Config.Builder().setApplication(Application::class.java).build()
            }
        }

        fun manifestApplication(): String? {
            val manifest = testConfig("android_merged_manifest") ?: return null
            val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                .newDocumentBuilder().parse(File(manifest))
            val pkg = doc.documentElement.getAttribute("package")
            val app = doc.getElementsByTagName("application").item(0) as? org.w3c.dom.Element ?: return null
            val name = app.getAttributeNS("http://schemas.android.com/apk/res/android", "name")
            return when {
                name.isEmpty() -> null
                name.startsWith(".") -> pkg + name
                '.' !in name -> "$pkg.$name"
                else -> name
            }
        }

        /** Robolectric's build config (tools/android-prepare.sh): manifest, resource apk. */
        fun testConfig(key: String): String? = Properties().run {
            StartApp::class.java.classLoader.getResourceAsStream("com/android/tools/test_config.properties")
                ?.use { load(it) } ?: return null
            getProperty(key)
        }

        const val MAX_HOPS = 5
        const val STEP_MS = 250L          // simulated time per step
        const val REAL_PAUSE_MS = 40L     // real time per step, for background threads
        const val QUIET_STEPS = 40        // 10 s simulated and
        const val QUIET_REAL_MS = 4_000L  // 4 s real without a change = settled
        const val SETTLE_LIMIT_MS = 30_000L
    }
}
