/*
 * Checks that ClickDebounceListener drops clicks that come within 600ms of the last accepted one.
 */
package com.miririo.mod_base.utils

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class ClickDebounceListenerTest {
    @Test
    fun clicksWithinTheIntervalAreDropped() {
        val view = View(TestApp.app)
        var clicks = 0
        view.setOnClickListener(ClickDebounceListener(view, 600L) { clicks++ })
        view.performClick()
        TestApp.pass(1)
        view.performClick()
        TestApp.pass(300)
        view.performClick()
        TestApp.pass(1)
        assertEquals(1, clicks)
        TestApp.pass(400)
        // At 702ms this click counts. The window runs from the accepted click at 0, not from the
        // dropped one at 301, which was only 401ms earlier.
        view.performClick()
        TestApp.pass(1)
        assertEquals(2, clicks)
    }
}
