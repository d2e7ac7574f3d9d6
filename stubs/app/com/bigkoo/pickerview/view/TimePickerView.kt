// Stand-in for Android-PickerView's TimePickerView (not served): shows the builder's layout in its
// decor view, one wheel per field that setType turns on (ids year, month, day, hour, min, second),
// and hands the picked date to the listener on returnData().
package com.bigkoo.pickerview.view

import android.view.LayoutInflater
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.contrarywind.view.WheelView
import java.util.Calendar

class TimePickerView(private val builder: TimePickerBuilder) {
    private val fields = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val ids = listOf("year", "month", "day", "hour", "min", "second")
    private val wheels: List<WheelView>
    private val view: View

    init {
        val context = builder.context
        view = LayoutInflater.from(context).inflate(builder.layoutRes, builder.container, false)
        builder.customListener?.customLayout(view)
        wheels = ids.map { view.findViewById<WheelView>(context.resources.getIdentifier(it, "id", context.packageName))!! }
        wheels.forEachIndexed { i, wheel ->
            wheel.visibility = if (builder.fieldsShown[i]) View.VISIBLE else View.GONE
            wheel.setFormatter { value -> "$value${builder.labels[i]}" }
            wheel.setOnValueChangedListener { _, _, _ -> updateRanges() }
        }
        val date = builder.initialDate
        // Only the year wheel follows the start and end dates here; the library also limits months
        // and days at the ends of the range.
        wheels[0].minValue = builder.startDate?.get(Calendar.YEAR) ?: 1900
        wheels[0].maxValue = builder.endDate?.get(Calendar.YEAR) ?: 2100
        updateRanges()
        fields.forEachIndexed { i, field -> wheels[i].value = date.get(field) + if (i == 1) 1 else 0 }
        updateRanges()
    }

    /** The month and day ranges follow the year and month on the wheels. */
    private fun updateRanges() {
        val ranges = listOf(1..12, 1..picked().getActualMaximum(Calendar.DAY_OF_MONTH), 0..23, 0..59, 0..59)
        ranges.forEachIndexed { i, range ->
            wheels[i + 1].minValue = range.first
            wheels[i + 1].maxValue = range.last
        }
    }

    private fun picked(): Calendar = Calendar.getInstance().apply {
        clear()
        set(wheels[0].value, wheels[1].value - 1, 1, wheels[3].value, wheels[4].value, wheels[5].value)
        set(Calendar.DAY_OF_MONTH, minOf(wheels[2].value.coerceAtLeast(1), getActualMaximum(Calendar.DAY_OF_MONTH)))
    }

    /**
     * Empty here; in the library it sets whether the back key closes the picker.
     */
    fun setKeyBackCancelable(cancelable: Boolean) {}

    fun show() {
        builder.container?.apply { removeAllViews(); addView(view) }
    }

    fun returnData() {
        builder.listener.onTimeSelect(picked().time, null)
    }
}
