/*
 * Wraps PopupWindow around a ViewBinding inflated at construction and sized from the constructor
 * arguments. The init block installs the binding root as content, lets outside touches dismiss the
 * popup and sets a transparent background. showBelow measures the content and drops the popup
 * under an anchor.
 */
package com.miririo.mod_main.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding

/**
 * Popup 基类，封装公共逻辑并支持自定义宽高
 *
 * @param activity Activity 用于加载布局
 * @param inflate 布局加载逻辑
 * @param width 弹窗宽度（默认 ViewGroup.LayoutParams.MATCH_PARENT）
 * @param height 弹窗高度（默认 ViewGroup.LayoutParams.WRAP_CONTENT）
 */
abstract class BasePopupWindow<VB : ViewBinding>(
    activity: Activity,
    inflate: (LayoutInflater) -> VB,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : PopupWindow(width, height) {

    /**
     * This is declared above init because Kotlin runs initializers in textual order, so the
     * binding exists when init reads it.
     */
    val binding = inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 设置点击根布局时关闭弹窗
     */
    fun setupDismissOnClick() {
        // Any click on the root that no child consumes dismisses the popup, and calling this again
        // replaces the listener.
        binding.root.setOnClickListener { dismiss() }
    }

    /**
     * 在锚点 View 下方显示弹窗
     */
    fun showBelow(anchor: View, xOffset: Int = 0, yOffset: Int = 0) {
        // Measuring with UNSPECIFIED gives the root's natural size in measuredWidth and
        // measuredHeight before the popup is shown.
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The offsets are relative to the anchor's bottom-left corner.
        showAsDropDown(anchor, xOffset, yOffset)
    }
}
