/*
 * Scans one image source, shows hits in a grid as they arrive, and once scanning ends lets the
 * user filter, select, delete and export them. initSuperData maps sourceFlag to a Source, initView
 * builds the title, header and list, and initData calls startScan, which asks the view model to
 * scan. Each progress value from progressLiveData adds one item until the value 200 arrives, which
 * ends the scan and shows the result dialog. For users who are not ad-free, items at 80 percent or
 * more wait in pendingList until a reward ad is watched. Filters read viewModel.showList, which
 * showScanResult, flushPendingItems and deleteSelected keep in step with the adapter.
 */
package com.miririo.mod_main.module.scan

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.evvirio.base.utils.setPercentPrice
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.app.BaseApplication
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.manager.AdManager
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.utils.JsonHelper
import com.miririo.mod_base.utils.ToastUtil
import com.miririo.mod_base.utils.applyBottomInsetsAsMargin
import com.miririo.mod_base.utils.applyStatusBarPadding
import com.miririo.mod_base.utils.decoration.ItemDecoration
import com.miririo.mod_base.utils.setEndDrawable
import com.miririo.mod_base.utils.setStartDrawable
import com.miririo.mod_base.widgets.CommonTextView
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.R
import com.miririo.mod_main.adapter.MediaImageAdapter
import com.miririo.mod_main.bean.FilterBean
import com.miririo.mod_main.bean.FilterContentBean
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.bean.ScanProgressBean
import com.miririo.mod_main.bean.event.FileRefreshEvent
import com.miririo.mod_main.databinding.ActivityImageScanBinding
import com.miririo.mod_main.databinding.HeaderScanMediaBinding
import com.miririo.mod_main.dialog.ExportResultDialog
import com.miririo.mod_main.dialog.FileExportDialog
import com.miririo.mod_main.dialog.ImageFilterPopupWindow
import com.miririo.mod_main.dialog.ScanEmptyResultDialog
import com.miririo.mod_main.dialog.ScanResultDialog
import com.miririo.mod_main.utils.Constant
import com.miririo.mod_main.utils.DialogHelper
import com.miririo.mod_main.utils.FileHelper
import com.miririo.mod_main.utils.FilterHelper
import com.miririo.mod_main.utils.MediaEnums.FilterType
import com.miririo.mod_main.utils.MediaEnums.MediaType
import com.miririo.mod_main.utils.MediaEnums.Source
import com.silas.advertisement.bean.AdLocalBean
import com.silas.advertisement.callback.RewardVideoAdCallBack
import com.silas.advertisement.chain.AdChainHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * sourceFlag is read in initSuperData right after RouterHelper.bind(this), and any value that
 * matches none of the known flags falls back to Source.ALL.
 */
class ScanImageActivity : BaseViewMvvmActivity<ActivityImageScanBinding, ScanViewModel>() {

    @JvmField
    var sourceFlag: Int = Constant.allFlag
    @JvmField
    var title: String = ""
    /**
     * Assigned only in initSuperData, so that must run before startScan, because resetState passes
     * this value to the view model.
     */
    private  lateinit var sourceType: Source
    /**
     * Holds the total from the latest progress item and is reset to 0 for each scan. A value of 0
     * picks the empty-result dialog, and -1 makes onStopScanResult count viewModel.fileList
     * instead.
     */
    private var total: Int = 0
    private var allSelected = false
    private lateinit var headerScanBinding: HeaderScanMediaBinding
    /**
     * Null until createDefaultFilter runs inside startScan, and showFilterPopup dereferences it
     * with !!, so the filter bar must stay hidden until then, as resetUiForScanning does.
     */
    private var filterContent: FilterContentBean? = null
    private val mediaType = MediaType.IMAGE

    // 非会员扫描进度达到80%后暂存的数据，看完广告后再加入列表
    private val pendingList: MutableList<MediaFileBean> by lazy { mutableListOf() }
    private val adapter: MediaImageAdapter by lazy { MediaImageAdapter() }

    override fun getViewBinding() = ActivityImageScanBinding.inflate(layoutInflater)

    /**
     * 重置筛选样式
     */
    private fun resetFilterStyles() {
        // Returns all five filter labels to the down arrow and default colour, which undoes the
        // highlight that showFilterPopup puts on the tapped label once a filter is chosen.
        mBinding.llTopOption.tvSort.setEndDrawable(R.drawable.ic_down_arrow)
        mBinding.llTopOption.tvFilterTime.setEndDrawable(R.drawable.ic_down_arrow)
        mBinding.llTopOption.tvFilterSize.setEndDrawable(R.drawable.ic_down_arrow)
        mBinding.llTopOption.tvFilterFrom.setEndDrawable(R.drawable.ic_down_arrow)
        mBinding.llTopOption.tvFilterMore.setEndDrawable(R.drawable.ic_down_arrow)
        mBinding.llTopOption.tvSort.setTextColor(getColor(R.color.text_color))
        mBinding.llTopOption.tvFilterTime.setTextColor(getColor(R.color.text_color))
        mBinding.llTopOption.tvFilterSize.setTextColor(getColor(R.color.text_color))
        mBinding.llTopOption.tvFilterFrom.setTextColor(getColor(R.color.text_color))
        mBinding.llTopOption.tvFilterMore.setTextColor(getColor(R.color.text_color))
    }

    /**
     * 初始化顶部正在扫描头部
     */
    private fun initHeaderView() {
        // The header is inflated once and stays in the adapter; scanning and result states only
        // toggle its visibility.
        headerScanBinding = HeaderScanMediaBinding.inflate(layoutInflater)
        with(adapter) {
            addHeaderView(headerScanBinding.root)
        }
        // Stopping by hand shows the result right away instead of waiting for the finished value,
        // so the items already received become the result.
        headerScanBinding.tvStopScan.click {
            viewModel.stopScan()
            showScanResult()
        }
    }

    private fun initRecyclerView() {
        mBinding.recycler.addItemDecoration(ItemDecoration(4, 4, 4, 4))
        mBinding.recycler.adapter = adapter
        with(adapter) {
            isUseEmpty = true
            // Lets the header stay visible together with the empty view, so progress still shows
            // while no image has been found.
            headerWithEmptyEnable = true
            setEmptyView(R.layout.layout_scan_empty)
            setOnItemClickListener { _, _, position ->
                val mediaFileBean = adapter.getItem(position)
                RouterHelper.buildNavigator("/scan/ImageDetailActivity")
                    .withString("imageParam", JsonHelper.toJson(mediaFileBean))
                    .withInt("imagePosition", position)
                    .navigation()
            }
            setOnItemChildClickListener { _, _, position ->
                val mediaFileBean = adapter.getItem(position)
                // Flips only this item's flag, and setData rebinds that single row instead of the
                // whole list.
                mediaFileBean.isSelect = !mediaFileBean.isSelect
                adapter.setData(position, mediaFileBean)
            }
        }
    }

    private fun resetUiForScanning() {
        headerScanBinding.root.visibility = View.VISIBLE
        mBinding.tvReScan.visibility = View.GONE
        mBinding.llTopOption.root.visibility = View.GONE
        mBinding.llBottomOption.visibility = View.GONE
        // Clearing here keeps items held back from an earlier scan from being flushed into the new
        // one.
        pendingList.clear()
        headerScanBinding.tvPercent.setPercentPrice("0")
        headerScanBinding.tvProgress.text = "扫描到0张图片"
    }

    /**
     * 初始化标题
     */
    private fun initTitle() {
        mBinding.tvTitle.text = title
        mBinding.ivNavBack.click {
            onBackPressedDispatcher.onBackPressed()
        }
        // The first back press only opens the exit confirmation. Confirming disables this callback
        // before dispatching again, so the second dispatch reaches the next handler instead of
        // reopening the dialog.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 退出确认弹框
                    DialogHelper.showExitConfirm(supportFragmentManager) {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    override fun initListener() {
        with(mBinding) {
            tvAllSelect.click {
                toggleSelectAll()
            }
            tvDelete.click { deleteSelected() }
            tvReScan.click { startScan() }
            tvExport.click { exportSelected() }
            llTopOption.tvSort.click { showFilterPopup(llTopOption.tvSort, FilterType.SORT) }
            llTopOption.tvFilterTime.click { showFilterPopup(llTopOption.tvFilterTime, FilterType.TIME) }
            llTopOption.tvFilterSize.click { showFilterPopup(llTopOption.tvFilterSize, FilterType.SIZE) }
            llTopOption.tvFilterFrom.click { showFilterPopup(llTopOption.tvFilterFrom, FilterType.FROM) }
            llTopOption.tvFilterMore.click { showFilterPopup(llTopOption.tvFilterMore, FilterType.MORE) }
        }
        // A percent of 200 means the scan has finished; any other value carries one new file to
        // append.
        viewModel.progressLiveData.observe(this){
            if (it.percent == 200) {
                showScanResult()
            }else{
                handleScanProgress(it)
            }
        }
    }

    override fun initData() {
        startScan()
    }

    override fun initView(bundle: Bundle?) {
        applyStatusBarPadding(mBinding.clTitle)
        applyBottomInsetsAsMargin(mBinding.llBottomOption)
        initTitle()
        resetFilterStyles()
        initHeaderView()
        initRecyclerView()
    }

    /**
     * 显示扫描结果
     */
    private fun showScanResult() {
        // Switches from the scanning state to the result state: the header hides, and the rescan
        // button, filter bar and bottom actions appear.
        headerScanBinding.root.visibility = View.GONE
        mBinding.tvReScan.visibility = View.VISIBLE
        mBinding.llTopOption.root.visibility = View.VISIBLE
        mBinding.llBottomOption.visibility = View.VISIBLE
        onStopScanResult()
        // showList is set from what the grid shows at this moment, so items still in pendingList
        // stay out of filtering until flushPendingItems adds them.
        viewModel.replaceShowList(adapter.data)
        adapter.data.size
    }

    /**
     * 停止扫描结果
     */
    private fun onStopScanResult() {
        // For example, if total is 37 and 5 items are pending, the dialog gets count 37 and
        // pending 5. If total is -1, the count comes from viewModel.fileList, and the chosen count
        // is stored back into total.
        if (total == 0) {
            val tipDialog = ScanEmptyResultDialog.newInstance(mediaType)
            tipDialog.showIfNotShowing(supportFragmentManager)
        }else {
            val count = if (total == -1) viewModel.fileList.size else total
            total = count
            val tipDialog = ScanResultDialog.newInstance(UserCenter.isAdFree(), count, pendingList.size, mediaType)
            tipDialog.listener = object : ScanResultDialog.OnClickItemListener{
                override fun onOpenVip() {
                    RouterHelper.navigate("/vip/VipCenterActivity")
                }

                override fun onSeeAd() {
                    requestRescanAd()
                }
            }
            tipDialog.showIfNotShowing(supportFragmentManager)
        }
    }


    /**
     * Empties the grid before starting the view model's scan, so the first progress item lands in
     * an empty list, and clears the select-all state left from the previous result.
     */
    private fun resetState() {
        total = 0
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        viewModel.startScan(sourceType, MediaType.IMAGE)
        mBinding.recycler.scrollToPosition(0)
        allSelected = false
        mBinding.tvAllSelect.setStartDrawable(R.drawable.ic_check_default)
    }

    private fun createExportDialog(): CommonDialog {
        // The dialog is shown at once and returned, so exportFiles can dismiss it when the export
        // callback fires.
        val progressDialog = CommonDialog()
        progressDialog.setContent("正在导出勾选的图片\n请稍等…")
        progressDialog.enableKnowMode()
        progressDialog.showIfNotShowing(supportFragmentManager)
        return progressDialog
    }

    private fun requestRescanAd() {
        val adList = UserCenter.getAppSettings().getAdList()
        // The matching ad entry's five SDK codes go into an AdLocalBean, and the same id orders
        // the SDKs through getSdkSortById below.
        val ad = AdManager.findAdById(3, adList)?.run {
            AdLocalBean(gromore_code, csj_code, ks_code, ylh_code, jh_code)
        }
        AdChainHelper.showRewardVideoAd(
            this@ScanImageActivity,
            object : RewardVideoAdCallBack() {
                override fun onReward() {
                    // Only a granted reward releases the held items. An error just shows a toast
                    // and leaves pendingList as it is.
                    flushPendingItems()
                }

                override fun onError(errorMessage: String) {
                    ToastUtil.showToast("请求失败，$errorMessage,请重新点击或者开通会员")
                }

                override fun onClose() {
                }

                override fun onAdShow() {
                }

                override fun onAdClicked() {
                }
            },
            BaseApplication.getInstance(),
            AdManager.getSdkSortById(3, adList),
            ad!!,
            UserCenter.getAppSettings().userId,
            UserCenter.getAppSettings().rewardName,
            UserCenter.getAppSettings().rewardAmount,
        )
    }

    private fun startScan() {
        // The order matters: UI and default filter are reset first, and resetState starts the scan
        // last, after the list is empty.
        resetUiForScanning()
        createDefaultFilter()
        resetState()
    }

    override fun initSuperData() {
        RouterHelper.bind(this)
        // Turns the flag into the Source used for every scan that this activity starts.
        sourceType = when (sourceFlag) {
            Constant.wechatFlag -> Source.WECHAT
            Constant.qqFlag -> Source.QQ
            Constant.dingdingFlag -> Source.DINGDING
            Constant.albumFlag -> Source.ALBUM
            else -> Source.ALL
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageRefreshEvent(event: FileRefreshEvent) {
        // A position of -1 is ignored. The item is taken from showList before removeAt, because
        // after removal the same index points at the next item.
        if (event.position == -1) return
        viewModel.showList.remove(adapter.getItem(event.position))
        adapter.removeAt(event.position)
    }

    /**
     * 刷新pending数据
     */
    private fun flushPendingItems() {
        // Held items are appended after the visible ones, and showList is refreshed so later
        // filters include them.
        adapter.addData(pendingList)
        pendingList.clear()
        viewModel.replaceShowList(adapter.data)
    }

    /**
     * 显示Popup筛选弹框
     * @param view View
     * @param filterType FilterType
     */
    private fun showFilterPopup(view: CommonTextView, filterType: FilterType) {
        view.setEndDrawable(R.drawable.ic_up_arrow)
        view.setTextColor(getColor(R.color.color_primary))
        // Each filter pass starts from viewModel.showList rather than the adapter's current
        // contents, so a filter that narrows the list can be widened again later.
        val popup = ImageFilterPopupWindow(this, filterType, filterContent!!) {
            filterContent = it
            resetFilterStyles()
            val list = FilterHelper.filterImage(filterContent!!, viewModel.showList)
            adapter.setList(list)
        }
        popup.showBelow(mBinding.llTopOption.root)
    }

    private fun handleScanProgress(data: ScanProgressBean){
        // Ad-free users see every item at once. Other users see items below 80 percent, while
        // later ones are held: at 79 the item is shown, at 80 it goes to pendingList. The header
        // shows the percent and the running progress count.
        total = data.total
        if (UserCenter.isAdFree()) {
            adapter.addData(data.mediaFileBean!!)
        }else {
            if (data.percent < 80) {
                adapter.addData(data.mediaFileBean!!)
            }else {
                pendingList.add(data.mediaFileBean!!)
            }
        }
        headerScanBinding.tvPercent.setPercentPrice("${data.percent}")
        headerScanBinding.tvProgress.text = "扫描到${data.progress}张图片"
    }

    private fun createDefaultFilter(){
        // The default filter takes the first entry of the sort, source, time and size lists, and
        // starts with no extra filters.
        val sortList = FilterHelper.sortFilters
        val timeList = FilterHelper.timeFilters
        val sizeList = FilterHelper.documentSizeFilters
        val fromList = FilterHelper.imageSourceFilters
        val moreFilter = ArrayList<FilterBean>()
        filterContent = FilterContentBean(sortList[0], fromList[0], timeList[0], sizeList[0], moreFilter)
    }

    private fun toggleSelectAll() {
        // Only items now in the adapter are marked, so images hidden by the current filter keep
        // their own selection.
        allSelected = !allSelected
        val drawable = if (allSelected) R.drawable.ic_check else R.drawable.ic_check_default
        mBinding.tvAllSelect.setStartDrawable(drawable)
        adapter.data.forEach { it.isSelect = allSelected }
        adapter.notifyDataSetChanged()
    }


    private fun deleteSelected() {
        // Selection is read from the adapter, so only visible, checked images are deleted.
        val selected = adapter.data.filter { it.isSelect }
        if (selected.isEmpty()) {
            showToast("请选择要删除的图片")
            return
        }
        DialogHelper.showDeleteConfirm(supportFragmentManager, "是否彻底删除选中照片") {
            it.dismiss()
            // Each file is removed from disk and from the view model's data; afterwards it is
            // removed from the adapter and from the show list, so a later filter cannot bring it
            // back and still finds the files the current filter hides.
            selected.forEach {
                FileHelper.deleteFile(it.filePath)
                viewModel.removeByFilePath(it.filePath)
            }
            selected.forEach { adapter.remove(it) }
            viewModel.replaceShowList(viewModel.showList - selected.toSet())
        }
    }

    private fun exportSelected() {
        // Ad-free users export at once without a watermark. Others choose between a watermarked
        // export now, the VIP page, or a reward ad that unlocks an export without a watermark.
        val selectedData = adapter.data.filter { it.isSelect }
        val selectedPaths = selectedData.map { it.filePath }
        if (selectedPaths.isEmpty()) {
            showToast("请选择要导出的图片")
            return
        }
        // 会员用户直接导出
        if (UserCenter.isAdFree()) {
            exportFiles(selectedPaths, false)
            return
        }
        val tipDialog = FileExportDialog.newInstance(mediaType)
        tipDialog.listener = object : FileExportDialog.OnClickItemListener{
            override fun onSeeCurrent() {
                exportFiles(selectedPaths, true)
            }

            override fun onOpenVip() {
                RouterHelper.navigate("/vip/VipCenterActivity")
            }

            override fun onSeeAd() {
                exportWithAd(selectedPaths)
            }
        }
        tipDialog.showIfNotShowing(supportFragmentManager)
    }

    /**
     * 导出带有广告功能
     */
    private fun exportWithAd(selectedPaths: List<String>) {
        // Uses the same ad lookup as requestRescanAd, but here the reward exports the chosen paths
        // without a watermark.
        val adList = UserCenter.getAppSettings().getAdList()
        val ad = AdManager.findAdById(3, adList)?.run {
            AdLocalBean(gromore_code, csj_code, ks_code, ylh_code, jh_code)
        }
        AdChainHelper.showRewardVideoAd(
            this@ScanImageActivity,
            object : RewardVideoAdCallBack() {
                override fun onReward() {
                    exportFiles(selectedPaths, false)
                }

                override fun onError(errorMessage: String) {
                    ToastUtil.showToast("请求失败，$errorMessage,请重新点击或者开通会员")
                }

                override fun onClose() {
                }

                override fun onAdShow() {
                }

                override fun onAdClicked() {
                }
            },
            BaseApplication.getInstance(),
            AdManager.getSdkSortById(3, adList),
            ad!!,
            UserCenter.getAppSettings().userId,
            UserCenter.getAppSettings().rewardName,
            UserCenter.getAppSettings().rewardAmount,
        )
    }

    private fun exportFiles(selectedPaths: List<String>,  enableWaterMark: Boolean){
        // The progress dialog is closed first in the callback, and the boolean result then picks
        // the success dialog or the failure toast.
        val progress = createExportDialog()
        FileHelper.exportImageList(selectedPaths, enableWaterMark) {
            progress.dismiss()
            if (it) {
                val dialog = ExportResultDialog.newInstance()
                dialog.showIfNotShowing(supportFragmentManager)
            } else {
                showToast("导出失败")
            }
        }
    }

    override fun useEventBus(): Boolean = true
}

/**
 * 防重复点击：点击后在间隔时间内忽略再次点击
 */
private inline fun View.click(interval: Long = 600L, crossinline action: () -> Unit) {
    // The flag is captured once per view when the listener is set, so it is shared by every tap on
    // that view. A tap runs the action and sets the flag for the given interval: with 600 ms, a
    // second tap at 300 ms is ignored and one at 700 ms runs.
    var clicking = false
    setOnClickListener {
        MainScope().launch {
            if (clicking) return@launch
            action()
            clicking = true
            delay(interval)
            clicking = false
        }
    }
}
