/*
 * Shows a list of filter options for one filter type and writes the user's choice into the shared
 * filterContent, which goes to callback when the popup is dismissed. At construction,
 * initFilterData marks the selected items from filterContent and sets which extra rows are
 * visible. setupList then binds the items to the adapter, and initMoreView wires the multi-select
 * reset and confirm buttons. Single-choice types store the clicked item at once and close, except
 * the custom time item: it opens date pickers, and tvConfirm commits their timestamps. Each button
 * and date-label click is debounced by a flag that stays false for 600 ms.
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
 * <pre>
 * desc   : 视频筛选弹窗
 * @see [BasePopupWindow] 父类封装
</pre> */
class VideoFilterPopupWindow(
    context: AppCompatActivity,
    private val filterType: MediaEnums.FilterType,
    val filterContent: FilterContentBean,
    val callback: (FilterContentBean) -> Unit
) : BasePopupWindow<LayoutFilterPopBinding>(context, LayoutFilterPopBinding::inflate) {
    /**
     * Picked timestamps are kept here and are copied into the time filter only on confirm. They
     * start from the saved range that the labels show again.
     */
    private var startTime: Long? = filterContent.timeFilterBean.startTime
    private var endTime: Long? = filterContent.timeFilterBean.endTime

    /**
     * Holds the same FilterBean objects that initFilterData marked, so reset and the multi-select
     * confirm read the selection back from adapter.data.
     */
    private val adapter by lazy { FilterAdapter() }

    init {
        setupDismissOnClick()

        // initFilterData must run first because it sets each item's isSelect, which the adapter
        // renders, and it sets the visibility of llCustom and llBottomOption.
        setupList(initFilterData())
        initMoreView()

        // Paths that call dismiss() reach the callback through this listener only.
        setOnDismissListener { callback.invoke(filterContent) }

        // 已现实为自定义:
        var isStartTimeClickValid = true
        binding.tvStartTime.setOnClickListener {
            // Each click starts a new coroutine on the main thread. The flag is read inside it, so
            // a second tap within 600 ms returns without opening another picker.
            MainScope().launch {
                if (!isStartTimeClickValid) return@launch
                val timePickDialog = TimePickDialog.newInstance()
                timePickDialog.setTimePickListener(object : TimePickDialog.TimePickListener {
                    override fun onTimeSelected(timestamp: Long) {
                        binding.tvStartTime.text = TimeUtils.millis2String(timestamp, "yyyy年MM月dd日")
                        // The label updates immediately, but the value stays in the field until
                        // tvConfirm copies it.
                        startTime = timestamp
                    }
                })
                timePickDialog.showIfNotShowing(context.supportFragmentManager)

                isStartTimeClickValid = false
                delay(600L)
                isStartTimeClickValid = true
            }
        }

        var isEndTimeClickValid = true
        binding.tvEndTime.setOnClickListener {
            // Same 600 ms debounce as the start-time label.
            MainScope().launch {
                if (!isEndTimeClickValid) return@launch
                val timePickDialog = TimePickDialog.newInstance()
                timePickDialog.setTimePickListener(object : TimePickDialog.TimePickListener {
                    override fun onTimeSelected(timestamp: Long) {
                        binding.tvEndTime.text = TimeUtils.millis2String(timestamp, "yyyy年MM月dd日")
                        // The end timestamp goes into the current time filter immediately, as well
                        // as into the endTime field.
                        filterContent.timeFilterBean.endTime = timestamp
                        endTime = timestamp
                    }
                })
                timePickDialog.showIfNotShowing(context.supportFragmentManager)


                isEndTimeClickValid = false
                delay(600L)
                isEndTimeClickValid = true
            }
        }

        var isConfirm2ClickValid = true
        binding.tvConfirm.setOnClickListener {
            MainScope().launch {
                if (!isConfirm2ClickValid) return@launch
                // Both fields may already hold the saved range, so a restored range passes this
                // check without picking again.
                if (startTime == null) {
                    ToastUtil.showToast("请选择开始时间")
                } else if (endTime == null) {
                    ToastUtil.showToast("请选择结束时间")
                } else {
                    // This writes onto whatever timeFilterBean is current, which is the custom
                    // item that setupFilterBean stored when it was clicked.
                    filterContent.timeFilterBean.apply {
                        this.startTime = this@VideoFilterPopupWindow.startTime
                        this.endTime = this@VideoFilterPopupWindow.endTime
                    }
                    // dismiss fires the dismiss listener, which hands filterContent to callback.
                    dismiss()
                }

                // The flag is set after validation too, so repeat taps after a warning toast are
                // also held off for 600 ms.
                isConfirm2ClickValid = false
                delay(600L)
                isConfirm2ClickValid = true
            }
        }
    }


    /**
     * FilterBean的点击事件, 同时判断是否需要展开自定义时间
     */
    private fun setupList(list: List<FilterBean>) {
        binding.recycler.adapter = adapter
        adapter.setList(list)

        // Item clicks are not debounced, unlike the buttons.
        adapter.setOnItemClickListener { _, _, position ->
            val bean: FilterBean = adapter.getItem(position)
            if (filterType != MediaEnums.FilterType.MORE) {
                // 单选
                adapter.data.forEachIndexed { index, item -> item.isSelect = index == position }
                // Every row's flag may change, so the whole list is refreshed. For example,
                // clicking position 2 of four rows leaves only row 2 selected.
                adapter.notifyDataSetChanged()
                setupFilterBean(clickFilterBean = bean)

                // 添加逻辑判断: 只针对视频时间筛选
                if (isCustomizeItem(bean.id)) {
                    // The custom time item keeps the popup open so that dates can be picked and
                    // confirmed.
                    binding.llCustom.visibility = View.VISIBLE                // 展开自定义
                } else {
                    // Any other single-choice item closes at once, so callback receives the
                    // clicked item as the new filter value.
                    dismiss()
                    binding.llCustom.visibility = View.GONE
                }
            } else {
                // 多选
                bean.isSelect = !bean.isSelect
                // This only toggles the flag; filterContent.moreFilterBean is replaced only when
                // tvConfirm2 is clicked.
                adapter.setData(position, bean)
            }
        }
    }

    /**
     * 根据类型进行设置, 用于更新 [filterContent]
     */
    private fun setupFilterBean(clickFilterBean: FilterBean) {
        // The clicked bean replaces the whole stored bean for its type. MORE has no branch work
        // because tvConfirm2 stores its selection.
        when (filterType) {
            MediaEnums.FilterType.SORT -> {
                filterContent.sortBean = clickFilterBean
            }

            MediaEnums.FilterType.TIME -> {
                filterContent.timeFilterBean = clickFilterBean
            }

            MediaEnums.FilterType.SIZE -> {
                filterContent.sizeFilterBean = clickFilterBean
            }

            MediaEnums.FilterType.FROM -> {
                filterContent.fromFilterBean = clickFilterBean
            }

            MediaEnums.FilterType.MORE -> {

            }
        }
    }

    /**
     * 判断是否是自定义(需要额外的时间选择操作)
     */
    private fun isCustomizeItem(clickItemID: Int): Boolean {
        // Returns true only for the TIME type. An item with Constant.CUSTOMIZE_ID in another type
        // does not count.
        return filterType == MediaEnums.FilterType.TIME && clickItemID == Constant.CUSTOMIZE_ID
    }


    /**
     * 根据类型进行初始化获取数据,并且赋予当前数据的选中状态
     */
    private fun initFilterData(): List<FilterBean> {
        val result: List<FilterBean>
        when (filterType) {
            MediaEnums.FilterType.MORE -> {
                val allDatas: List<FilterBean> = FilterHelper.videoFormats
                // Stored ids become a set for membership tests. For example, moreFilterBean ids 3
                // and 5 mark only the formats with those ids.
                val selectIdList: Set<Int> = filterContent.moreFilterBean.map { it.id }.toSet()
                // setup selected data
                binding.llBottomOption.visibility = View.VISIBLE
                allDatas.forEach { item -> item.isSelect = item.id in selectIdList         }
                result = allDatas.toList()
            }

            MediaEnums.FilterType.SORT -> {
                result = FilterHelper.sortFilters
                // SORT matches by typeName, not by id. TextUtils.equals treats two nulls as equal,
                // so a null typeName matches items whose typeName is null.
                val sortId: String? = filterContent.sortBean.typeName
                // setup selected data
                result.forEach { item -> item.isSelect = TextUtils.equals(item.typeName, sortId) }
            }

            MediaEnums.FilterType.TIME -> {
                result = FilterHelper.timeFilters
                val selectId = filterContent.timeFilterBean.id
                result.forEach { item -> item.isSelect = item.id == selectId }
                // 处理自定义选择
                if (isCustomizeItem(selectId)) {
                    binding.llCustom.visibility = View.VISIBLE
                } else {
                    binding.llCustom.visibility = View.GONE
                }

                //初始化已选视频时间
                filterContent.timeFilterBean.startTime?.let {
                    // Shows the saved range in the labels, matching the values the startTime and
                    // endTime fields start from.
                    binding.tvStartTime.text = TimeUtils.millis2String(it.toLong(), "yyyy年MM月dd日")
                }
                filterContent.timeFilterBean.endTime?.let {
                    binding.tvEndTime.text = TimeUtils.millis2String(it.toLong(), "yyyy年MM月dd日")
                }
            }

            MediaEnums.FilterType.SIZE -> {
                // SIZE and FROM mark selection by id equality with the stored bean.
                val selectId = filterContent.sizeFilterBean.id
                result = FilterHelper.videoSizeFilters
                // setup selected data
                result.forEach { items -> items.isSelect = items.id == selectId }
            }

            MediaEnums.FilterType.FROM -> {
                val fromId = filterContent.fromFilterBean.id
                result = FilterHelper.documentSourceFilters
                // setup selected data
                result.forEach { item -> item.isSelect = item.id == fromId }
            }
        }
        return result
    }

    /**
     * 初始化重置和确认按钮的点击事件 - confirm和reset按钮
     */
    private fun initMoreView() {
        var isRestClickClickValid = true
        // Reset only clears the flags. Closing without confirm still calls callback with the
        // filterContent it had before.
        binding.tvReset.setOnClickListener { // whatever type, reset click
            MainScope().launch {
                if (!isRestClickClickValid) return@launch
                adapter.data.forEach { item -> item.isSelect = false }
                adapter.notifyDataSetChanged()
                isRestClickClickValid = false
                delay(600L)
                isRestClickClickValid = true
            }
        }

        var isConfirmClickClickValid = true
        binding.tvConfirm2.setOnClickListener {
            MainScope().launch {
                if (!isConfirmClickClickValid) return@launch
                // confirm click, support multi filterBean item
                filterContent.moreFilterBean = adapter.data.filter { item -> item.isSelect == true } as ArrayList<FilterBean>
                // dismiss delivers the new moreFilterBean through the dismiss listener. The flag
                // is set after this call.
                dismiss()
                isConfirmClickClickValid = false
                delay(600L)
                isConfirmClickClickValid = true
            }
        }
    }

}
