/*
 * Image view that clips its picture to a rounded rectangle and can draw a solid or dashed border
 * over it. Radii and stroke values are read from XML attributes once in init. After that only the
 * stroke can change, through setStroke, which rebuilds the paint and requests a redraw. Each
 * onDraw builds the corner radii, clips the canvas and lets the base class draw the image. It then
 * strokes the same rounded shape, inset by half the stroke width.
 */
package com.miririo.mod_base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.miririo.mod_base.R

import kotlin.jvm.JvmOverloads

/**
 * 说明:带有圆角，线条的ImageView
 */
class CommonImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Reused on every draw so that clipping does not allocate a new Path and rectangle each frame.
     */
    private val clipPath = Path()
    private val bounds = RectF()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 属性
    private var cornerRadius = 0F
    /**
     * Per-corner radii apply only when cornerRadius is zero or less; a positive cornerRadius
     * overrides all four.
     */
    private var cornerTopLeft = 0F
    private var cornerTopRight = 0F
    private var cornerBottomRight = 0F
    private var cornerBottomLeft = 0F
    /**
     * A stroke width of zero or less means no border is drawn.
     */
    private var strokeWidth = 0F
    private var strokeColor = Color.BLACK
    private var strokeDashWidth = 0F
    private var strokeDashGap = 0F

    init {
        // 获取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.CommonImageView).apply {
            cornerRadius = getDimension(R.styleable.CommonImageView_civ_corner, 0f)
            cornerTopLeft = getDimension(R.styleable.CommonImageView_civ_cornerTopLeft, 0f)
            cornerTopRight = getDimension(R.styleable.CommonImageView_civ_cornerTopRight, 0f)
            cornerBottomRight = getDimension(R.styleable.CommonImageView_civ_cornerBottomRight, 0f)
            cornerBottomLeft = getDimension(R.styleable.CommonImageView_civ_cornerBottomLeft, 0f)
            strokeWidth = getDimension(R.styleable.CommonImageView_civ_strokeWidth, 0f)
            strokeColor = getColor(R.styleable.CommonImageView_civ_strokeColor, Color.BLACK)
            strokeDashWidth = getDimension(R.styleable.CommonImageView_civ_strokeDashWidth, 0f) // 获取虚线长度
            strokeDashGap = getDimension(R.styleable.CommonImageView_civ_strokeDashGap, 0f) // 获取虚线间隔
            recycle()
        }

        // 初始化描边画笔
        updatePaint()
    }

    // 虚线效果
    private val pathEffect: PathEffect?
        get() {
            var dashPathEffect: PathEffect? = null
            // A dash needs both a positive length and a positive gap. With dash 6 and gap 4 the
            // border alternates 6 px drawn and 4 px blank. If either is zero, the null effect
            // gives a solid line.
            if (strokeDashWidth > 0 && strokeDashGap > 0) {
                dashPathEffect = DashPathEffect(floatArrayOf(strokeDashWidth, strokeDashGap), 0f)
            }
            return dashPathEffect
        }

    /**
     * Copies the stroke fields into strokePaint; it has to run after any of them change, since
     * onDraw only reads the paint.
     */
    fun updatePaint() {
        strokePaint.apply {
            style = Paint.Style.STROKE
            color = strokeColor
            // The this@CommonImageView qualifier is needed because Paint has its own strokeWidth
            // and pathEffect; without it each would be assigned to itself.
            strokeWidth = this@CommonImageView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            pathEffect = this@CommonImageView.pathEffect
        }
    }

    // 提供外部动态设置描边属性的方法
    fun setStroke(
        strokeWidth: Float, strokeColor: Int, strokeDashWidth: Float = 0f, strokeDashGap: Float = 0f
    ) {
        this.strokeWidth = strokeWidth
        this.strokeColor = strokeColor
        this.strokeDashWidth = strokeDashWidth
        this.strokeDashGap = strokeDashGap
        updatePaint()
        invalidate() // 触发重绘
    }

    override fun onDraw(canvas: Canvas) {
        // 圆角处理
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        // Path radii take eight values, an x and y pair per corner, clockwise from top-left. With
        // cornerRadius 0 and cornerTopLeft 12 the array is 12, 12 followed by six zeros.
        val radii = if (cornerRadius > 0) {
            floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
        } else {
            floatArrayOf(
                cornerTopLeft,
                cornerTopLeft,
                cornerTopRight,
                cornerTopRight,
                cornerBottomRight,
                cornerBottomRight,
                cornerBottomLeft,
                cornerBottomLeft
            )
        }
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
        // Clipping before super.onDraw keeps the image inside the rounded shape.
        canvas.clipPath(clipPath)

        // 绘制图片内容
        super.onDraw(canvas)

        // 绘制描边
        if (strokeWidth > 0) {
            // A stroke is centred on its path, so the border rectangle is inset by half the width
            // to keep the whole line inside the view. A width of 4 on a 100 by 100 view gives the
            // rectangle 2, 2, 98, 98.
            val halfStroke = strokeWidth / 2
            val strokeBounds =
                RectF(halfStroke, halfStroke, width - halfStroke, height - halfStroke)
            val strokePath = Path().apply {
                addRoundRect(strokeBounds, radii, Path.Direction.CW)
            }
            canvas.drawPath(strokePath, strokePaint)
        }
    }
}
