/*
 * Drives the settings screen under Robolectric against the stub server. Each test signs a user in,
 * opens the screen by its route through TestApp.open, then clicks views and checks toasts, cache
 * files, the signed-in state and what the server recorded. The cases are the user-info export with
 * its email dialog, clearing the cache plus the hidden ten taps on the version, logout, and the
 * two-step account deletion.
 */
package com.miririo.mod_main.module.setting

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.dialog.InputEmailDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestApp
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Before
    fun setUp() {
        // The server keeps users and exports between tests, so it is reset first. signIn numbers
        // users by how many the server holds, which makes this user 1 with nickname 用户1, as the
        // export asserts expect.
        TestApp.server.reset()
        TestApp.signIn("13900001111")
    }

    private fun settings() = TestApp.open("/setting/SettingActivity") as SettingActivity

    @Test
    fun userInfoExportChecksTheAddressAndSendsIt() {
        settings().mBinding.infoExportText.performClick()
        // The click only queues an intent; TestApp.next builds the export activity from it.
        val export = TestApp.next() as UserInfoExportActivity
        assertEquals("13900001111", export.mBinding.mobileText.text.toString())
        assertEquals("用户1", export.mBinding.nickNameText.text.toString())

        export.mBinding.exportText.performClick()
        // The dialog is added asynchronously, so its views can only be used once it is resumed.
        TestApp.waitFor("email dialog") { TestApp.dialog<InputEmailDialog>(export)?.isResumed == true }
        val dialog = TestApp.dialog<InputEmailDialog>(export)!!
        dialog.viewBinding.emailInput.setText("not-an-address")
        dialog.viewBinding.confirmText.performClick()
        // One looper turn lets the confirm click validate the address and show its toast.
        TestApp.waitFor { true }
        assertEquals("请输入正确的邮箱", TestApp.toast())
        // Moves past the 600 ms click guard, or the second confirm tap would be ignored.
        TestApp.pass()
        dialog.viewBinding.emailInput.setText("me@mail.com")
        dialog.viewBinding.confirmText.performClick()
        TestApp.waitFor("export") { TestApp.server.exports.isNotEmpty() }
        assertEquals(listOf("1 me@mail.com"), TestApp.server.exports)
    }

    @Test
    fun clearCacheAndTenQuickTapsOnTheVersion() {
        // 4096 bytes in the cache is expected to show as 4.00KB (4096 / 1024).
        val cached = File(TestApp.app.cacheDir, "img/a.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        val setting = settings()
        assertEquals("4.00KB", setting.mBinding.cacheInfoText.text.toString())
        setting.mBinding.cacheClearLayout.performClick()
        // Clearing waits for confirmation; confirm taps the positive button of the CommonDialog.
        TestApp.confirm(setting)
        assertFalse(cached.exists())
        assertEquals("0.00B", setting.mBinding.cacheInfoText.text.toString())

        // No looper time passes between these taps, as with quick taps; nine must not bring up the
        // toast and the tenth must.
        repeat(9) { setting.mBinding.versionText.performClick() }
        assertFalse(TestApp.toast() == "huawei")
        setting.mBinding.versionText.performClick()
        assertEquals("huawei", TestApp.toast())
    }

    @Test
    fun logoutClearsTheUser() {
        // the user page shows the signed-in user's avatar
        val avatar = File(TestApp.app.cacheDir, "avatar.png")
        // An 8×8 red PNG gives a known pixel, which avatarShown reads at (0, 0).
        avatar.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Storing the file path as the user's avatar is what the user page loads.
        UserCenter.saveUserInfo(UserCenter.getUserInfo2().apply { this.avatar = avatar.path })
        val user = TestApp.userPage()
        fun avatarShown() = (user.mBinding.ivAvatar.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.RED
        // Waiting until the avatar shows means the later false check proves logout removed it, not
        // that it never loaded.
        TestApp.waitFor("avatar", done = ::avatarShown)

        val setting = settings()
        assertEquals(View.VISIBLE, setting.mBinding.logoutText.visibility)
        setting.mBinding.logoutText.performClick()
        TestApp.waitFor("logout") { !UserCenter.isLoggedIn() }
        assertEquals(View.GONE, setting.mBinding.logoutText.visibility)
        // Logout is only local: the server still holds the user, unlike account deletion below.
        assertTrue(TestApp.server.users.containsKey("13900001111"))

        // Bringing the user page's activity back to the front is when it shows the signed-out
        // state.
        TestApp.returnTo(user.requireActivity())
        assertEquals("点击登录", user.mBinding.tvNickName.text.toString())
        assertFalse(avatarShown())
    }

    @Test
    fun accountDeletionAfterBothConfirmsReachesTheServer() {
        val setting = settings()
        setting.mBinding.logOffText.performClick()
        TestApp.confirm(setting)
        // After the first confirm the user is still logged in; deletion needs the second one.
        assertTrue(UserCenter.isLoggedIn())
        TestApp.confirm(setting)
        TestApp.waitFor("deleted") { !UserCenter.isLoggedIn() }
        assertFalse(TestApp.server.users.containsKey("13900001111"))
        assertEquals("账户已注销", TestApp.toast())
    }
}
