/*
 * Drives an SMS-code login screen. The user ticks the agreement icon, requests a code and then
 * logs in. Each click handler checks its inputs before calling the view model, and `isAgreed` is
 * state shared between the agreement toggle and the send-code handler. The view model's countdown
 * LiveData sets the send-code button's label and enabled state. Its success LiveData closes the
 * screen.
 */
package com.miririo.mod_main.module.login

import android.os.Bundle
import android.text.TextUtils
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.utils.SoftKeyboardUtil
import com.miririo.mod_base.utils.ToastUtil
import com.miririo.mod_base.utils.applyStatusBarMargin
import com.miririo.mod_base.utils.click
import com.miririo.mod_base.utils.highlightTextTargets
import com.miririo.mod_main.R
import com.miririo.mod_main.databinding.ActivityLoginBinding

class LoginActivity : BaseViewMvvmActivity<ActivityLoginBinding, LoginViewModel>() {

    /**
     * 是否同意了隐私协议
     */
    private var isAgreed = false

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarMargin(mBinding.navBackIcon)
        // These two literals are also matched in the `when` below, so any change must be made in
        // both places.
        val targetArrayList =
            arrayListOf<String>(
                "《用户协议》",
                "《隐私政策》"
            )
        //设置自己处理文本点击事件
        mBinding.infoText.highlightTextTargets(
            fullText = getString(R.string.login_info),
            targets = targetArrayList,
            textColor = getColor(R.color.color_primary),
            onClick = { targetText ->
                // 打开对应的协议页面
                when (targetText) {
                    "《用户协议》" -> {
                        // Both branches route to the same H5 page, passing the agreement address
                        // under the "url" key.
                        RouterHelper.buildNavigator("/basic_module/H5Activity")
                            .withString("url", "https://api.app.example/App/Agreement/User")
                            .navigation()
                    }
                    "《隐私政策》" -> {
                        RouterHelper.buildNavigator("/basic_module/H5Activity")
                            .withString("url", "https://api.app.example/App/Agreement/Privacy")
                            .navigation()
                    }
                }
            }
        )
    }

    override fun initData() {

    }

    /**
     * 点击事件的本地处理
     */
    override fun initListener() {

        // 同意协议勾选点击事件
        mBinding.agreementIcon.click {
            // Flips the flag and mirrors it on the icon's selected state, so the visual tick and
            // the check in the send-code handler stay in step.
            isAgreed = !isAgreed
            mBinding.agreementIcon.isSelected = isAgreed
        }

        // 返回按钮点击事件
        mBinding.navBackIcon.click {
            // Goes through the dispatcher so any registered back callbacks run before the screen
            // is closed.
            onBackPressedDispatcher.onBackPressed()
        }
        // 获取验证码点击事件
        mBinding.sendSmsCodeText.click {
            val accountNumber = mBinding.accountInput.text.toString()
            // Only an empty field is rejected; the number's format is not checked here.
            if (TextUtils.isEmpty(accountNumber)) {
                ToastUtil.showToast("请输入手机号")
                return@click
            }
            // The agreement is checked after the phone number, so an empty number always produces
            // the phone prompt first.
            if (!isAgreed) {
                showToast("请先阅读并同意隐私协议")
                return@click
            }
            SoftKeyboardUtil.hideKeyboard(this)
            // 获取短信验证码
            viewModel.sendSmsCode(accountNumber)

        }

        // 观察倒计时
        viewModel.countdownLiveData.observe(this) { timeLeft ->
            if (timeLeft == 0) {
                mBinding.sendSmsCodeText.text = "获取验证码"
                mBinding.sendSmsCodeText.isEnabled = true
            } else {
                // Any non-zero value, e.g. 42, shows "重新获取(42s)" and disables the button, blocking
                // repeat requests until the view model emits 0.
                mBinding.sendSmsCodeText.text = "重新获取($timeLeft" + "s)"
                mBinding.sendSmsCodeText.isEnabled = false
            }
        }

        // 登录按钮点击事件
        mBinding.loginButton.click {
            val accountNumber = mBinding.accountInput.text.toString()
            val smsCode = mBinding.smsCodeInput.text.toString()
            if (TextUtils.isEmpty(accountNumber)) {
                ToastUtil.showToast("请输入手机号")
                return@click
            }
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showToast("请输入验证码")
                return@click
            }
            // Hides the keyboard before the request; the success observer below then closes the
            // screen through the same back dispatcher.
            SoftKeyboardUtil.hideKeyboard(this)
            // 登录
            viewModel.login(accountNumber, smsCode)
        }
        // 订阅登录成功事件
        viewModel.loginSuccess.observe(this) { success ->
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
