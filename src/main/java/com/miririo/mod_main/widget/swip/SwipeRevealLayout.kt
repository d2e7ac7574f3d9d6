/*
 * Moves the main view with a ViewDragHelper between its closed position, left 0, and openLeft,
 * which depends on dragEdge. A drag is clamped to that range. On release, a fast fling or a
 * position past half decides whether moveTo opens or closes, and moveTo either animates through
 * computeScroll or jumps at once. onLayout puts the behind view against the drag edge and
 * reapplies the open offset, so isOpened holds across layouts.
 */
package com.miririo.mod_main.widget.swip

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import com.miririo.mod_main.R
import kotlin.math.abs

/**
 * A row whose last child (the main view) slides sideways to uncover the first child behind it, on
 * the side given by dragEdge. Attributes: dragEdge (left / right), flingVelocity (dp per second that
 * opens or closes at once), minDistRequestDisallowParent (dp of drag before the parent may no longer
 * scroll), mode (normal: the view behind stays put; same_level: it moves along).
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var dragEdge = DRAG_EDGE_RIGHT
    /**
     * Read as dp per second and multiplied by the density when a drag ends.
     */
    private var flingVelocity = 300
    private var minDistRequestDisallowParent = 0
    private var mode = MODE_NORMAL

    var isOpened = false
        private set

    /** Told whenever the row settles open (true) or closed (false). */
    var onStateChanged: ((Boolean) -> Unit)? = null

    private val mainView get() = getChildAt(childCount - 1)
    private val secondaryView get() = getChildAt(0)
    /**
     * With dragEdge right and a 200px behind view, openLeft is -200, so the main view slides left
     * by the full width.
     */
    private val openLeft get() = if (dragEdge == DRAG_EDGE_LEFT) secondaryView.width else -secondaryView.width

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child == mainView

        override fun getViewHorizontalDragRange(child: View) = secondaryView.width

        // The bounds are sorted because openLeft may be negative: for -200, the main view stays
        // within -200..0.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(minOf(0, openLeft), maxOf(0, openLeft))

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // In same_level mode the behind view moves by the same dx, so the two stay side by
            // side.
            if (mode == MODE_SAME_LEVEL) secondaryView.offsetLeftAndRight(dx)
            // Once the main view is at least that many pixels from closed, the parent stops
            // intercepting. With the default of 0 this happens on the first move.
            if (abs(left) >= minDistRequestDisallowParent) parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // The sign is flipped so that a positive value always means moving towards open,
            // whichever the edge.
            val towardsOpen = if (dragEdge == DRAG_EDGE_LEFT) xvel else -xvel
            val open = when {
                // At density 3 the default 300 becomes 900px/s, so a release at 1000px/s towards
                // open opens the row. Slower releases go by position: left -120 with a 200px
                // behind view is past half and opens.
                towardsOpen > flingVelocity * resources.displayMetrics.density -> true
                -towardsOpen > flingVelocity * resources.displayMetrics.density -> false
                else -> abs(releasedChild.left) > secondaryView.width / 2
            }
            if (open) open(true) else close(true)
        }
    })

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout).apply {
            dragEdge = getInt(R.styleable.SwipeRevealLayout_dragEdge, DRAG_EDGE_RIGHT)
            flingVelocity = getInt(R.styleable.SwipeRevealLayout_flingVelocity, 300)
            minDistRequestDisallowParent = getDimensionPixelSize(R.styleable.SwipeRevealLayout_minDistRequestDisallowParent, 0)
            mode = getInt(R.styleable.SwipeRevealLayout_mode, MODE_NORMAL)
            recycle()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val secondary = secondaryView
        // The base layout stacks children at the left, so the behind view is moved to the right
        // edge when dragging from the right.
        val secondaryLeft = if (dragEdge == DRAG_EDGE_LEFT) 0 else width - secondary.measuredWidth
        secondary.layout(secondaryLeft, secondary.top, secondaryLeft + secondary.measuredWidth, secondary.bottom)
        // Layout puts the main view back at 0, so an open row is shifted again to stay open.
        if (isOpened) mainView.offsetLeftAndRight(openLeft)
    }

    fun open(animate: Boolean) = moveTo(true, animate)

    fun close(animate: Boolean) = moveTo(false, animate)

    private fun moveTo(open: Boolean, animate: Boolean) {
        val target = if (open) openLeft else 0
        // smoothSlideViewTo returns false when the view is already at the target; the offset below
        // is then zero.
        if (animate && dragHelper.smoothSlideViewTo(mainView, target, mainView.top)) {
            postInvalidateOnAnimation()
        } else {
            mainView.offsetLeftAndRight(target - mainView.left)
        }
        // The state and callback change as the move starts, and only when the state differs.
        if (isOpened != open) {
            isOpened = open
            onStateChanged?.invoke(open)
        }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here once the helper has taken it.
        return true
    }

    companion object {
        const val DRAG_EDGE_LEFT = 1
        const val DRAG_EDGE_RIGHT = 2
        const val MODE_NORMAL = 0
        const val MODE_SAME_LEVEL = 1
    }
}
