/*
 * Gives every list item the same four margins. RecyclerView adds the offsets around each item, so
 * the gaps of neighbours add up: bottom 8 and top 8 make 16 px between rows.
 */
package com.miririo.mod_base.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing around each list item, in pixels. */
class ItemDecoration(private val left: Int, private val right: Int, private val top: Int, private val bottom: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
