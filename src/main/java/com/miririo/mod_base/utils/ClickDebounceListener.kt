/*
 * Wraps a click action so each click launches a main-thread coroutine that runs it, then ignores
 * later clicks until delayMillis has passed.
 */
package com.miririo.mod_base.utils

import android.view.View
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClickDebounceListener(
    private val target: View,
    private val delayMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    private var busy = false
    override fun onClick(v: View) {
        MainScope().launch {
            if (busy) return@launch
            // Passes the stored target, not the clicked view v.
            action(target)
            busy = true
            delay(delayMillis)
            busy = false
        }
    }
}
