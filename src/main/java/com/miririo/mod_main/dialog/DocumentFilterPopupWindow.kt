/*
 * Shows a popup listing the filter options for one filter type and writes the user's choice back
 * into a shared FilterContentBean, which is passed to the callback whenever the popup is
 * dismissed. Construction loads the option list for the type, marks the rows that match the saved
 * filter and wires the adapter's click handling. SORT, TIME, SIZE and FROM are single choice and
 * dismiss at once, except the custom time row, which opens a start and end date panel confirmed
 * separately. MORE is multi-choice, and its reset and confirm buttons commit the whole selection.
 */
package com.miririo.mod_main.dialog

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.TimeUtils
import com.miririo.mod_base.utils.ToastUtil
import com.miririo.mod_main.adapter.FilterAdapter
import com.miririo.mod_main.bean.FilterBean
import com.miririo.mod_main.bean.FilterContentBean
import com.miririo.mod_main.databinding.LayoutFilterPopBinding
import com.miririo.mod_main.utils.Constant
import com.miririo.mod_main.utils.FilterHelper
import com.miririo.mod_main.utils.MediaEnums.FilterType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * filterContent is changed in place, so the caller's own bean already holds the new values when
 * callback runs, and callback receives that same instance.
 */
class DocumentFilterPopupWindow(
    context: AppCompatActivity,
    private val filterType: FilterType,
    val filterContent: FilterContentBean,
    val callback: (filterContent: FilterContentBean) -> Unit
) : BasePopupWindow<LayoutFilterPopBinding>(context, LayoutFilterPopBinding::inflate) {

    //父类的初始化在子类字段就绪后于 init 中调用,避免空指针
    private val adapter by lazy { createAdapter() }
    /**
     * Order matters here: load needs the binding and the adapter, and loadFilterList sets the
     * labels and panel visibility from the saved filter. The listeners below only read startTime
     * and endTime when tapped, which happens after construction.
     */
    init {
        setupDismissOnClick()
        load(loadFilterList())
        initMoreView()
        // This fires on every dismissal, including row taps, either confirm button and any other
        // dismiss path. The callback therefore always gets filterContent as it stands, even when
        // nothing changed.
        setOnDismissListener {
            callback(filterContent)
        }
        binding.apply {
            // Each button keeps its own flag, captured by its listener, and MainScope runs on the
            // main thread, so the check and the set never interleave. A tap at 0 ms opens the
            // picker, a tap at 300 ms returns early, and a tap at 700 ms opens it again.
            var isFastClickStart = false
            tvStartTime.setOnClickListener {
                MainScope().launch {
                    if (isFastClickStart) {
                        return@launch
                    }
                    val timePickDialog = TimePickDialog.newInstance()
                    timePickDialog.setTimePickListener(object : TimePickDialog.TimePickListener {
                        override fun onTimeSelected(millis: Long) {
                            tvStartTime.text = TimeUtils.millis2String(millis, "yyyy年MM月dd日")
                            // Only the local field changes here. filterContent is untouched until
                            // tvConfirm succeeds, so dismissing without confirming keeps the saved
                            // times.
                            startTime = millis
                        }
                    })
                    timePickDialog.showIfNotShowing(context.supportFragmentManager)
                    isFastClickStart = true
                    delay(600)
                    isFastClickStart = false
                }
            }
            var isFastClickEnd = false
            tvEndTime.setOnClickListener {
                MainScope().launch {
                    if (isFastClickEnd) {
                        return@launch
                    }
                    val timePickDialog = TimePickDialog.newInstance()
                    timePickDialog.setTimePickListener(object : TimePickDialog.TimePickListener {
                        override fun onTimeSelected(millis: Long) {
                            tvEndTime.text = TimeUtils.millis2String(millis, "yyyy年MM月dd日")
                            endTime = millis
                        }
                    })
                    timePickDialog.showIfNotShowing(context.supportFragmentManager)
                    isFastClickEnd = true
                    delay(600)
                    isFastClickEnd = false
                }
            }
            var isFastClickTime = false
            // Writes both times into whatever bean timeFilterBean holds at that moment, which
            // after a tap on the custom row is that row's bean from FilterHelper.timeFilters. The
            // guard is armed even when a toast is shown, so a missing time blocks another try for
            // 600 ms.
            tvConfirm.setOnClickListener {
                MainScope().launch {
                    if (isFastClickTime) {
                        return@launch
                    }
                    if (startTime == null) {
                        ToastUtil.showToast("请选择开始时间")
                    } else if (endTime == null) {
                        ToastUtil.showToast("请选择结束时间")
                    } else {
                        filterContent.timeFilterBean.startTime = startTime
                        filterContent.timeFilterBean.endTime = endTime
                        dismiss()
                    }
                    isFastClickTime = true
                    delay(600)
                    isFastClickTime = false
                }
            }
        }
    }

    /**
     * For single-choice types, a tap clears every other row, stores the tapped bean in
     * filterContent and dismisses. The custom time row is the exception and reveals the date panel
     * instead. For MORE, a tap only flips the tapped row and leaves filterContent alone until
     * tvConfirm2.
     */
    private fun load(list: List<FilterBean>) {
        binding.apply {
            recycler.adapter = adapter
            adapter.setList(list)
            adapter.setOnItemClickListener { adapter, view, position ->
                val item = this@DocumentFilterPopupWindow.adapter.getItem(position)
                if (filterType != FilterType.MORE) {
                    for ((i, filterBean) in this@DocumentFilterPopupWindow.adapter.data.withIndex()) {
                        filterBean.isSelect = i == position
                    }
                    this@DocumentFilterPopupWindow.adapter.notifyDataSetChanged()
                    updateFilterBean(item)
                    if (isCustomTimeId(item.id)) {
                        llCustom.visibility = View.VISIBLE
                    } else {
                        dismiss()
                        llCustom.visibility = View.GONE
                    }
                } else {
                    item.isSelect = !item.isSelect
                    this@DocumentFilterPopupWindow.adapter.setData(position, item)
                }
            }
        }
    }

    /**
     * Returns the option list for filterType with isSelect set from the saved filter, so the popup
     * reopens showing the previous choice. SORT matches by typeName through TextUtils.equals,
     * which treats two nulls as equal, and the other types match by id. For example, saved
     * moreFilterBean ids 2 and 5 mark exactly those two rows among the document formats.
     */
    private fun loadFilterList(): List<FilterBean> {
        return when (filterType) {
            FilterType.SORT -> {
                val list = FilterHelper.sortFilters
                list.forEach {
                    it.isSelect = TextUtils.equals(it.typeName, filterContent.sortBean.typeName)
                }
                list
            }
            FilterType.TIME -> {
                val list = FilterHelper.timeFilters
                list.forEach {
                    it.isSelect = it.id == filterContent.timeFilterBean.id
                }
                // The panel and time labels are restored from the saved bean, so reopening with
                // the custom row chosen shows the earlier dates. When no time is saved, a label
                // keeps its layout text.
                if(isCustomTimeId(filterContent.timeFilterBean.id)) {
                    binding.llCustom.visibility = View.VISIBLE
                } else {
                    binding.llCustom.visibility = View.GONE
                }
                filterContent.timeFilterBean.startTime?.let {
                    binding.tvStartTime.text = TimeUtils.millis2String(it.toLong(), "yyyy年MM月dd日")
                }
                filterContent.timeFilterBean.endTime?.let {
                    binding.tvEndTime.text = TimeUtils.millis2String(it.toLong(), "yyyy年MM月dd日")
                }
                list
            }
            FilterType.SIZE -> {
                val list = FilterHelper.imageSizeFilters
                list.forEach {
                    it.isSelect = it.id == filterContent.sizeFilterBean.id
                }
                list
            }
            FilterType.FROM -> {
                val list = FilterHelper.videoSourceFilters
                list.forEach {
                    it.isSelect = it.id == filterContent.fromFilterBean.id
                }
                list
            }
            FilterType.MORE -> {
                val list = FilterHelper.documentFormats
                val moreSet = filterContent.moreFilterBean.map { it.id }.toSet()
                // Only MORE shows this bottom bar, because the other types commit on a row tap.
                binding.llBottomOption.visibility = View.VISIBLE
                // The new list holds the same FilterBean objects as list, so isSelect changes also
                // land on the beans from FilterHelper.documentFormats.
                buildList {
                    list.forEach {
                        it.isSelect = moreSet.contains(it.id)
                        add(it)
                    }
                }
            }
        }
    }

    /**
     * These initialisers run after the init block, so init must not assign startTime or endTime; a
     * value set there would be replaced here by the saved times that the labels show again.
     */
    private var startTime: Long? = filterContent.timeFilterBean.startTime
    private var endTime: Long? = filterContent.timeFilterBean.endTime
    /**
     * Wires the reset and second confirm buttons that MORE relies on, each guarded against repeat
     * taps for 600 ms.
     */
    private fun initMoreView() {
        binding.apply {
            var isFastClickReset = false
            tvReset.setOnClickListener {
                MainScope().launch {
                    if (isFastClickReset) {
                        return@launch
                    }
                    // Reset only clears the marks on screen. filterContent.moreFilterBean keeps
                    // its old entries until tvConfirm2 is tapped, so dismissing after a reset
                    // keeps the earlier choice.
                    adapter.data.forEach {
                        it.isSelect = false
                    }
                    adapter.notifyDataSetChanged()
                    isFastClickReset = true
                    delay(600)
                    isFastClickReset = false
                }
            }
            var isFastClickConfirm = false
            tvConfirm2.setOnClickListener {
                MainScope().launch {
                    if (isFastClickConfirm) {
                        return@launch
                    }
                    // Stores the selected beans themselves. With nothing selected, moreFilterBean
                    // becomes an empty list rather than keeping its old value.
                    val selectedItems = adapter.data.filter { it.isSelect }
                    filterContent.moreFilterBean = selectedItems
                    dismiss()
                    isFastClickConfirm = true
                    delay(600)
                    isFastClickConfirm = false
                }
            }
        }
    }

    /**
     * Always false outside TIME, so a SORT or SIZE row that shares the custom id still dismisses
     * normally.
     */
    private fun isCustomTimeId(id: Int): Boolean {
        return filterType == FilterType.TIME && id == Constant.getCustomTimeFilterId()
    }

    /**
     * MORE falls into the empty branch because its selection is committed as a list in tvConfirm2,
     * not one row at a time.
     */
    private fun updateFilterBean(item: FilterBean) {
        when(filterType) {
            FilterType.SORT -> {
                filterContent.sortBean = item
            }

            FilterType.TIME -> {
                filterContent.timeFilterBean = item
            }

            FilterType.SIZE -> {
                filterContent.sizeFilterBean = item
            }

            FilterType.FROM -> {
                filterContent.fromFilterBean = item
            }

            else -> {

            }
        }
    }

    private fun createAdapter(): FilterAdapter = FilterAdapter()
}
