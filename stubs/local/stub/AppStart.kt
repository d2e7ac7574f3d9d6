// Stand-in for the Android host (launcher and screen): starts the app as a tap on its icon does, under
// Robolectric, then prints what shows and saves a screenshot. Run by build/start.sh.
package stub

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w392dp-h850dp-xhdpi") // a phone-sized screen
class AppStart {
    @Test
    fun start() {
        StubServer.get()
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // follow the screens the app opens by itself, for a few seconds
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            intent?.let {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(it.component!!.className) as Class<Activity>
                // Earlier screens stay resumed here; a device pauses and stops one when the next
                // starts.
                activity = Robolectric.buildActivity(cls, it).setup().get()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            intent = shadowOf(app).nextStartedActivity
            Thread.sleep(20)
        }
        // The last screen started counts as shown even when finishing; a device would show the one
        // below.
        val shown = activity!!
        println("Activity: " + shown.javaClass.name + if (shown.isFinishing) " (finishing)" else "")
        val dialogs = (shown as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.filter { it.dialog?.isShowing == true }.orEmpty()
        println("Texts: " + texts(shown.window.decorView).joinToString(" | "))
        dialogs.forEach { println("Dialog: " + it.javaClass.name + ": " + texts(it.dialog!!.window!!.decorView).joinToString(" | ")) }
        screenshot(shown, dialogs.map { it.dialog!!.window!!.decorView })
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(activity: Activity, dialogs: List<View>) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dialog in dialogs) {
            // Draws a fixed dim and centers each dialog; a device uses each dialog window's own
            // gravity and dim settings.
            canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
