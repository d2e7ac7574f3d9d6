package com.miririo.mod_base.utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.miririo.mod_base.utils.DpAndPx

/** Spacing around each list item, in dp. */
class ltemDecoration(private val left: Int, private val right: Int, private val top: Int, private val bottom: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(
            DpAndPx.dpToPx(left.toFloat()), DpAndPx.dpToPx(top.toFloat()),
            DpAndPx.dpToPx(right.toFloat()), DpAndPx.dpToPx(bottom.toFloat())
        )
    }
}
