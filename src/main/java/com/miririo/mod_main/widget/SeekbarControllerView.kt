/*
 * Inflates a seek bar with a text on each side into this LinearLayout and sets them from XML
 * attributes. Progress changes are forwarded to a single OnSeekChangeListener, and the setters
 * change the parts afterwards.
 */
package com.miririo.mod_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.miririo.mod_main.R

/**
 * A seek bar between two texts (played time left, length right). Attributes: scv_leftText,
 * scv_rightText, scv_max, scv_progress.
 */
class SeekbarControllerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val seekBar: SeekBar
    private val leftText: TextView
    private val rightText: TextView
    private var listener: OnSeekChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_seekbar_controller, this, true)
        // The seek bar is found by position, so it must stay the second child of
        // custom_seekbar_controller.
        seekBar = getChildAt(1) as SeekBar
        leftText = findViewById<TextView>(R.id.tvLeftText)!!
        rightText = findViewById<TextView>(R.id.tvRightText)!!
        context.obtainStyledAttributes(attrs, R.styleable.SeekbarControllerView).apply {
            // An attribute left out gives a null string, which shows as empty text.
            leftText.text = getString(R.styleable.SeekbarControllerView_scv_leftText)
            rightText.text = getString(R.styleable.SeekbarControllerView_scv_rightText)
            // The max is set before the progress because progress is clamped to the current max.
            // With max 200 and progress 150, setting progress first would clamp it to the default
            // 100.
            seekBar.max = getInt(R.styleable.SeekbarControllerView_scv_max, 100)
            seekBar.progress = getInt(R.styleable.SeekbarControllerView_scv_progress, 0)
            recycle()
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser lets the listener tell a drag apart from a call to setProgress.
                listener?.onProgressChanged(progress, fromUser)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    fun setMax(max: Int) {
        seekBar.max = max
    }

    fun setProgress(progress: Int) {
        seekBar.progress = progress
    }

    fun setLeftText(text: String) {
        leftText.text = text
    }

    fun setRightText(text: String) {
        rightText.text = text
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    fun setOnSeekChangeListener(listener: OnSeekChangeListener) {
        this.listener = listener
    }

    interface OnSeekChangeListener {
        fun onProgressChanged(progress: Int, fromUser: Boolean)
    }
}
