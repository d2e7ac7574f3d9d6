/*
 * Checks that setYuanPrice and setPercentPrice render the amount with its sign and shrink only the
 * sign with a RelativeSizeSpan.
 */
package com.evvirio.base.utils

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringExtTest {

    /**
     * Lists each RelativeSizeSpan as start, end and scale, sorted by start so the order returned
     * by getSpans doesn't matter.
     */
    private fun spans(view: TextView): List<Triple<Int, Int, Float>> {
        val text = view.text as Spanned
        return text.getSpans(0, text.length, RelativeSizeSpan::class.java)
            .map { Triple(text.getSpanStart(it), text.getSpanEnd(it), it.sizeChange) }
            .sortedBy { it.first }
    }

    @Test
    fun priceTextsShrinkOnlyTheSign() {
        val view = TextView(RuntimeEnvironment.getApplication())
        view.setYuanPrice("12.5")
        assertEquals("¥12.5", view.text.toString())
        // The sign covers 0..1 at 0.6 of the size; the digits cover 1..5 at full size.
        assertEquals(listOf(Triple(0, 1, 0.6f), Triple(1, 5, 1f)), spans(view))

        view.setPercentPrice("12.5")
        assertEquals("12.5%", view.text.toString())
        // For percent the sign comes last, at 4..5, with the digits at full size before it.
        assertEquals(listOf(Triple(0, 4, 1f), Triple(4, 5, 0.6f)), spans(view))
    }
}
