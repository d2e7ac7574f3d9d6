// Stand-in for Android-PickerView's WheelView (not served): a wheel of numbers on Android's NumberPicker.
package com.contrarywind.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * Unlike the library's adapter-driven WheelView, values are NumberPicker ints.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    enum class DividerType { FILL, WRAP, CIRCLE }
}
