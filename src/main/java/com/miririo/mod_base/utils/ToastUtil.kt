/*
 * Shows short toasts through the application context, so they work from any screen or ViewModel
 * without an activity.
 */
package com.miririo.mod_base.utils

import android.widget.Toast
import com.miririo.mod_base.base.app.BaseApplication

object ToastUtil {
    /** Shows a short toast; an empty message shows nothing. */
    @JvmStatic
    fun showToast(msg: String) {
        if (msg.isEmpty()) return
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show()
    }
}
