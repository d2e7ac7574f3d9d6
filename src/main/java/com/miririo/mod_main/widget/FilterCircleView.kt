/*
 * Draws one stroked circle in the primary color, as large as the view's shorter side allows.
 */
package com.miririo.mod_main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.miririo.mod_main.R

/** The ring drawn around the scan progress in the scan header. */
class FilterCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.color_primary)
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the path, so half its width is taken off each side. For
        // example, a 100px square at density 2 has a 12px stroke and radius 44, so the outer edge
        // sits 50px from the centre.
        val radius = (minOf(width, height) - paint.strokeWidth) / 2
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
