package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer

/** Drives the app as Android would: launcher start, started activities, waiting for the server. */
object TestApp {
    val app get() = RuntimeEnvironment.getApplication()

    val server: StubServer get() = StubServer.get()

    /** Runs the main looper (its clock too) until [done] holds, giving background work (network, files) time. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Starts the launcher activity of the manifest, as a tap on the app icon does. */
    fun launch(extras: Intent.() -> Unit = {}): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next activity the app started (waiting for it), started in turn. */
    fun next(): Activity {
        var intent: Intent? = null
        waitFor("an activity to start") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return start(intent!!)
    }

    fun noActivityStarted() = shadowOf(app).peekNextStartedActivity() == null

    inline fun <reified D : DialogFragment> dialog(activity: Activity): D? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<D>().firstOrNull()
}
