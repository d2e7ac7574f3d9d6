/*
 * Reads the ctv_ attributes at construction, sets a bold typeface when asked, and builds a
 * GradientDrawable background from them. A built drawable replaces any background set in XML.
 */
package com.miririo.mod_base.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.miririo.mod_base.R

/**
 * 说明:背景带圆角、描边或渐变的TextView；背景只在设置了颜色、描边或渐变时生成
 */
class CommonTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CommonTextView).apply {
            val corner = getDimension(R.styleable.CommonTextView_ctv_corner, 0f)
            // Each corner falls back to ctv_corner, so one attribute rounds all four corners and a
            // corner-specific one overrides just its own.
            val topLeft = getDimension(R.styleable.CommonTextView_ctv_cornerTopLeft, corner)
            val topRight = getDimension(R.styleable.CommonTextView_ctv_cornerTopRight, corner)
            val bottomRight = getDimension(R.styleable.CommonTextView_ctv_cornerBottomRight, corner)
            val bottomLeft = getDimension(R.styleable.CommonTextView_ctv_cornerBottomLeft, corner)
            val strokeWidth = getDimension(R.styleable.CommonTextView_ctv_strokeWidth, 0f)
            val isGradient = getBoolean(R.styleable.CommonTextView_ctv_isGradient, false)
            // Bold here replaces the typeface, unlike MediumBoldTextView, which sets fake bold on
            // the paint.
            if (getBoolean(R.styleable.CommonTextView_ctv_bold, false)) typeface = Typeface.DEFAULT_BOLD
            // Corner radii alone, with no colour, stroke or gradient, build nothing and keep the
            // XML background.
            if (hasValue(R.styleable.CommonTextView_ctv_bgColor) || strokeWidth > 0 || isGradient) {
                background = GradientDrawable().apply {
                    // cornerRadii takes an x and a y radius for each corner, clockwise from
                    // top-left, so each value appears twice.
                    cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
                    if (isGradient) {
                        colors = intArrayOf(
                            getColor(R.styleable.CommonTextView_ctv_startColor, Color.TRANSPARENT),
                            getColor(R.styleable.CommonTextView_ctv_endColor, Color.TRANSPARENT)
                        )
                        // The angle is taken modulo 360, and only exact multiples of 90 pick a
                        // direction: 450 gives 90 (bottom to top), while 45 falls back to left to
                        // right.
                        orientation = when (getInt(R.styleable.CommonTextView_ctv_angle, 0) % 360) {
                            90 -> GradientDrawable.Orientation.BOTTOM_TOP
                            180 -> GradientDrawable.Orientation.RIGHT_LEFT
                            270 -> GradientDrawable.Orientation.TOP_BOTTOM
                            else -> GradientDrawable.Orientation.LEFT_RIGHT
                        }
                    } else {
                        setColor(getColor(R.styleable.CommonTextView_ctv_bgColor, Color.TRANSPARENT))
                    }
                    // A dash width and gap of 0 draw a solid stroke; the width is truncated to
                    // whole pixels.
                    if (strokeWidth > 0) setStroke(
                        strokeWidth.toInt(), getColor(R.styleable.CommonTextView_ctv_strokeColor, Color.BLACK),
                        getDimension(R.styleable.CommonTextView_ctv_strokeDashWidth, 0f),
                        getDimension(R.styleable.CommonTextView_ctv_strokeDashGap, 0f)
                    )
                }
            }
            // Recycled only after the drawable is built, because its getColor calls still read
            // this array.
            recycle()
        }
    }
}
