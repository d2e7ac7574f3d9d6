/*
 * Checks the launcher splash: the privacy agreement on first run and the notice shown on refusal,
 * then reaching MainActivity after agreeing, after an ad click, or when the ad list fails, and the
 * hot start when the app returns from the background. Each test starts from a reset stub server,
 * launches through TestApp.launch and follows started activities with TestApp.next.
 */
package com.miririo.mod_main.module.splash

import android.provider.Settings
import android.widget.TextView
import com.miririo.lib_repository.bean.AdBean
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.dialog.AgreeDialog
import com.miririo.mod_main.module.main.HomeFragment
import com.miririo.mod_main.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() = TestApp.server.reset()

    /**
     * Adds an ad to the server's list; the keys mirror AdBean's fields, with position used as the
     * id.
     */
    private fun showAd(position: Int) =
        TestApp.server.ads.add(mapOf("id" to position, "is_show" to 1, "sdk_sort" to listOf(1)))

    @Test
    fun firstRunShowsTheAgreementAndAcceptReachesMainWithHome() {
        showAd(1)
        // A known ANDROID_ID, so the asserts can show when the app reads it.
        Settings.Secure.putString(TestApp.app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val splash = TestApp.launch()
        // Before agreement the stored device id stays empty.
        assertEquals("", UserCenter.getAppSettings().getAndroidId())
        val dialog = TestApp.dialog<AgreeDialog>(splash)!!
        dialog.viewBinding.agreeText.performClick()

        // Accepting leads to MainActivity, and by then the agreement, the device id and the
        // server's one ad (from showAd(1)) are stored.
        val main = TestApp.next() as MainActivity
        assertTrue(UserCenter.getAppSettings().isPrivacyAgreed())
        assertEquals("device-1", UserCenter.getAppSettings().getAndroidId())
        assertEquals(1, UserCenter.getAppSettings().adList.size)
        assertTrue(splash.isFinishing)
        TestApp.waitFor("home page") { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }
        // Home is the first page of the pager.
        assertEquals(0, main.mBinding.viewPager.currentItem)
    }

    @Test
    fun refusingShowsTheNoticeWhoseButtonsLeaveOrGoBack() {
        val splash = TestApp.launch()
        TestApp.dialog<AgreeDialog>(splash)!!.viewBinding.unAgreeText.performClick()
        // Refusing does not close the app; it shows a CommonDialog notice.
        TestApp.waitFor("notice") { TestApp.dialog<CommonDialog>(splash)?.isShowing() == true }
        var notice = TestApp.dialog<CommonDialog>(splash)!!
        // The notice uses mod_base's common layout: tv_positive goes back to the agreement,
        // tv_negative leaves.
        val back = notice.requireView().findViewById<TextView>(com.miririo.mod_base.R.id.tv_positive)!!
        assertEquals("返回查看", back.text.toString())
        back.performClick()
        TestApp.waitFor("agreement again") { TestApp.dialog<AgreeDialog>(splash)?.isResumed == true }
        assertFalse(splash.isFinishing)

        // The agreement shown again can be refused again, giving a new notice, so both dialogs are
        // looked up afresh.
        TestApp.dialog<AgreeDialog>(splash)!!.viewBinding.unAgreeText.performClick()
        TestApp.waitFor("notice") { TestApp.dialog<CommonDialog>(splash)?.isShowing() == true }
        notice = TestApp.dialog<CommonDialog>(splash)!!
        val leave = notice.requireView().findViewById<TextView>(com.miririo.mod_base.R.id.tv_negative)!!
        assertEquals("放弃使用", leave.text.toString())
        leave.performClick()
        // Leaving finishes the splash without starting any screen and without recording agreement.
        assertTrue(splash.isFinishing)
        assertFalse(UserCenter.getAppSettings().isPrivacyAgreed())
        assertTrue(TestApp.noActivityStarted())
    }

    @Test
    fun comingBackFromAClickedAdReachesMain() {
        val splash = TestApp.launch() as SplashActivity
        splash.setAdClicked(true) // as the ad SDK reports a tap, before its page opens
        // Resuming the splash after the ad click is what moves it on to MainActivity.
        TestApp.returnTo(splash)
        assertTrue(TestApp.next() is MainActivity)
    }

    @Test
    fun laterRunsSkipTheAgreementAndAFailedAdListStillReachesMain() {
        UserCenter.getAppSettings().setPrivacyAgreed(true)
        // Agreement set beforehand skips the dialog, and failing the ad endpoint shows the app
        // still reaches MainActivity without an ad list.
        TestApp.server.failing.add("/App/Ad/Index")
        val splash = TestApp.launch()
        assertNull(TestApp.dialog<AgreeDialog>(splash))
        assertTrue(TestApp.next() is MainActivity)
    }

    @Test
    fun hotStartWithoutAnAdForPositionTwoFinishes() {
        UserCenter.getAppSettings().setPrivacyAgreed(true)
        // The saved list holds only the ad with id 1; with the isHot extra the splash finishes at
        // once and starts nothing.
        UserCenter.getAppSettings().setAdList(arrayListOf(AdBean(id = 1, is_show = 1, sdk_sort = arrayListOf(1))))
        val splash = TestApp.launch { putExtra("isHot", true) }
        assertTrue(splash.isFinishing)
        assertTrue(TestApp.noActivityStarted())
    }

    @Test
    fun comingBackFromTheBackgroundStartsTheHotSplash() {
        UserCenter.getAppSettings().setPrivacyAgreed(true)
        TestApp.launch()
        val main = TestApp.next() as MainActivity
        // Sending MainActivity to the background and back makes the app start SplashActivity with
        // isHot set.
        TestApp.backgroundAndBack(main)
        // Read from the shadow instead of next, so only the intent is checked and no activity is
        // built.
        val hot = org.robolectric.Shadows.shadowOf(TestApp.app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, hot.component!!.className)
        assertTrue(hot.getBooleanExtra("isHot", false))
    }
}
