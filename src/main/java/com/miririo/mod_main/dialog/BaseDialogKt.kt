package com.miririo.mod_main.dialog

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun androidx.fragment.app.DialogFragment.applyBottomInsets(view: View) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    // The margin is captured once, so repeated inset passes add to the original margin instead of
    // piling up. It is 0 when the params are not margin params.
    val initialBottomMargin = params?.bottomMargin ?: 0

    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        return@setOnApplyWindowInsetsListener applyNavigationBarMargin(initialBottomMargin, v, insets)
    }
}

/**
 * v must have MarginLayoutParams; otherwise the cast throws ClassCastException.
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
    v.layoutParams = marginParams

    // The insets are returned unconsumed, so child views still receive them.
    return insets
}
