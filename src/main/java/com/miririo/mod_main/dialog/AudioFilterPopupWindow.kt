/*
 * Shows a popup listing the filter options for one filter type, marks the options already chosen
 * in filterContent, and writes the user's choices back into that same object. For the sort, time,
 * size and source types, tapping an option replaces the matching field and closes the popup. The
 * one exception is the custom time option, which stays open and shows the start and end date
 * pickers. The MORE type toggles several formats and only commits them through its own confirm
 * button. Every close goes through the dismiss listener set in init, which passes filterContent to
 * callback.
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
import com.miririo.mod_main.utils.MediaEnums
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Popup that lists the filters for one FilterType. It edits filterContent in place and reports it
 * through callback, once, when it is dismissed.
 */
class AudioFilterPopupWindow(
    context: AppCompatActivity,
    private val filterType: MediaEnums.FilterType,
    val filterContent: FilterContentBean,
    val callback: (FilterContentBean) -> Unit,
) : BasePopupWindow<LayoutFilterPopBinding>(context, LayoutFilterPopBinding::inflate) {

    /**
     * Created on first use in setupAdapter, then shared by the item click handler and by the reset
     * and confirm buttons in bindMoreButtons.
     */
    private val adapter by lazy {
        FilterAdapter()
    }

    /**
     * Seeded from the saved range, so confirm can succeed without picking again when both times
     * were already stored; the picker callbacks update these.
     */
    private var startTime: Long? = filterContent.timeFilterBean.startTime
    private var endTime: Long? = filterContent.timeFilterBean.endTime

    init {
        setupDismissOnClick()
        // getFilterList also sets the visibility of llCustom and llBottomOption and fills the date
        // texts, so the views reflect the saved state before the adapter gets its list.
        val filterList = getFilterList()
        setupAdapter(filterList)
        bindMoreButtons()
        // Runs on every dismissal, including those triggered by item clicks and by both confirm
        // buttons, so callback receives whatever was written before that point.
        setOnDismissListener { callback.invoke(filterContent) }
        // Each click is ignored while the previous one is less than 600 ms old
        var start = false
        binding.tvStartTime.setOnClickListener {
            // MainScope runs on the main dispatcher, so the start flag is read and written on one
            // thread across overlapping clicks.
            MainScope().launch {
                if (start) {
                    return@launch
                }
                val timePickDialog = TimePickDialog.newInstance()
                timePickDialog.setTimePickListener(object : TimePickDialog.TimePickListener {
                    override fun onTimeSelected(time: Long) {
                        binding.tvStartTime.text = TimeUtils.millis2String(time, "yyyy年MM月dd日")
                        // The picked time goes into filterContent at once, so it is reported on
                        // dismiss even if confirm is never pressed.
                        filterContent.timeFilterBean.startTime = time
                        startTime = time
                    }
                })
                timePickDialog.showIfNotShowing(context.supportFragmentManager)
                start = true
                delay(600)
                start = false
            }
        }
        var end = false
        binding.tvEndTime.setOnClickListener {
            MainScope().launch {
                if (end) {
                    return@launch
                }
                val timePickDialog = TimePickDialog.newInstance()
                timePickDialog.setTimePickListener(object : TimePickDialog.TimePickListener {
                    override fun onTimeSelected(time: Long) {
                        binding.tvEndTime.text = TimeUtils.millis2String(time, "yyyy年MM月dd日")
                        filterContent.timeFilterBean.endTime = time
                        endTime = time
                    }
                })
                timePickDialog.showIfNotShowing(context.supportFragmentManager)
                end = true
                delay(600)
                end = false
            }
        }
        var confirm = false
        binding.tvConfirm.setOnClickListener {
            MainScope().launch {
                if (confirm) {
                    return@launch
                }
                when {
                    // Both times must be set, picked in this window or kept from the saved range
                    // shown again.
                    startTime == null -> ToastUtil.showToast("请选择开始时间")
                    endTime == null -> ToastUtil.showToast("请选择结束时间")
                    else -> {
                        filterContent.timeFilterBean.startTime = startTime
                        filterContent.timeFilterBean.endTime = endTime
                        dismiss()
                    }
                }
                confirm = true
                delay(600)
                confirm = false
            }
        }
    }

    private fun setupAdapter(filterList: List<FilterBean>) {
        binding.recycler.adapter = adapter
        adapter.setList(filterList)
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            // Single choice: the loop leaves exactly one selected flag; for example, tapping
            // position 2 in a four-item list sets only index 2.
            if (filterType != MediaEnums.FilterType.MORE) {
                adapter.data.forEachIndexed { index, bean -> bean.isSelect = index == position }
                adapter.notifyDataSetChanged()
                // The clicked bean itself is stored, so filterContent and the adapter refer to the
                // same object afterward.
                when (filterType) {
                    MediaEnums.FilterType.SORT -> filterContent.sortBean = data
                    MediaEnums.FilterType.TIME -> filterContent.timeFilterBean = data
                    MediaEnums.FilterType.SIZE -> filterContent.sizeFilterBean = data
                    MediaEnums.FilterType.FROM -> filterContent.fromFilterBean = data
                    MediaEnums.FilterType.MORE -> {}
                }
                // The custom time option keeps the popup open for date picking; any other choice
                // closes it immediately.
                if (isTimeFilterSelected(data.id)) {
                    binding.llCustom.visibility = View.VISIBLE
                } else {
                    dismiss()
                    binding.llCustom.visibility = View.GONE
                }
            } else {
                // Multi choice: only the tapped item flips, and nothing reaches filterContent
                // until tvConfirm2 is pressed.
                data.isSelect = !data.isSelect
                adapter.setData(position, data)
            }
        }
    }

    private fun isTimeFilterSelected(id: Int): Boolean {
        // True only in the TIME popup and only for the custom time id.
        return filterType == MediaEnums.FilterType.TIME && id == Constant.customTimeFilterId
    }

    private fun getFilterList(): List<FilterBean> {
        return when (filterType) {
            MediaEnums.FilterType.SORT -> {
                // onEach sets the flags on the list's own items and returns that same list; sort
                // options are matched by typeName, the others by id.
                FilterHelper.sortFilters.onEach {
                    it.isSelect = TextUtils.equals(it.typeName, filterContent.sortBean.typeName)
                }
            }

            MediaEnums.FilterType.TIME -> {
                FilterHelper.timeFilters.onEach {
                    it.isSelect = it.id == filterContent.timeFilterBean.id
                }.also {
                    // Reopening with a saved custom range shows the pickers again along with their
                    // stored dates.
                    binding.llCustom.visibility =
                        if (isTimeFilterSelected(filterContent.timeFilterBean.id)) View.VISIBLE else //自定义时间时显示
                            View.GONE
                    filterContent.timeFilterBean.startTime?.let { time ->
                        binding.tvStartTime.text = TimeUtils.millis2String(time.toLong(), "yyyy年MM月dd日")
                    }
                    filterContent.timeFilterBean.endTime?.let { time ->
                        binding.tvEndTime.text = TimeUtils.millis2String(time.toLong(), "yyyy年MM月dd日")
                    }
                }
            }

            MediaEnums.FilterType.SIZE -> {
                FilterHelper.imageSizeFilters.onEach {
                    it.isSelect = it.id == filterContent.sizeFilterBean.id
                }
            }

            MediaEnums.FilterType.FROM -> {
                FilterHelper.audioSourceFilters.onEach {
                    it.isSelect = it.id == filterContent.fromFilterBean.id
                }
            }

            MediaEnums.FilterType.MORE -> {
                val moreList = FilterHelper.audioFormats
                // A set makes each lookup cheap; for example, saved ids {3, 5} mark only the
                // formats with ids 3 and 5.
                val selectedIds = filterContent.moreFilterBean.map { it.id }.toSet()
                binding.llBottomOption.visibility = View.VISIBLE
                // apply returns the same objects, so the list holds the helper's items with
                // updated flags.
                moreList.map {
                    it.apply {
                        isSelect = selectedIds.contains(it.id)
                    }
                }.toList()
            }
        }
    }

    private fun bindMoreButtons() {
        var reset = false
        binding.tvReset.setOnClickListener {
            MainScope().launch {
                if (reset) {
                    return@launch
                }
                // Clears only the on-screen flags; filterContent.moreFilterBean keeps its old
                // value until confirm.
                adapter.data.forEach { bean -> bean.isSelect = false }
                adapter.notifyDataSetChanged()
                reset = true
                delay(600)
                reset = false
            }
        }
        var confirm = false
        binding.tvConfirm2.setOnClickListener {
            MainScope().launch {
                if (confirm) {
                    return@launch
                }
                // Stores only the selected items, which gives an empty list when nothing is
                // ticked.
                filterContent.moreFilterBean =
                    adapter.data.filter { it.isSelect } as ArrayList<FilterBean>
                dismiss()
                confirm = true
                delay(600)
                confirm = false
            }
        }
    }
}
