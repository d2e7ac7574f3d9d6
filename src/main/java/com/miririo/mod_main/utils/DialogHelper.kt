/*
 * Builds and shows two-button confirmation dialogs on a CommonDialog. Each function creates a
 * fresh dialog, sets its message, button labels and click handlers inside apply, then hands it to
 * showIfNotShowing with the caller's FragmentManager. Positive callbacks receive the dialog
 * itself, so closing it after the action is left to the caller.
 */
package com.miririo.mod_main.utils

import androidx.fragment.app.FragmentManager
import com.miririo.mod_base.widgets.dialog.common.CommonDialog

object DialogHelper {
    fun showConfirm(
        fragmentManager: FragmentManager,
        content: String,
        onPositive: (CommonDialog) -> Unit
    ) {
        CommonDialog().apply {
            setContent(content)
            setNegativeText("取消")
            setPositiveText("确定")
            // The negative button only dismisses here; the caller is not told that the user
            // cancelled.
            setOnNegativeClick { dismiss() }
            setOnPositiveClick { onPositive(this) }
        }.showIfNotShowing(fragmentManager)
    }

    fun showConfirmWithNegative(
        fragmentManager: FragmentManager,
        content: String,
        onNegative: (CommonDialog) -> Unit,
        onPositive: (CommonDialog) -> Unit
    ) {
        CommonDialog().apply {
            setContent(content)
            setNegativeText("取消")
            setPositiveText("确定")
            // Unlike showConfirm, the negative button does not dismiss on its own; onNegative gets
            // the dialog and must close it.
            setOnNegativeClick { onNegative(this) }
            setOnPositiveClick { onPositive(this) }
        }.showIfNotShowing(fragmentManager)
    }

    /**
     * Two actions to choose from: the negative button runs [onFirst], the positive one [onSecond].
     */
    fun showTwoChoice(
        fragmentManager: FragmentManager,
        content: String,
        onFirst: (CommonDialog) -> Unit,
        onSecond: (CommonDialog) -> Unit
    ) = showConfirmWithNegative(fragmentManager, content, onFirst, onSecond)

    /**
     * The message is fixed, so only the positive action varies between callers.
     */
    fun showExitConfirm(fragmentManager: FragmentManager, onPositive: (CommonDialog) -> Unit) {
        CommonDialog().apply {
            setContent("退出后再进来需要重新扫描，是否退出？")
            setNegativeText("取消")
            setPositiveText("确定")
            setOnNegativeClick { dismiss() }
            setOnPositiveClick { onPositive(this) }
        }.showIfNotShowing(fragmentManager)
    }

    /**
     * Same shape as showConfirm, but the message has a default and the positive button carries a
     * delete label instead of the generic confirm label.
     */
    fun showDeleteConfirm(
        fragmentManager: FragmentManager,
        content: String = "是否彻底删除此图片",
        onPositive: (CommonDialog) -> Unit
    ) {
        CommonDialog().apply {
            setContent(content)
            setNegativeText("取消")
            setPositiveText("删除")
            setOnNegativeClick { dismiss() }
            setOnPositiveClick { onPositive(this) }
        }.showIfNotShowing(fragmentManager)
    }
}
