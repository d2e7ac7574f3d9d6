/*
 * Shows the logged-in user's avatar, mobile number and nickname, taken once from UserCenter when
 * the view is built. On an export tap it opens an email input dialog, and the dialog's callback
 * hands the entered address to viewModel.exportUserInfo. This activity observes no result of the
 * export.
 */
package com.miririo.mod_main.module.setting

import android.os.Bundle
import android.view.View
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.utils.applyStatusBarPadding
import com.miririo.mod_main.R
import com.miririo.mod_main.databinding.ActivityUserInfoExportBinding
import com.miririo.mod_main.dialog.InputEmailDialog
import com.miririo.mod_main.module.login.LoginViewModel
import com.miririo.mod_base.utils.loadImage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserInfoExportActivity : BaseViewMvvmActivity<ActivityUserInfoExportBinding, LoginViewModel>() {
    override fun getViewBinding(): ActivityUserInfoExportBinding {
       return ActivityUserInfoExportBinding.inflate(layoutInflater)
    }

    override fun initSuperData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarPadding(mBinding.titleBar.root)
        initExportToolbar()
        val userInfo = UserCenter.getUserInfo2()
        // If there is no usable avatar, the default avatar drawable is passed for display.
        mBinding.avatarImage.loadImage(userInfo.avatar, R.drawable.ic_user_avatar_default)
        mBinding.mobileText.text = userInfo.mobile
        mBinding.nickNameText.text = userInfo.nickname
    }

    private fun initExportToolbar() {
        mBinding.titleBar.tvTitle.text = "个人信息"
        mBinding.titleBar.ivNavBack.setOnClickListener { onExportBackClick(this,it) }
    }
    private fun onExportBackClick(activity: UserInfoExportActivity, it: View) {
        activity.onBackPressed()
    }

    override fun initData() {

    }

    override fun initListener() {
        // The closure flag blocks taps for 600 ms after one is handled, so a fast double tap does
        // not build a second dialog.
        var exportLocked = false
        mBinding.exportText.setOnClickListener {
            // Ignore further taps for 600 ms after one is handled
            MainScope().launch {
                if (exportLocked) return@launch
                // Each handled tap builds a new dialog with its own listener.
                val inputEmailDialog = InputEmailDialog.newInstance()
                inputEmailDialog.listener = object : InputEmailDialog.OnEmailInputListener {
                    override fun onEmailInput(email: String) {
                        // The view model is called only when the dialog reports an email. Closing
                        // the dialog without input exports nothing.
                        viewModel.exportUserInfo(email)
                    }
                }
                inputEmailDialog.showIfNotShowing(this@UserInfoExportActivity.supportFragmentManager)
                exportLocked = true
                delay(600L)
                exportLocked = false
            }
        }
    }
}
