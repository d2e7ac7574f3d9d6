/*
 * Runs the settings screen. It shows the version label and the cache size, and routes taps to the
 * info export screen, the agreement web pages, cache clearing and logout. Account deletion passes
 * through two confirm dialogs before it calls viewModel.logoff(). The local sign-out only happens
 * later, when logoffSuccess emits to the observer set up in initListener. Logout and deletion both
 * end in logout(), which clears UserCenter and hides the logout button. The version-tap counter
 * fields persist across taps for the life of the activity.
 */
package com.miririo.mod_main.module.setting

import android.os.Bundle
import android.view.View
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.utils.ChannelHelper
import com.miririo.mod_base.utils.DataCleanManagerUtils
import com.miririo.mod_base.utils.VersionUtils
import com.miririo.mod_base.utils.applyBottomInsetsAsMargin
import com.miririo.mod_base.utils.applyStatusBarPadding
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.databinding.ActivitySettingBinding
import com.miririo.mod_main.module.login.LoginViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingActivity :
    BaseViewMvvmActivity<ActivitySettingBinding, LoginViewModel>() {

    override fun initSuperData() {

    }

    override fun getViewBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarPadding(mBinding.titleBar.root)
        applyBottomInsetsAsMargin(mBinding.versionText)
        initSettingToolbar()
        initLogoutView()
        mBinding.versionText.text = "版本号:%s".format(VersionUtils.getVersionName())
        // The cache size is read once here and is read again only after a clear in
        // clearCacheAndRefresh.
        mBinding.cacheInfoText.text = DataCleanManagerUtils.getTotalCacheSize(this)
    }

    override fun initData() {
    }

    private fun initSettingToolbar() {
        mBinding.titleBar.tvTitle.text = "设置"
        mBinding.titleBar.ivNavBack.setOnClickListener { onSettingBackClick(this,it) }
    }


    override fun initListener() {
        // The flag lives in the listener's closure, so it is shared by every tap on this view.
        // Each tap's coroutine runs on the main thread and sets the flag after navigating. Any tap
        // in the next 600 ms finds it set and returns.
        var infoExportLocked = false
        mBinding.infoExportText.setOnClickListener {
            // Ignore further taps for 600 ms after one is handled
            MainScope().launch {
                if (infoExportLocked) return@launch
                RouterHelper.navigateWithLoginCheck("/setting/UserInfoExportActivity")
                infoExportLocked = true
                delay(600L)
                infoExportLocked = false
            }
        }
        mBinding.userText.setOnClickListener { openUserAgreement(it) }
        mBinding.privateText.setOnClickListener { openPrivacyPolicy(it) }
        mBinding.cacheClearLayout.setOnClickListener { onClearCacheClick(this,it) }
        mBinding.versionText.setOnClickListener { onVersionClick(this,it) }
        mBinding.logOffText.setOnClickListener { onAccountLogoutClick(this,it) }
        // onLogoutResult shows the toast and runs logout() for every value emitted, including
        // false or null.
        viewModel.logoffSuccess.observe(this) { success ->
            onLogoutResult(this,success)
        }
    }

    fun initLogoutView() {
        // When nobody is logged in as the screen opens, the button keeps its layout visibility and
        // gets no click listener. Logging in later does not add one while this activity lives.
        if (!UserCenter.isLoggedIn()) {
            return
        }
        mBinding.logoutText.visibility = View.VISIBLE
        var logoutLocked = false
        mBinding.logoutText.setOnClickListener {
            // Ignore further taps for 600 ms after one is handled
            MainScope().launch {
                if (logoutLocked) return@launch
                logoutWithFeedback(this@SettingActivity)
                logoutLocked = true
                delay(600L)
                logoutLocked = false
            }
        }
    }

    /**
     * The tap counter and the last tap time are shared by successive calls to handleVersionTap.
     */
    private var clickCount = 0
    private var lastClickTime = 0L
    private val clickThreshold = 10
    private val clickIntervalMs = 500

    private fun onVersionClick(activity: SettingActivity, it: View) {
        activity.handleVersionTap()
    }

    private fun onLogoutResult(activity: SettingActivity, it: Boolean?) {
        activity.showToast("账户已注销")
        activity.logout()

    }

    private fun onAccountLogoutClick(activity: SettingActivity, it: View) {
        // A signed-out user is sent to the login route, and neither confirm dialog opens.
        if (!UserCenter.isLoggedIn()) {
            RouterHelper.navigateWithLoginCheck("/login/LoginActivity")
            return
        }
        // The first dialog's positive button opens the second dialog. Only the second dialog's
        // positive button reaches performLogout.
        activity.showConfirmDialog(" 您确定不要这个账号了吗？") {
            showLogoutConfirm(activity)
        }
    }

    private fun showLogoutConfirm(activity: SettingActivity) {
        activity.showConfirmDialog("账号注销后，再也无法找回，且所有付费和VIP等数据也无法修复，您确认要注销账号吗？") {
            performLogout(activity)
        }
    }

    private fun performLogout(activity: SettingActivity) {
        // The result comes back on logoffSuccess, not here.
        activity.viewModel.logoff()
    }


    private fun logoutWithFeedback(activity: SettingActivity) {
        activity.logout()
        activity.showToast("已退出登录")

    }

    /**
     * Both plain logout and account deletion end here, so hiding the button keeps it in step with
     * UserCenter's state.
     */
    private fun logout() {
        UserCenter.clearUser()
        mBinding.logoutText.visibility = View.GONE
    }

    private fun onSettingBackClick(activity: SettingActivity, it: View) {
        activity.onBackPressed()
    }

    private fun openUserAgreement(it: View) {
        RouterHelper
            .buildNavigator("/basic_module/H5Activity")
            .withString("url", "https://api.app.example/App/Agreement/User")
            .navigation()
    }

    private fun openPrivacyPolicy(it: View) {
        RouterHelper
            .buildNavigator("/basic_module/H5Activity")
            .withString("url", "https://api.app.example/App/Agreement/Privacy")
            .navigation()
    }


    private fun onClearCacheClick(activity: SettingActivity, it: View) {
        activity.showClearCacheDialog()
    }

    /**
     * The negative button only dismisses the dialog. The positive button dismisses it first and
     * then runs onConfirm, so a second dialog opened by onConfirm does not stack on this one.
     */
    private fun showConfirmDialog(massage: String, onConfirm: () -> Unit) {
        CommonDialog().apply {
            setContent(massage)
            setOnNegativeClick {
                dismissCacheDialog(this)
            }
            setOnPositiveClick {
                confirmDialogAction(this, onConfirm)
            }
        }.showIfNotShowing(this@SettingActivity.supportFragmentManager)
    }

    private fun confirmDialogAction(cacheDialog: CommonDialog, onConfirm: () -> Unit) {
        cacheDialog.dismiss()
        onConfirm()
    }

    private fun showClearCacheDialog() {
        CommonDialog().apply {
            setContent("确定要清除缓存吗？")
            setOnNegativeClick {
                dismissCacheDialog(this)
            }
            setOnPositiveClick {
                clearCacheAndRefresh(this@SettingActivity, this)
            }
        }.showIfNotShowing(this@SettingActivity.supportFragmentManager)
    }

    private fun dismissCacheDialog(cacheDialog: CommonDialog) {
        cacheDialog.dismiss()
    }

    /**
     * The size is recomputed after clearing, so the label shows what is left once clearAllCache
     * has run.
     */
    private fun clearCacheAndRefresh(activity: SettingActivity, cacheDialog: CommonDialog) {
        DataCleanManagerUtils.clearAllCache(activity)
        activity.mBinding.cacheInfoText.text =
            DataCleanManagerUtils.getTotalCacheSize(activity)//清除缓存成功，重新设置
        cacheDialog.dismiss()
    }


    // Ten quick taps on the version text show the channel name
    fun handleVersionTap() {
        val currentTime = System.currentTimeMillis()
        // The gap must exceed 500 ms to reset the count. Taps exactly 500 ms apart still chain.
        // Example: a tap 800 ms after the previous one resets the count to 0, and the increment
        // makes it 1.
        if (currentTime - lastClickTime > clickIntervalMs) {
            clickCount = 0
        }
        clickCount++
        lastClickTime = currentTime
        // The tenth tap in a chain shows the channel and resets the count, so ten more quick taps
        // are needed to show it again.
        if (clickCount >= clickThreshold) {
            showToast(ChannelHelper.getChannel())
            clickCount = 0
        }
    }

}
