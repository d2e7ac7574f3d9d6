/*
 * Shows one kind of filter (sort, time, size, source or "more") in a popup list and writes the
 * user's choice into the shared filterContent, which the dismiss listener then hands to callback.
 * Construction first builds the item list, marking the items that match filterContent and setting
 * the time labels, then binds it to the adapter. Single-choice kinds store the clicked bean and
 * dismiss, except the custom time item, which opens a date panel that needs its own confirm.
 * "More" allows several items and saves them only on its confirm button. Every button ignores
 * repeat clicks for 600 ms.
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
 * 图片筛选弹框
 * **/
class ImageFilterPopupWindow(
    context: AppCompatActivity,
    private val filterType: MediaEnums.FilterType,
    val filterContent: FilterContentBean,
    val callback: (FilterContentBean) -> Unit
) :
    BasePopupWindow<LayoutFilterPopBinding>(context, LayoutFilterPopBinding::inflate) {


    /**
     * These start from the saved times that the labels show again, so confirming keeps them
     * unless new ones are picked in this window.
     */
    private var startTime: Long? = filterContent.timeFilterBean.startTime
    private var endTime: Long? = filterContent.timeFilterBean.endTime

    /**
     * Created on first access, which happens in setupAdapter during init.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * loadFilterItems must run here, after binding exists, because for TIME and MORE it also sets
     * panel visibility and label text.
     */
    init {
        setupDismissOnClick()
        setupAdapter(loadFilterItems())
        initMoreButtons()

        //dismiss时增加回调
        setOnDismissListener {
            // Reports filterContent once on every dismissal, the buttons' included, so they do not
            // call back themselves.
            callback.invoke(filterContent)
        }

        //选取开始时间(600ms内重复点击忽略)
        var startTimeClicking = false
        // Each click starts a main-thread coroutine; the local flag is raised after the picker is
        // shown and lowered 600 ms later, so clicks in that window are dropped.
        binding.tvStartTime.setOnClickListener {
            MainScope().launch {
                if (startTimeClicking) return@launch
                val picker = TimePickDialog.newInstance()
                picker.setTimePickListener(object : TimePickDialog.TimePickListener {
                    override fun onTimeSelected(time: Long) {
                        binding.tvStartTime.text = TimeUtils.millis2String(time, "yyyy年MM月dd日")
                        // Held only in this window until confirm copies it into filterContent.
                        startTime = time
                    }
                })
                picker.showIfNotShowing(context.supportFragmentManager)
                startTimeClicking = true
                delay(600L)
                startTimeClicking = false
            }
        }
        //选取结束时间
        var endTimeClicking = false
        binding.tvEndTime.setOnClickListener {
            MainScope().launch {
                if (endTimeClicking) return@launch
                val picker = TimePickDialog.newInstance()
                picker.setTimePickListener(object : TimePickDialog.TimePickListener {
                    override fun onTimeSelected(time: Long) {
                        binding.tvEndTime.text = TimeUtils.millis2String(time, "yyyy年MM月dd日")
                        endTime = time
                    }
                })
                picker.showIfNotShowing(context.supportFragmentManager)
                endTimeClicking = true
                delay(600L)
                endTimeClicking = false
            }
        }
        //确定自定义时间
        var confirmClicking = false
        // The throttle flag is raised even when a toast reports a missing time, so failed attempts
        // are throttled too.
        binding.tvConfirm.setOnClickListener {
            MainScope().launch {
                if (confirmClicking) return@launch
                when {
                    startTime == null -> {
                        ToastUtil.showToast("请选择开始时间")
                    }

                    endTime == null -> {
                        ToastUtil.showToast("请选择结束时间")
                    }

                    else -> {
                        // Written before dismiss() so the dismiss callback already sees the new
                        // range; timeFilterBean here is the custom-time bean that applyFilterBean
                        // stored when that item was clicked.
                        filterContent.timeFilterBean.startTime = startTime
                        filterContent.timeFilterBean.endTime = endTime
                        dismiss()
                    }
                }
                confirmClicking = true
                delay(600L)
                confirmClicking = false
            }
        }
    }

    /**
     * 选中了指定对象,更新指定对象的数据
     * */
    private fun applyFilterBean(bean: FilterBean) {
        // Stores the clicked bean object itself, not a copy; MORE falls to the empty branch
        // because its selection is saved by the second confirm button instead.
        when (filterType) {
            MediaEnums.FilterType.SORT -> {
                filterContent.sortBean = bean
            }

            MediaEnums.FilterType.TIME -> {
                filterContent.timeFilterBean = bean
            }

            MediaEnums.FilterType.SIZE -> {
                filterContent.sizeFilterBean = bean
            }

            MediaEnums.FilterType.FROM -> {
                filterContent.fromFilterBean = bean
            }

            else -> {

            }
        }
    }

    private fun setupAdapter(list: List<FilterBean>) {
        binding.recycler.adapter = adapter
        adapter.setList(list)
        // Single-choice kinds select only the clicked row, e.g. clicking position 2 of 4 leaves
        // just item 2 selected and clears the other three.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            if (filterType != MediaEnums.FilterType.MORE) {
                adapter.data.forEachIndexed { index, filterBean ->
                    filterBean.isSelect = index == position
                }
                adapter.notifyDataSetChanged()
                applyFilterBean(bean)
                //自定义时间
                if (isCustomTime(bean.id)) {
                    binding.llCustom.visibility = View.VISIBLE
                } else {
                    dismiss()
                    binding.llCustom.visibility = View.GONE
                }
            } else {
                // MORE toggles the row without dismissing; filterContent changes only when
                // tvConfirm2 is pressed.
                bean.isSelect = !bean.isSelect
                adapter.setData(position, bean)
            }
        }
    }

    /**
     * True only in TIME mode for the item whose id equals Constant.customTime.
     */
    private fun isCustomTime(id: Int): Boolean {
        return filterType == MediaEnums.FilterType.TIME && id == Constant.customTime
    }

    //更多
    private fun initMoreButtons() {
        var resetClicking = false
        binding.tvReset.setOnClickListener {
            MainScope().launch {
                if (resetClicking) return@launch
                // Clears selections in the adapter only; moreFilterBean keeps its old list, so
                // dismissing without confirming reports the previous selection.
                adapter.data.forEach {
                    it.isSelect = false
                }
                adapter.notifyDataSetChanged()
                resetClicking = true
                delay(600L)
                resetClicking = false
            }
        }
        var confirm2Clicking = false
        binding.tvConfirm2.setOnClickListener {
            MainScope().launch {
                if (confirm2Clicking) return@launch
                // Keeps the selected items in list order and replaces the whole previous
                // selection, so an empty result clears it.
                val newSelectList = adapter.data.filter { it.isSelect }
                filterContent.moreFilterBean = newSelectList
                dismiss()
                confirm2Clicking = true
                delay(600L)
                confirm2Clicking = false
            }
        }
    }

    private fun createAdapter(): FilterAdapter {
        return FilterAdapter()
    }

    /**
     * Sets isSelect in place on the items FilterHelper returns, so those item objects carry the
     * marks afterwards.
     */
    private fun loadFilterItems(): List<FilterBean> {
        return when (filterType) {
            MediaEnums.FilterType.SORT -> {
                FilterHelper.sortFilters.onEach {
                    // Sort options are matched by typeName text, while the other kinds match by
                    // id.
                    it.isSelect = TextUtils.equals(it.typeName, filterContent.sortBean.typeName)
                }
            }

            MediaEnums.FilterType.TIME -> {
                FilterHelper.timeFilters.onEach {
                    it.isSelect = it.id == filterContent.timeFilterBean.id
                }.also {
                    binding.llCustom.visibility = if (isCustomTime(filterContent.timeFilterBean.id)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // Labels are filled only when a time was saved; otherwise they keep their
                    // layout text.
                    filterContent.timeFilterBean.startTime?.let {
                        binding.tvStartTime.text = TimeUtils.millis2String(it, "yyyy年MM月dd日")
                    }
                    filterContent.timeFilterBean.endTime?.let {
                        binding.tvEndTime.text = TimeUtils.millis2String(it, "yyyy年MM月dd日")
                    }
                }
            }

            MediaEnums.FilterType.SIZE -> {
                FilterHelper.documentSizeFilters.onEach {
                    it.isSelect = it.id == filterContent.sizeFilterBean.id
                }
            }

            MediaEnums.FilterType.FROM -> {
                FilterHelper.imageSourceFilters.onEach {
                    it.isSelect = it.id == filterContent.fromFilterBean.id
                }
            }

            MediaEnums.FilterType.MORE -> {
                val rawList = FilterHelper.imageMoreFilters
                // Saved ids go into a set so each item's membership check is a lookup rather than
                // a scan.
                val selectIds = filterContent.moreFilterBean.map { it.id }.toHashSet()
                // Only MORE shows the reset and confirm buttons, since single-choice kinds dismiss
                // on click.
                binding.llBottomOption.visibility = View.VISIBLE
                rawList.map { item ->
                    item.isSelect = selectIds.contains(item.id)
                    item
                }.toList()
            }
        }
    }


}
