// Stand-in for Android-PickerView's TimePickerBuilder (not served): collects what the time picker
// shows. Colours, sizes and the divider only style the real library's wheels and are taken as given.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.ViewGroup
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import java.util.Calendar

class TimePickerBuilder(val context: Context, val listener: OnTimeSelectListener) {
    var layoutRes = 0
    var customListener: CustomListener? = null
    var fieldsShown = booleanArrayOf(true, true, true, false, false, false)
    var labels = arrayOf("", "", "", "", "", "")
    var initialDate: Calendar = Calendar.getInstance()
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var container: ViewGroup? = null

    fun setLayoutRes(res: Int, listener: CustomListener) = apply { layoutRes = res; customListener = listener }
    fun setType(type: BooleanArray) = apply { fieldsShown = type }
    fun setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String) =
        apply { labels = arrayOf(year, month, day, hours, mins, seconds) }
    fun setDate(date: Calendar) = apply { initialDate = date }
    fun setRangDate(startDate: Calendar, endDate: Calendar) = apply { this.startDate = startDate; this.endDate = endDate }
    fun setDecorView(decorView: ViewGroup) = apply { container = decorView }
    fun setDividerColor(color: Int) = this
    fun setDividerType(type: WheelView.DividerType) = this
    fun setContentTextSize(size: Int) = this
    fun setTitleBgColor(color: Int) = this
    fun setBgColor(color: Int) = this
    fun setTextColorCenter(color: Int) = this
    fun setTextColorOut(color: Int) = this
    fun isCenterLabel(centerLabel: Boolean) = this
    /**
     * Ignored here, whereas the library's isDialog(true) shows the picker in a dialog; this stub
     * only places it in the decor view.
     */
    fun isDialog(dialog: Boolean) = this

    fun build() = TimePickerView(this)
}
