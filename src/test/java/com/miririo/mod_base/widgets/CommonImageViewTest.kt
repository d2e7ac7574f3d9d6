/*
 * Checks that CommonImageView reads its corner and stroke attributes into private fields, which
 * the test reads back by reflection.
 */
package com.miririo.mod_base.widgets

import com.miririo.mod_base.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class CommonImageViewTest {
    /**
     * Reads a private field of the view by name, whatever its type.
     */
    private fun CommonImageView.field(name: String) =
        CommonImageView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun readsItsCornerAndStrokeAttributes() {
        // Values are given in px so they convert one to one: 8px becomes 8f.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.civ_corner, "8px")
            .addAttribute(R.attr.civ_cornerTopLeft, "3px")
            .addAttribute(R.attr.civ_strokeWidth, "2px")
            .addAttribute(R.attr.civ_strokeColor, "#FF00FF00")
            .addAttribute(R.attr.civ_strokeDashWidth, "5px")
            .build()
        val view = CommonImageView(TestApp.app, attrs)
        assertEquals(8f, view.field("cornerRadius"))
        assertEquals(3f, view.field("cornerTopLeft"))
        // The general corner is not copied into per-corner fields; bottom-right, left unset, stays
        // 0.
        assertEquals(0f, view.field("cornerBottomRight"))
        assertEquals(2f, view.field("strokeWidth"))
        assertEquals(0xFF00FF00.toInt(), view.field("strokeColor"))
        assertEquals(5f, view.field("strokeDashWidth"))
        // The dash gap, not given, defaults to 0.
        assertEquals(0f, view.field("strokeDashGap"))
    }
}
