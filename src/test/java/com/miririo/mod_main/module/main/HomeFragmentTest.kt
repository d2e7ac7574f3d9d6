/*
 * Checks two entry points on the home screen. Tapping the first type-grid tile opens the image
 * scan with the WeChat source flag and matching titles. When the manage-external-storage app op is
 * refused, the video tile shows a confirmation dialog and starts no activity. Storage.reset runs
 * first in each test so that files and settings from an earlier test do not carry over.
 */
package com.miririo.mod_main.module.main

import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.adapter.MainTypeAdapter
import com.miririo.mod_main.module.scan.ScanImageActivity
import com.miririo.mod_main.utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Storage
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @Test
    fun typeGridOpensTheScanWithItsSourceAndTitle() {
        Storage.reset()
        // Storage.openScan passes the home binding to the lambda and returns the activity the tap
        // started; position 0 is the first grid tile.
        val scan = Storage.openScan { home ->
            val adapter = home.recycler.adapter as MainTypeAdapter
            adapter.getOnItemClickListener()!!.onItemClick(adapter, home.recycler, 0)
        } as ScanImageActivity
        assertEquals("微信图片", scan.title)
        assertEquals(Constant.SOURCE_WECHAT, scan.sourceFlag)
        assertEquals("微信图片", scan.mBinding.tvTitle.text.toString())
    }

    @Test
    fun withoutStorageAccessTheTileAsksFirst() {
        Storage.reset()
        // MODE_ERRORED on OPSTR_MANAGE_EXTERNAL_STORAGE for this app's uid and package makes
        // all-files access read as denied.
        shadowOf(TestApp.app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, TestApp.app.applicationInfo.uid,
            TestApp.app.packageName, android.app.AppOpsManager.MODE_ERRORED)
        // With the agreement recorded, the activity after launch is MainActivity, which the next
        // lines cast to.
        com.miririo.mod_base.UserCenter.getAppSettings().setPrivacyAgreed(true)
        TestApp.launch()
        val main = TestApp.next() as MainActivity
        // Waits for HomeFragment to be resumed so its binding and click handlers exist before the
        // tap.
        TestApp.waitFor("home") { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        home.mBinding.flVideoScan.performClick()
        TestApp.waitFor("confirm") { home.childFragmentManager.fragments.any { it is CommonDialog } }
        assertTrue(TestApp.noActivityStarted())
    }
}
