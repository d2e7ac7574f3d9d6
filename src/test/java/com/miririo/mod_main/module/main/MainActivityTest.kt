/*
 * Launches the app with the privacy agreement set and checks that the bottom navigation drives the
 * view pager. The user item shows page 1 with UserFragment, which reads as not logged in because
 * the server was reset and no one signed in. The home item returns to page 0.
 */
package com.miririo.mod_main.module.main

import com.miririo.mod_base.UserCenter
import com.miririo.mod_main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun bottomNavigationSwitchesBetweenHomeAndUser() {
        TestApp.server.reset()
        UserCenter.getAppSettings().setPrivacyAgreed(true)
        TestApp.launch()
        val main = TestApp.next() as MainActivity
        // Waits until the startup version check has filled the view model's LiveData, so it
        // finishes before navigation begins.
        TestApp.waitFor("version check") { main.viewModel.appVersionLiveData.value != null }

        main.mBinding.bottomNavigation.selectedItemId = R.id.nav_user
        TestApp.waitFor("user page") { main.supportFragmentManager.fragments.any { it is UserFragment && it.isResumed } }
        // The page index follows the selected item: user is page 1 and home is page 0.
        assertEquals(1, main.mBinding.viewPager.currentItem)
        val user = main.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        assertEquals("点击登录", user.mBinding.tvNickName.text.toString())

        main.mBinding.bottomNavigation.selectedItemId = R.id.nav_home
        TestApp.waitFor("home page") { main.mBinding.viewPager.currentItem == 0 }
    }
}
