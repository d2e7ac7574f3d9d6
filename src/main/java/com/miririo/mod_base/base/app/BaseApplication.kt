/*
 * Sets up the app's shared services at start and reopens the launch screen on a hot start.
 * onCreate keeps the instance, starts Utils, RepositoryManager and TheRouter, then fills
 * TheRouter's autowired index from the route map. A lifecycle callback counts started activities.
 * Once the count drops to zero, the next first start opens the launcher activity with isHot set,
 * unless an ad was shown within HOT_START_INTERVAL.
 */
package com.miririo.mod_base.base.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.miririo.lib_repository.RepositoryManager
import com.therouter.TheRouter
import com.therouter.inject.getAutowiredIndex
import com.therouter.setContext
import com.google.gson.JsonParser

open class BaseApplication : Application() {
    private var lastAdShownTime = 0L
    // Armed when the app goes to the background; a return to the foreground then shows the hot
    // start splash once.
    private var adManagerEnabled = false
    /**
     * Number of activities between onStart and onStop; zero means no screen of the app is visible.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        RepositoryManager.init(this)
        // TheRouter reads its route table (assets/therouter/routeMap.json) with this context
        setContext(this)
        TheRouter.init(this)
        indexAutowired()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Only the start that moves the count from 0 to 1 counts. An ad shown 10 s ago
                // blocks the splash, while one shown 40 s ago lets it open.
                if (startedActivities++ == 0 && adManagerEnabled &&
                    System.currentTimeMillis() - lastAdShownTime > HOT_START_INTERVAL
                ) {
                    adManagerEnabled = false
                    // Disarmed first, so the next return needs another trip to the background.
                    // With no launch intent nothing opens, and NEW_TASK is needed to start an
                    // activity from an Application context.
                    val splash = packageManager.getLaunchIntentForPackage(packageName)?.component ?: return
                    startActivity(Intent().setComponent(splash).putExtra("isHot", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) adManagerEnabled = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * TheRouter's Gradle plugin is not part of this build, so nothing indexes the generated
     * *__TheRouter__Autowired classes: index those of the routed screens so that TheRouter.inject
     * reaches them.
     */
    private fun indexAutowired() {
        val routes = assets.open("therouter/routeMap.json").reader().use { JsonParser.parseReader(it).asJsonArray }
        for (route in routes) {
            val target = route.asJsonObject["className"].asString
            // A route whose screen or autowired class cannot be loaded is skipped instead of
            // failing start-up.
            runCatching {
                getAutowiredIndex()[Class.forName(target)] = Class.forName(target + "__TheRouter__Autowired")
                    .getMethod("autowiredInject", Any::class.java)
            }
        }
    }

    fun setLastAdShownTime(time: Long) {
        lastAdShownTime = time
    }

    fun setAdManagerEnabled(enabled: Boolean) {
        adManagerEnabled = enabled
    }

    companion object {
        /** A hot start shows no splash ad within this time of the last one. */
        const val HOT_START_INTERVAL = 30_000L

        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }
}
