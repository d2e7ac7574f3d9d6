/*
 * Hides the soft keyboard of the activity's focused window with utilcode's KeyboardUtils.
 */
package com.miririo.mod_base.utils

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

object SoftKeyboardUtil {
    fun hideKeyboard(activity: Activity) = KeyboardUtils.hideSoftInput(activity)
}
