/*
 * Test helpers that run the app under Robolectric the way the user and the system would. TestApp
 * builds activities from intents and keeps each one's ActivityController, so later lifecycle moves
 * (returning, backgrounding, recreating, closing finished ones) go through it, and it pumps the
 * main looper while polling for conditions. Storage sets up per-process fake external storage with
 * all-files access and opens scan screens from Home; Filters drives the filter popups and the time
 * picker. The controllers map and the stub server are shared state, so tests reset the server
 * first.
 */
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
    /**
     * Looked up on each use, as Robolectric gives every test its own Application.
     */
    val app get() = RuntimeEnvironment.getApplication()

    val server: StubServer get() = StubServer.get()

    /** Runs the main looper (its clock too) until [done] holds, giving background work (network, files) time. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The deadline is wall-clock time, because idleFor moves the looper's own clock, not real
        // time.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Advances the looper's clock by 10 ms and runs what came due, so posted delays elapse
            // too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            // fail throws, which ends the loop with the given description.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // A real sleep gives background threads, which the looper does not drive, time to
            // finish before the next check.
            Thread.sleep(10)
        }
    }

    /** Lets [ms] of the main looper's time pass, e.g. past a button's 600 ms click guard. */
    fun pass(ms: Long = 700) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the launcher activity of the manifest, as a tap on the app icon does. */
    fun launch(extras: Intent.() -> Unit = {}): Activity {
        // The intent comes from the manifest's launcher entry; extras let a test add flags such as
        // isHot.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        return start(intent)
    }

    /**
     * Lives in an object and so outlives a test; next drops entries of finished activities and of
     * earlier Applications.
     */
    private val controllers = mutableMapOf<Activity, org.robolectric.android.controller.ActivityController<*>>()

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        // Needs an explicit component, or the !! fails.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        return controller.get().also { controllers[it] = controller }
    }

    /** The app leaves the screen (home button) and comes back to it. */
    fun backgroundAndBack(activity: Activity) {
        // A full stop and restart, unlike returnTo; getValue throws for an activity not built
        // through start.
        controllers.getValue(activity).pause().stop().restart().start().resume()
        waitFor { true }
    }

    /** The screen comes back to the front, as after the one above it closed. */
    fun returnTo(activity: Activity) {
        // Pause and resume without stop, as when a screen on top closes.
        controllers.getValue(activity).pause().resume()
        waitFor { true }
    }

    /** The screen is built again, as after a rotation; its ViewModel stays. */
    fun recreate(activity: Activity): Activity {
        val controller = controllers.remove(activity)!!
        // recreate gives a new instance from the same controller, so the map is keyed to it again.
        return controller.recreate().get().also { controllers[it] = controller; waitFor { true } }
    }

    /** A user the server knows, signed in on the app as a login would leave it. */
    fun signIn(mobile: String = "13900001111"): com.miririo.lib_repository.po.UserPO {
        val user = com.miririo.lib_repository.po.UserPO().apply {
            // Ids follow the server's user count: after a reset the first signIn gets user_id 1,
            // token "token1" and nickname 用户1, a second gets 2.
            user_id = server.users.size + 1L; token = "token$user_id"; this.mobile = mobile; nickname = "用户$user_id"
        }
        // The server record mirrors the saved user, so requests carrying this token find it.
        server.users[mobile] = mutableMapOf("user_id" to user.user_id, "uid" to "u${user.user_id}", "token" to user.token,
            "mobile" to mobile, "nickname" to user.nickname, "avatar" to "", "user_type" to 0, "vip_expires_time" to 0, "noread" to 0)
        // Saving locally is what makes the app treat the user as logged in without the login
        // screen.
        com.miririo.mod_base.UserCenter.saveUserInfo(user)
        return user
    }

    /** Starts the app and opens the user page from the bottom navigation. */
    fun userPage(): com.miririo.mod_main.module.main.UserFragment {
        // Skips the AgreeDialog so the splash goes straight on.
        com.miririo.mod_base.UserCenter.getAppSettings().setPrivacyAgreed(true)
        launch()
        val main = next() as com.miririo.mod_main.module.main.MainActivity
        // Selected as a tap would; the fragment only appears after the looper runs, hence the
        // wait.
        main.mBinding.bottomNavigation.selectedItemId = com.miririo.mod_main.R.id.nav_user
        waitFor("user page") { main.supportFragmentManager.fragments.any { it is com.miririo.mod_main.module.main.UserFragment && it.isResumed } }
        // single fails the test if more than one UserFragment is attached.
        return main.supportFragmentManager.fragments.filterIsInstance<com.miririo.mod_main.module.main.UserFragment>().single()
    }

    /** Opens a screen by its route, as the app's own navigation does. */
    fun open(path: String): Activity {
        // The router starts the activity through the Application, so next must pick up its intent
        // and build it.
        com.miririo.mod_base.router.RouterHelper.navigate(path)
        return next()
    }

    /** Taps the positive button of the confirm dialog that shows. */
    fun confirm(activity: Activity) {
        // Once the dialog is resumed its view exists, so requireView cannot throw.
        waitFor("confirm") { dialog<com.miririo.mod_base.widgets.dialog.common.CommonDialog>(activity)?.isResumed == true }
        dialog<com.miririo.mod_base.widgets.dialog.common.CommonDialog>(activity)!!.requireView()
            .findViewById<android.view.View>(com.miririo.mod_base.R.id.tv_positive)!!.performClick()
        // One looper turn lets the tap's effects run before the caller checks them.
        waitFor { true }
    }

    /**
     * Null when no toast has shown; otherwise the latest one, even if it was shown long before.
     */
    fun toast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    /** The next activity the app started (waiting for it), started in turn; finished ones close as on Android. */
    fun next(): Activity {
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept for start.
        waitFor("an activity to start") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        val next = start(intent!!)
        // Finished activities are paused, stopped and destroyed as Android would; entries from
        // another Application are dropped, being left over from an earlier test.
        controllers.entries.removeIf { (activity, controller) ->
            activity.application !== app || activity.isFinishing.also { if (it) controller.pause().stop().destroy() }
        }
        return next
    }

    /**
     * peek leaves the queue unchanged, unlike nextStartedActivity.
     */
    fun noActivityStarted() = shadowOf(app).peekNextStartedActivity() == null

    inline fun <reified D : DialogFragment> dialog(activity: Activity): D? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<D>().lastOrNull { !it.isRemoving }
}

/** Files on the (Robolectric) external storage and the way into the scan screens from Home. */
object Storage {
    /** One folder for every test: the app's scanner keeps the storage root it first saw. */
    val root = java.io.File(System.getProperty("java.io.tmpdir"), "robolectric-sdcard-" + ProcessHandle.current().pid())

    /** Empty storage, with all-files access granted. */
    fun reset() {
        TestApp.server.reset()
        // Clears files left by earlier tests, since the folder is shared.
        root.deleteRecursively()
        root.mkdirs()
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        val uid = TestApp.app.applicationInfo.uid
        // Registers the package for its uid, so the app-op grant below applies to it.
        shadowOf(TestApp.app.packageManager).setPackagesForUid(uid, TestApp.app.packageName)
        shadowOf(TestApp.app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, TestApp.app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
    }

    fun file(path: String, bytes: Int = 1024, modified: Long = System.currentTimeMillis()): java.io.File =
        java.io.File(root, path).apply {
            parentFile!!.mkdirs()
            // Content is the bytes 0, 1, 2 and so on, wrapping at 256.
            writeBytes(ByteArray(bytes) { it.toByte() })
            // Set after writing, as writing would move the modification time again.
            setLastModified(modified)
        }

    /** Starts the app and taps a scan tile on Home. */
    fun openScan(tap: (com.miririo.mod_main.databinding.FragmentHomeBinding) -> Unit): Activity {
        com.miririo.mod_base.UserCenter.getAppSettings().setPrivacyAgreed(true)
        TestApp.launch()
        val main = TestApp.next() as FragmentActivity
        var home: com.miririo.mod_main.module.main.HomeFragment? = null
        // Keeps the resumed HomeFragment found while polling, for the tap below.
        TestApp.waitFor("home") {
            home = main.supportFragmentManager.fragments.filterIsInstance<com.miririo.mod_main.module.main.HomeFragment>()
                .firstOrNull { it.isResumed }
            home != null
        }
        tap(home!!.mBinding)
        // The screen the tapped tile starts.
        return TestApp.next()
    }

    /** Opens a scan from Home and waits for its result dialog, which is closed unless [keepResult]. */
    fun scan(keepResult: Boolean = false, tap: (com.miririo.mod_main.databinding.FragmentHomeBinding) -> Unit): Activity {
        val scan = openScan(tap)
        // The ScanResultDialog appearing is the sign that the scan ended.
        TestApp.waitFor("scan end") { TestApp.dialog<com.miririo.mod_main.dialog.ScanResultDialog>(scan) != null }
        if (!keepResult) TestApp.dialog<com.miririo.mod_main.dialog.ScanResultDialog>(scan)!!.dismiss()
        return scan
    }

    /**
     * The most recently shown PopupWindow, such as a filter tab's.
     */
    fun popup(): android.widget.PopupWindow = shadowOf(TestApp.app).latestPopupWindow
}

/** The filter popups of the scan screens. */
object Filters {
    /** Opens a filter tab and taps the item at [position]; returns the popup's views. */
    fun pick(tab: android.view.View, position: Int): com.miririo.mod_main.databinding.LayoutFilterPopBinding {
        // Clears the click guard left by any earlier tap.
        TestApp.pass()
        tab.performClick()
        TestApp.waitFor { true }
        // Binds the popup's content to its layout to reach the recycler and buttons.
        val binding = com.miririo.mod_main.databinding.LayoutFilterPopBinding.bind(Storage.popup().contentView)
        val adapter = binding.recycler.adapter as com.miririo.mod_main.adapter.FilterAdapter
        // Calls the item listener directly, as a tap on that row would.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, binding.recycler, position)
        return binding
    }

    /** Picks both dates of the custom range with the time picker ({year, month, day} each), then confirms. */
    fun pickRange(activity: Activity, popup: com.miririo.mod_main.databinding.LayoutFilterPopBinding, start: IntArray, end: IntArray) {
        // Start date first, then end date, each through its own TimePickDialog.
        for ((button, date) in listOf(popup.tvStartTime to start, popup.tvEndTime to end)) {
            TestApp.pass()
            button.performClick()
            TestApp.waitFor("time picker") { TestApp.dialog<com.miririo.mod_main.dialog.TimePickDialog>(activity)?.isResumed == true }
            val picker = TestApp.dialog<com.miririo.mod_main.dialog.TimePickDialog>(activity)!!
            // The wheels sit in the first child of flContainer; binding it exposes the year, month
            // and day WheelViews.
            val wheels = com.miririo.mod_main.databinding.LayoutPickTimeBinding.bind(picker.viewBinding.flContainer.getChildAt(0))
            wheels.year.value = date[0]
            // Month as the wheel shows it, 1 to 12.
            wheels.month.value = date[1]
            wheels.day.value = date[2]
            picker.viewBinding.tvConfirm.performClick()
            // The picker closing shows the date was taken.
            TestApp.waitFor("picked") { TestApp.dialog<com.miririo.mod_main.dialog.TimePickDialog>(activity) == null }
        }
        // Confirms the custom range in the popup.
        popup.tvConfirm.performClick()
        TestApp.waitFor { true }
    }

    /** Opens a filter tab again and confirms the custom range it shows; true when the popup closed. */
    fun confirmAgain(tab: android.view.View): Boolean {
        TestApp.pass()
        tab.performClick()
        TestApp.waitFor { true }
        com.miririo.mod_main.databinding.LayoutFilterPopBinding.bind(Storage.popup().contentView).tvConfirm.performClick()
        TestApp.waitFor { true }
        // Read after a looper turn, so a dismissal caused by the tap has already run.
        return !Storage.popup().isShowing
    }

    fun day(year: Int, month: Int, day: Int) =
        java.util.Calendar.getInstance().apply { clear(); set(year, month - 1, day, 12, 0) }.timeInMillis
}
