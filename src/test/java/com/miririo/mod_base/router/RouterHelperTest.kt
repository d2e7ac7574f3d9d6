/*
 * Checks that RouterHelper sends login-only routes to LoginActivity until a user is saved, and
 * opens other routes directly.
 */
package com.miririo.mod_base.router

import com.miririo.mod_base.UserCenter
import com.miririo.lib_repository.po.UserPO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class RouterHelperTest {
    private fun startedClass(): String {
        var name = ""
        // Waits until an activity has been started and returns its class name.
        TestApp.waitFor("navigation") { shadowOf(TestApp.app).nextStartedActivity?.also { name = it.component!!.className } != null }
        return name
    }

    @Test
    fun loginRequiredRoutesGoToLoginWhenLoggedOut() {
        RouterHelper.navigate("/message/MessageActivity")
        assertEquals("com.miririo.mod_main.module.login.LoginActivity", startedClass())

        RouterHelper.navigate("/setting/SettingActivity")
        // Settings opens without logging in.
        assertEquals("com.miririo.mod_main.module.setting.SettingActivity", startedClass())

        // A saved user with an id and a token counts as logged in, so the same route now opens its
        // own activity.
        UserCenter.saveUserInfo(UserPO().apply { user_id = 7; token = "t" })
        RouterHelper.navigate("/message/MessageActivity")
        assertEquals("com.miririo.mod_main.module.message.MessageActivity", startedClass())
    }
}
