/*
 * Activity extensions that set up the window for edge-to-edge drawing and make single views follow
 * system bar insets. The window functions change decor fitting, bar colours, bar visibility and
 * window flags directly. Each view function installs one OnApplyWindowInsetsListener, so calling
 * two of them on the same view leaves only the last one active. Every listener returns the insets
 * it received, so they are not consumed there.
 */
package com.miririo.mod_base.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Activity 扩展工具库
 *
 * 提供沉浸式体验相关的扩展函数。
 *
 * ## 功能分类
 *
 * 1. 沉浸式窗口 (Edge-to-edge) ：[enableEdgeToEdge]
 * 2. 状态栏/导航栏内边距：[applyStatusBarPadding]、[applyNavigationBarPadding]
 * 3. 底部栏 margin 适配：[applyBottomInsetsAsMargin]
 * 4. 系统栏样式控制：[showSystemBars]、[setSystemBarsLightAppearance]
 * 5. 屏幕常亮与亮度：[setKeepScreenOn]、[useSystemBrightness]
 *
 * ## 与 WindowInsets 的集成
 *
 * - [applyStatusBarPadding]：保留左、右、下内边距，顶部替换为状态栏高度
 * - [applyNavigationBarPadding]：保留左、上、右内边距，替换底部为导航栏高度
 * - [applyBottomInsetsAsMargin]：保留原有 margin，追加导航栏高度（适用于使用 margin 而非 padding 的布局）
 * - [applySystemBarsPadding]：同时应用状态栏和导航栏内边距
 */

// ==========================================
// 沉浸式 (Edge-to-edge)
// ==========================================

/**
 * 启用沉浸式窗口
 *
 * 内部会自动处理以下设置：
 * - 窗口延伸到状态栏/导航栏下方
 * - 状态栏和导航栏设为透明
 * - Android P+ 允许内容延伸至刘海区域
 * - 默认隐藏系统栏（滑动可临时显示）
 */
fun Activity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
    // Short-edges cutout mode needs API 28 (P). On older versions the window keeps its default
    // cutout handling.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
    // The bars start hidden. With the swipe behaviour set next, a swipe shows them for a while
    // over the content, and then they hide again.
    insetsController.hide(WindowInsetsCompat.Type.systemBars())
    insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}

// ==========================================
// 屏幕交互与亮度
// ==========================================

/**
 * 设置屏幕常亮
 */
fun Activity.setKeepScreenOn(keepOn: Boolean) {
    if (keepOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

/**
 * 恢复使用系统默认亮度
 */
fun Activity.useSystemBrightness() {
    // BRIGHTNESS_OVERRIDE_NONE removes any per-window brightness so the system setting applies.
    // Reassigning window.attributes is what applies the change to the window.
    window.attributes = window.attributes.apply {
        screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    }
}

// ==========================================
// 系统栏样式控制
// ==========================================

/**
 * 显示系统状态栏与导航栏，并将背景设为透明
 */
fun Activity.showSystemBars() {
    // Unlike enableEdgeToEdge, this leaves the cutout mode and the bar swipe behaviour unchanged.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
    insetsController.show(WindowInsetsCompat.Type.systemBars())
    window.navigationBarColor = Color.TRANSPARENT
    window.statusBarColor = Color.TRANSPARENT
}

/**
 * 控制系统状态栏和导航栏的前景色为深色或浅色
 */
fun Activity.setSystemBarsLightAppearance(lightStatusBar: Boolean = false, lightNavigationBar: Boolean = false) {
    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
    // true gives dark bar icons for light backgrounds, and false gives light icons.
    insetsController.isAppearanceLightStatusBars = lightStatusBar
    insetsController.isAppearanceLightNavigationBars = lightNavigationBar
    // Only the navigation bar colour is reset here. The status bar colour stays as it was.
    window.navigationBarColor = Color.TRANSPARENT
}

// ==========================================
// 沉浸式适配 (WindowInsets)
// ==========================================

/**
 * 让 View 的顶部 Padding 避开沉浸式状态栏占位
 *
 * 适用于：Toolbar、顶部标题栏等需要避开状态栏的布局
 *
 * @param view 需要适配的 View
 */
fun Activity.applyStatusBarPadding(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // The top padding is replaced on each inset pass, not added to. For example, a 10px top
        // padding with a 24px status bar ends at 24px, not 34px.
        v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, v.paddingBottom)
        insets
    }
}

/**
 * 让 View 的内边距避开系统栏 (同时处理上、下、左、右)
 *
 * 适用于：需要避开刘海、状态栏，且需要适配底部手势区域的全屏布局
 *
 * @param view 需要适配的 View
 */
fun Activity.applySystemBarsPadding(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // All four paddings are overwritten with the system bar insets, so any padding set in the
        // layout is lost.
        v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)
        insets
    }
}

/**
 * 让 View 的顶部 Margin 适应状态栏高度
 *
 * 适用于：使用 Margin 而不是 Padding 来布局的顶部视图
 *
 * @param view 需要适配的 View (要求其 LayoutParams 是 MarginLayoutParams)
 */
fun Activity.applyStatusBarMargin(view: View) {
    val initialParams = view.layoutParams as? MarginLayoutParams
    // The base margin is read once, before any inset pass. Each dispatch then adds the bar height
    // to that same base instead of stacking. If the params are not MarginLayoutParams here, the
    // base is 0.
    val baseTopMargin = initialParams?.topMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // This is a hard cast, so it throws ClassCastException if the view's params are not
        // MarginLayoutParams when insets arrive.
        val params = v.layoutParams as MarginLayoutParams
        params.topMargin = baseTopMargin + statusBarHeight
        // Reassigning layoutParams requests a new layout so the new margin takes effect.
        v.layoutParams = params
        insets
    }
}

/**
 * 让 View 的内边距避开导航栏 (底部导航栏和手势区域)
 *
 * 底部 Padding 替换为导航栏高度，其余内边距保持不变
 *
 * @param view 需要适配的 View
 */
fun Activity.applyNavigationBarPadding(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Only the bottom padding changes. The current left, top and right paddings are read back
        // and kept.
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
        insets
    }
}

/**
 * 让 View 的底部 Margin 避开系统导航栏
 *
 * 适用于：不希望被导航栏遮挡的底部按钮、View 等 (通过 Margin 顶开而不是 Padding)
 *
 * @param view 需要适配的 View (要求其 LayoutParams 是 MarginLayoutParams)
 */
fun Activity.applyBottomInsetsAsMargin(view: View) {
    val initialParams = view.layoutParams as? MarginLayoutParams
    // For example, a 16px bottom margin and a 48px navigation bar give 64px. A second dispatch
    // still gives 64px, because the base stays 16.
    val baseBottomMargin = initialParams?.bottomMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val params = v.layoutParams as MarginLayoutParams
        params.bottomMargin = baseBottomMargin + bottom
        v.layoutParams = params
        insets
    }
}
