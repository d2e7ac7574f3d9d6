/*
 * Walks the SMS login that starts from the user page. A code is only requested once the agreement
 * is ticked, a wrong code is refused, and the server's real code logs in. After that, UserCenter
 * holds the number and token, and the user page shows a nickname built from the number. The test
 * reads the TestApp server's smsCodes and users maps to learn the valid code and the issued token.
 */
package com.miririo.mod_main.module.login

import com.miririo.mod_base.UserCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun loginWithTheServersCodeStoresTheUserAndTheUserPageShowsIt() {
        TestApp.server.reset()
        val user = TestApp.userPage()
        user.mBinding.tvNickName.performClick()
        val login = TestApp.next() as LoginActivity

        // the code is only sent once the agreement is ticked
        login.mBinding.accountInput.setText("13800001234")
        login.mBinding.sendSmsCodeText.performClick()
        TestApp.waitFor { true }
        assertEquals("请先阅读并同意隐私协议", TestApp.toast())
        // The refused request must not reach the server, so no code is recorded for any number.
        assertTrue(TestApp.server.smsCodes.isEmpty())
        TestApp.pass()
        login.mBinding.agreementIcon.performClick()
        TestApp.waitFor("ticked") { login.mBinding.agreementIcon.isSelected }
        TestApp.pass()
        login.mBinding.sendSmsCodeText.performClick()
        TestApp.waitFor("code sent") { TestApp.server.smsCodes.containsKey("13800001234") }
        // After a successful send the button is disabled while its countdown text runs.
        TestApp.waitFor("countdown") { !login.mBinding.sendSmsCodeText.isEnabled }
        assertTrue(login.mBinding.sendSmsCodeText.text.startsWith("重新获取("))

        // a wrong code is refused and stores nothing
        login.mBinding.smsCodeInput.setText("000000".takeIf { it != TestApp.server.smsCodes["13800001234"] } ?: "111111")
        login.mBinding.loginButton.performClick()
        TestApp.waitFor("refused") { TestApp.toast() == "验证码错误" }
        assertFalse(UserCenter.isLoggedIn())

        TestApp.pass()
        login.mBinding.smsCodeInput.setText(TestApp.server.smsCodes["13800001234"])
        login.mBinding.loginButton.performClick()
        TestApp.waitFor("login") { UserCenter.isLoggedIn() }
        assertEquals("13800001234", UserCenter.getUserInfo2().mobile)
        // The stored token must be the exact one the server issued for this number.
        assertEquals(TestApp.server.users["13800001234"]!!["token"], UserCenter.getUserInfo2().token)
        TestApp.waitFor("back") { login.isFinishing }

        // Coming back to the user page makes it show the logged-in nickname, built from the last
        // four digits of the number, so 13800001234 gives 1234.
        TestApp.returnTo(user.requireActivity())
        assertEquals("用户1234", user.mBinding.tvNickName.text.toString())
    }
}
