/*
 * Shows a full-screen, centered consent dialog that the user cannot cancel. Its notice text has
 * two highlighted link phrases, and it has accept and refuse buttons. onCreateDialog lets the
 * window draw under the status bar and hides the navigation bar, so initView pushes the top image
 * down by the status-bar height. Tapping a link phrase opens an in-app web page chosen by that
 * phrase. Button taps are reported to listener, which callers set after newInstance and before the
 * user clicks.
 */
package com.miririo.mod_main.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.blankj.utilcode.util.ColorUtils
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.utils.highlightTextTargets
import com.miririo.mod_main.R
import com.miririo.mod_main.databinding.DialogAgreeBinding

class AgreeDialog : BaseDialog<DialogAgreeBinding>() {

    /**
     * Receives the button results; when it is null, clicks still run but nothing is notified.
     */
    var listener: OnButtonClickListener? = null

    companion object {
        fun newInstance(): AgreeDialog {
            val args = Bundle().apply {

            }
            return AgreeDialog().apply {
                arguments = args
            }
        }
    }

    interface OnButtonClickListener {
        fun onAccept()

        fun onRefuse()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun createViewBinding(): DialogAgreeBinding {
        return DialogAgreeBinding.inflate(layoutInflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With decor fitting turned off, content sits under the status bar, and
        // setTopInsetListener adds that height back for the top image.
        dialog.window?.apply {
            // 内容延伸到系统栏下方
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val insetsController = WindowCompat.getInsetsController(this, decorView)
            // 设置行为
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            // 显示状态栏，隐藏导航栏
            insetsController.show(WindowInsetsCompat.Type.statusBars())
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
            // 设置状态栏和导航栏文字颜色
            // 状态栏深色图标，导航栏浅色图标
            insetsController.isAppearanceLightStatusBars = true
            insetsController.isAppearanceLightNavigationBars = false
        }
        return dialog
    }


    override fun initView() {
        // 处理顶部图片
        setTopInsetListener(viewBinding.topImage)
        // 禁止取消弹窗
        setCancelable(false)
        // 设置用户协议、隐私政策的超链接
        setupAgreementText()
        setupButtonListeners()
    }

    /**
     * Maps a tapped phrase to its agreement page and opens it through the H5 route, with the page
     * address as the url extra. Any other text falls through and does nothing, so these phrases
     * must match the targets in setupAgreementText exactly.
     */
    private fun handleAgreementLinkClick(targetText: String) {
        when (targetText) {
            "《用户协议》" -> {
                RouterHelper.buildNavigator("/basic_module/H5Activity")
                    .withString("url", "https://api.host.example/App/Agreement/User")
                    .navigation()
            }
            "《隐私政策》" -> {
                RouterHelper.buildNavigator("/basic_module/H5Activity")
                    .withString("url", "https://api.host.example/App/Agreement/Privacy")
                    .navigation()
            }
        }
    }

    /**
     * 根据状态栏高度设置顶部图片的上外边距
     */
    fun setTopInsetListener(topImage: View) {
        // Captured once, so every inset pass starts from the layout's own margin instead of adding
        // the status bar again. For example, a 16px margin and a 24px status bar give 40px on
        // every pass. Without margin params it starts from 0.
        val originalMargin =
            (topImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(
            topImage,
        ) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = originalMargin + statusBarInsets.top
            }.also { view.layoutParams = it }
            // The insets are returned unconsumed so other views still receive them.
            insets
        }
    }

    /**
     * 设置超链接跳转
     */
    fun setupAgreementText() {
        viewBinding.noticeContentText.highlightTextTargets(
            fullText = getString(R.string.agree_info),
            targets = listOf("《用户协议》", "《隐私政策》"),
            textColor = ColorUtils.getColor(R.color.color_primary),
            onClick = { targetText ->
                handleAgreementLinkClick(targetText)
            },
        )
    }

    /**
     * 设置按钮点击监听
     */
    private fun setupButtonListeners() {
        // Dismisses before notifying, so the listener runs with the dialog already closing.
        viewBinding.agreeText.setOnClickListener {
            dismiss()
            listener?.onAccept()
        }
        // Unlike accept, refuse does not dismiss, and the dialog is not cancelable, so it stays
        // shown unless the listener closes it.
        viewBinding.unAgreeText.setOnClickListener {
            listener?.onRefuse()
        }
    }

}
