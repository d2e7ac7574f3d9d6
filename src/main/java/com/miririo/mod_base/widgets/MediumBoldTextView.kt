/*
 * Sets fake bold on the paint, which thickens the strokes of the current font at draw time instead
 * of switching to a bold typeface.
 */
package com.miririo.mod_base.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView whose text is drawn medium bold. */
class MediumBoldTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        paint.isFakeBoldText = true
    }
}
