/*
 * Provides a DialogFragment base that builds its content from a subclass-supplied ViewBinding and
 * shapes the dialog window through overridable hooks. onCreateView strips the title, makes the
 * background transparent, removes dimming and applies getGravity, then creates the binding and
 * runs initView. onStart turns a bottom-sheet dialog into a full-width, bottom-anchored sliding
 * window, and onResume then sizes the window through updateLayoutSize. EventBus registration
 * follows the view lifecycle, and an externally set listener is called after each dismissal. Two
 * top-level helpers keep a view's bottom margin above the navigation bar.
 */
package com.miririo.mod_main.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.miririo.mod_base.R
import com.miririo.mod_base.utils.DpAndPx
import com.miririo.mod_base.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseDialog<T : ViewBinding> : DialogFragment() {

    // 区分平板与手机
    val isTablet: Boolean
        get() {
            // The mask extracts the size bucket from the system configuration. A NORMAL (2) screen
            // is below LARGE (3), so it counts as a phone, while XLARGE (4) counts as a tablet.
            val screenSize = Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }
    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: T
    private var dismissListener: OnDialogDismissListener? = null

    /**
     * False both before the Dialog exists and while it is hidden.
     */
    val showed: Boolean
        get() = this.dialog?.isShowing == true

    // Dialog 所在的 Window，Dialog 尚未创建时为 null
    val dialogWindow: Window?
        get() = dialog?.window

    /**
     * Called once per onCreateView, after the window setup, and its root becomes the fragment's
     * view.
     */
    abstract fun createViewBinding(): T

    // 对话框的初始化方法
    open fun initView() {}

    /**
     * updateLayoutSize in onResume runs after onStart and sets the size again, so only the gravity
     * and animation from onStart remain unless the full-screen or fixed-width hooks also ask for
     * full width.
     */
    open fun isBottomSheet(): Boolean = false

    /**
     * This gates only registration, because onDestroyView unregisters whenever the dialog is
     * registered.
     */
    open fun usesEventBus(): Boolean = false

    /**
     * 返回 Dialog 的 Gravity 属性，默认为 Gravity.CENTER。
     * 子类可重写此方法以自定义布局位置。
     */
    open fun getGravity(): Int = Gravity.CENTER

    open fun isFixedWidth(): Boolean = false

    /**
     * When this is true it takes precedence over isFixedWidth in updateLayoutSize.
     */
    open fun isFullScreen(): Boolean = false

    open fun showToast(msg: String?) {
        ToastUtil.showToast(msg!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The window is configured before the content exists, because requestFeature is accepted
        // only before the dialog's content is set.
        dialogWindow?.apply {
            requestFeature(Window.FEATURE_NO_TITLE) // 隐藏标题栏
            setBackgroundDrawable(
                ContextCompat.getDrawable(requireContext(), R.color.transparent)
            ) // 背景为透明(兼容性)
            // 设置 Gravity 属性
            val params = attributes
            params.gravity = getGravity()
            params.dimAmount = 0f // 移除遮罩层
            // Reassigning attributes pushes the edited params back to the window, since editing
            // the copy alone does not apply them.
            attributes = params
        }

        viewBinding = createViewBinding()
        if (!::viewBinding.isInitialized) throw IllegalStateException("initViewBinding() 不能返回 null")
        // initView runs after the binding is assigned but before onViewCreated, so EventBus is not
        // yet registered while it runs.
        initView()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check avoids the exception EventBus throws on a second register of the
        // same subscriber.
        if (usesEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (isBottomSheet()) {
            val dialog: Dialog? = dialog
            if (dialog?.window != null) {
                val window: Window = dialog.window!!
                // 设置 Dialog 的宽和高
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.WRAP_CONTENT

                window.setLayout(width, height)

                // 设置 Dialog 的位置
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The animation style comes from mod_main's resources, not the imported mod_base
                // R.
                window.setWindowAnimations(com.miririo.mod_main.R.style.SlideDialogAnimation)
            }
        }
    }

    // 1. 显示 Dialog
    fun showIfNotShowing(fragmentManager: FragmentManager) {
        // Calling show after the state is saved would fail when the transaction commits. The tag
        // is the class's simple name, for example "ExportResultDialog".
        if (!isAdded && !fragmentManager.isStateSaved && !showed) {
            show(fragmentManager, javaClass.simpleName)
        }
    }

    // 2. 设置 Dialog 的布局大小（宽、高）
    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the size is applied again after returning from the
        // background.
        updateLayoutSize()
    }

    /**
     * The method is public so callers can re-apply the size later, and it does nothing while no
     * window exists.
     */
    fun updateLayoutSize() {
        val window = dialogWindow ?: return

        if (isFullScreen()) {
            // 如果 Dialog 需要全屏显示
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else if (isFixedWidth()) {
            // 宽度铺满屏幕
            if (isTablet) {
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        } else {
            // 默认宽度为 375 或 300 dp
            val widthDp = if (isTablet) 375f else 300f
            window.setLayout(DpAndPx.systemDpToPx(widthDp), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * 接口定义，用于监听 Dialog 消失事件。
     */
    interface OnDialogDismissListener {
        fun onDismiss()
    }

    /**
     * 设置 Dialog 消失事件监听器。
     *
     * @param listener 监听器实例。
     */
    fun setOnDialogDismissListener(listener: OnDialogDismissListener?) {
        this.dismissListener = listener
    }

    /**
     * 重写 Dialog 的 onDismiss，触发监听器的回调。
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the fragment's own dismiss handling and fires for any dismissal,
        // including back presses and outside touches.
        dismissListener?.onDismiss()
    }
}

/**
 * The margin is captured once, so repeated inset dispatches do not add up: with a base of 16 px
 * and a 48 px bar, every pass gives 64. If the view has no margin params yet, the base is 0.
 */
fun DialogFragment.applyBottomInsets(view: View) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    val initialBottomMargin = params?.bottomMargin ?: 0

    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        return@setOnApplyWindowInsetsListener applyNavigationBarMargin(initialBottomMargin, v, insets)
    }
}

/**
 * The view's layoutParams must be MarginLayoutParams, or the cast throws. The insets are returned
 * unconsumed, so they still reach children.
 */
fun applyNavigationBarMargin(
    initialBottomMargin: Int,
    v: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // 获取底部导航栏高度
    val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

    // 修改底部外边距
    val marginParams = v.layoutParams as ViewGroup.MarginLayoutParams
    marginParams.bottomMargin = initialBottomMargin + bottomInset
    // Reassigning layoutParams triggers a new layout with the updated margin.
    v.layoutParams = marginParams

    return insets
}
