// Stand-in for PhotoView (not served): an ImageView that shows the whole image and zooms it with a
// pinch (1x to 4x) or a double tap (1x / 2x).
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var scale = 1f
        private set

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor)
            return true
        }
    })
    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // The library steps through 1x, 1.75x and 3x by default.
            zoomTo(if (scale > 1f) 1f else 2f)
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun zoomTo(newScale: Float) {
        scale = newScale.coerceIn(1f, 4f)
        // Scales the view itself; the library moves the image matrix and allows panning.
        scaleX = scale
        scaleY = scale
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        return true
    }
}
