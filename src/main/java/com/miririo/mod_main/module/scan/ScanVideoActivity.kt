/*
 * Shows the videos found by a scan of one source, and lets the user select, delete, export and
 * filter them. ScanViewModel sends progress beans through progressLiveData, and each bean adds one
 * file to the adapter. Users without ad-free status have files found at 80 percent or later held
 * in pendingList until they watch a reward ad. A percent value of 200 marks the end of the scan,
 * which brings back the options, shows a result dialog and copies the adapter data into
 * viewModel.showList. Every filter popup rebuilds the list from that showList, so delete, append
 * and finish all keep it in step with what is shown.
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
import com.miririo.mod_main.adapter.MediaVideoAdapter
import com.miririo.mod_main.bean.FilterBean
import com.miririo.mod_main.bean.FilterContentBean
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.bean.ScanProgressBean
import com.miririo.mod_main.bean.event.FileRefreshEvent
import com.miririo.mod_main.databinding.ActivityImageScanBinding
import com.miririo.mod_main.databinding.HeaderScanMediaBinding
import com.miririo.mod_main.dialog.BaseDialog
import com.miririo.mod_main.dialog.ExportResultDialog
import com.miririo.mod_main.dialog.FileExportDialog
import com.miririo.mod_main.dialog.ScanEmptyResultDialog
import com.miririo.mod_main.dialog.ScanResultDialog
import com.miririo.mod_main.dialog.VideoFilterPopupWindow
import com.miririo.mod_main.utils.Constant
import com.miririo.mod_main.utils.DialogHelper
import com.miririo.mod_main.utils.FileHelper
import com.miririo.mod_main.utils.FilterHelper
import com.miririo.mod_main.utils.MediaEnums
import com.miririo.mod_base.utils.DpAndPx
import com.silas.advertisement.bean.AdLocalBean
import com.silas.advertisement.callback.RewardVideoAdCallBack
import com.silas.advertisement.chain.AdChainHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmField

/**
 * Gets its binding and its ScanViewModel through BaseViewMvvmActivity, and subscribes to EventBus
 * because useEventBus returns true.
 */
class ScanVideoActivity : BaseViewMvvmActivity<ActivityImageScanBinding, ScanViewModel>() {

    /**
     * Read in initSuperData right after RouterHelper.bind(this); any value other than the four
     * source constants maps to MediaEnums.Source.ALL.
     */
    @JvmField
    var sourceId: Int = Constant.DEFAULT_SOURCE
    @JvmField
    var title: String = ""
    /**
     * Set only in initSuperData, so that must run before restartScan passes it to
     * viewModel.startScan.
     */
    private lateinit var sourceType: MediaEnums.Source

    private val mediaType = MediaEnums.MediaType.VIDEO
    private lateinit var headerScanBinding: HeaderScanMediaBinding
    /**
     * Files withheld from display after the 80 percent mark; emptied when a new scan starts and
     * after they are appended.
     */
    private val pendingList: MutableList<MediaFileBean> by lazy { ArrayList() }
    private val adapter: MediaVideoAdapter by lazy { MediaVideoAdapter() }
    /**
     * Total from the latest progress bean; 0 selects the empty-result dialog and -1 means the
     * count is taken from viewModel.fileList.
     */
    private var scanTotal: Int = 0
    /**
     * Tracks only the select-all toggle; tapping single items does not change it.
     */
    private var allSelected = false
    /**
     * Null until restartScan calls initFilterContent, and showFilterPopup dereferences it with !!,
     * so popups need a scan to have been restarted first.
     */
    private var filterContent: FilterContentBean? = null

    override fun getViewBinding() = ActivityImageScanBinding.inflate(layoutInflater)

    override fun useEventBus(): Boolean = true

    override fun initSuperData() {
        RouterHelper.bind(this)
        sourceType = when(sourceId) {
            Constant.SOURCE_WECHAT -> MediaEnums.Source.WECHAT
            Constant.SOURCE_QQ -> MediaEnums.Source.QQ
            Constant.SOURCE_DINGDING -> MediaEnums.Source.DINGDING
            Constant.SOURCE_ALBUM -> MediaEnums.Source.ALBUM
            else -> MediaEnums.Source.ALL
        }
    }

    override fun initListener() {
        mBinding.tvAllSelect.click { toggleSelectAll() }
        mBinding.tvDelete.click { deleteSelected() }
        mBinding.tvReScan.click { restartScan() }
        mBinding.tvExport.click { exportSelected() }
        mBinding.llTopOption.tvSort.click {
            showFilterPopup(mBinding.llTopOption.tvSort, MediaEnums.FilterType.SORT)
        }
        mBinding.llTopOption.tvFilterTime.click {
            showFilterPopup(mBinding.llTopOption.tvFilterTime, MediaEnums.FilterType.TIME)
        }
        mBinding.llTopOption.tvFilterSize.click {
            showFilterPopup(mBinding.llTopOption.tvFilterSize, MediaEnums.FilterType.SIZE)
        }
        mBinding.llTopOption.tvFilterFrom.click {
            showFilterPopup(mBinding.llTopOption.tvFilterFrom, MediaEnums.FilterType.FROM)
        }
        mBinding.llTopOption.tvFilterMore.click {
            showFilterPopup(mBinding.llTopOption.tvFilterMore, MediaEnums.FilterType.MORE)
        }

        // A bean with percent other than 200 carries one found file, which updateScanProgress
        // reads with !!.
        viewModel.progressLiveData.observe(this) { bean ->
            if (bean.percent == 200) {
                onScanFinished()
            } else {
                updateScanProgress(bean)
            }
        }
    }

    override fun onReload() {
        restartScan()
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarPadding(mBinding.clTitle)
        applyBottomInsetsAsMargin(mBinding.llBottomOption)
        initTitle()
        resetFilterTextStyle()
        initHeaderView()
        initRecyclerView()
    }

    /**
     * 监听文件刷新事件，移除对应位置的条目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageRefreshEvent(event: FileRefreshEvent) {
        // A position of -1 carries no item, so nothing is removed.
        if (event.position == -1) {
            return
        }
        // The item must be read and removed from showList before removeAt, because after removeAt
        // the position points at the next item.
        viewModel.showList.remove(adapter.getItem(event.position))
        adapter.removeAt(event.position)
    }

    private fun initFilterContent() {
        // Defaults are the first entry of each filter list with no "more" options; note that
        // FilterContentBean takes from before time and size.
        val sort: FilterBean = FilterHelper.sortFilters[0]
        val time: FilterBean = FilterHelper.timeFilters[0]
        val size: FilterBean = FilterHelper.documentSizeFilters[0]
        val from: FilterBean = FilterHelper.imageSourceFilters[0]
        val more: List<FilterBean> = ArrayList()
        filterContent = FilterContentBean(
            sort,
            from,
            time,
            size,
            more
        )
    }

    /**
     * 重置顶部过滤器UI
     *
     * */
    private fun resetFilterTextStyle() {
        // Puts all five filter labels back to a down arrow and the normal text color, which undoes
        // the highlight added by showFilterPopup.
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
     *
     * 初始化标题
     *
     * */
    private fun initTitle() {
        mBinding.tvTitle.text = title
        // The back icon goes through the dispatcher, so it also passes through the exit
        // confirmation below.
        mBinding.ivNavBack.click {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Each back press opens the exit confirmation instead of leaving the screen.
                DialogHelper.showExitConfirm(supportFragmentManager) {
                    // 回调在wei点击确定后
                    this.isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    private fun initHeaderView() {
        // 初化Header
        headerScanBinding = HeaderScanMediaBinding.inflate(layoutInflater)
        // The header holds the scan percent, the file count and the stop button, and is shown or
        // hidden rather than removed.
        adapter.addHeaderView(headerScanBinding.root)
        headerScanBinding.tvStopScan.click {
            // The UI is finished right away after stopScan, without waiting for a progress bean
            // with percent 200.
            viewModel.stopScan()
            onScanFinished()
        }
    }

    private fun initRecyclerView() {
        // 初始化RecyclerView
        val padding4 = DpAndPx.dpToPx(4f)
        val padding2 = DpAndPx.dpToPx(2f)
        // Adds 4dp and 2dp spacing around each grid item.
        mBinding.recycler.addItemDecoration(
            ItemDecoration(padding4,
                padding4,
                padding2,
                padding2
            ))
        mBinding.recycler.adapter = adapter
        // 其他配置
        adapter.isUseEmpty = true
        // Keeps the progress header visible while the list is still empty at the start of a scan.
        adapter.headerWithEmptyEnable = true
        adapter.setEmptyView(R.layout.layout_scan_empty)
        // 事件回调
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            RouterHelper.buildNavigator("/scan/VideoDetailActivity")
                .withString("imageParam", JsonHelper.toJson(bean))
                .withInt("imagePosition", position)
                .navigation()
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            // A child click flips only this item's selection, and setData redraws just that row.
            bean.isSelect = !bean.isSelect
            adapter.setData(position, bean)
        }
    }

    /**
     * 初始化扫描状态
     * 1、显示扫描进度头部
     * 2、隐藏重新扫描、过滤选项及底部操作
     * 3、清空待追加结果，进度清零
     * */
    private fun showScanningState() {
        // 显示扫描进度
        headerScanBinding.root.visibility = View.VISIBLE
        // 隐藏重新扫描
        mBinding.tvReScan.visibility = View.GONE
        // 隐藏过滤选项类别
        mBinding.llTopOption.root.visibility = View.GONE
        // 底部操作
        mBinding.llBottomOption.visibility = View.GONE
        // Clearing here keeps files withheld in an earlier scan from being appended to the new
        // results.
        pendingList.clear()
        headerScanBinding.tvPercent.setPercentPrice("0")
        headerScanBinding.tvProgress.text = "扫描到0个视频"
    }

    /**
     * 结束扫描视频处理
     * 1、隐藏扫描进度
     * 2、显示重新扫描及过滤选项
     * 3、显示底部操作
     * 4、弹出扫描结果
     * */
    private fun onScanFinished() {
        headerScanBinding.root.visibility = View.GONE
        mBinding.tvReScan.visibility = View.VISIBLE
        mBinding.llTopOption.root.visibility = View.VISIBLE
        mBinding.llBottomOption.visibility = View.VISIBLE
        showScanResultDialog()
        // 再次赋值 showList，因为有替换及追加，不再赋值会导致筛选混乱
        viewModel.replaceShowList(adapter.data)
        adapter.data.size
    }

    /**
     * 扫描时候可更新扫描进度及Recyclerview
     * */
    private fun updateScanProgress(bean: ScanProgressBean) {
        // Overwritten on every bean, so the dialog uses the total from the last bean received.
        scanTotal = bean.total
        if (UserCenter.isAdFree()) {
            adapter.addData(bean.mediaFileBean!!)
        } else {
            // Example: without ad-free status, a file at percent 79 is shown at once and a file at
            // 80 goes to pendingList; with ad-free status every file is shown.
            if (bean.percent < 80) {
                adapter.addData(bean.mediaFileBean!!)
            } else {
                pendingList.add(bean.mediaFileBean!!)
            }
        }
        headerScanBinding.tvPercent.setPercentPrice(bean.percent.toString())
        headerScanBinding.tvProgress.text = "扫描到${bean.progress}个视频"
    }

    /**
     * 重新扫描视频
     * */
    private fun restartScan() {
        // Order is UI first, then filters back to defaults, then the data reset that starts the
        // new scan.
        showScanningState()
        initFilterContent()
        resetScan()
    }


    private fun resetScan() {
        scanTotal = 0
        // The old results are cleared before startScan so that new progress beans add to an empty
        // list.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        viewModel.startScan(sourceType, mediaType)
        mBinding.recycler.scrollToPosition(0)
        // The select-all state is reset to match the cleared list.
        allSelected = false
        mBinding.tvAllSelect.setStartDrawable(R.drawable.ic_check_default)
    }

    // 全选或取消全选
    private fun toggleSelectAll() {
        allSelected = !allSelected
        val resId = if (allSelected) R.drawable.ic_check else R.drawable.ic_check_default
        mBinding.tvAllSelect.setStartDrawable(resId)
        // 更新所有子项选中状态
        adapter.data.forEach {
            it.isSelect = allSelected
        }
        adapter.notifyDataSetChanged()
    }

    // 删除选中项
    private fun deleteSelected() {
        // The selection is fixed when delete is tapped; the confirm callback uses this same list.
        val selectedItems = adapter.data.filter { it.isSelect }
        if (selectedItems.isEmpty()) {
            showToast("请选择要删除的视频")
            return
        }
        DialogHelper.showDeleteConfirm(supportFragmentManager, "是否彻底删除选中视频") { dialog ->
            dialog.dismiss()
            // Each selected file is deleted from storage and also removed by path from the view
            // model's data.
            selectedItems.forEach { FileHelper.deleteFile(it.filePath)
                // 删除ViewModel中的数据
                viewModel.removeByFilePath(it.filePath)}
            // Files that were selected but hidden by a filter are not in this list, so they are
            // neither deleted nor removed.
            selectedItems.forEach { adapter.remove(it) }

            //需要重置 showList 的值，不然过滤排序就是错乱的; 筛选隐藏的视频留在其中
            viewModel.replaceShowList(viewModel.showList - selectedItems.toSet())
        }
    }

    // 导出选中项
    private fun exportSelected() {
        // 获取选中的文件
        val paths = adapter.data.filter { it.isSelect }.map { it.filePath }
        if (paths.isEmpty()) {
            showToast("请选择要导出的视频")
            return
        }
        // Ad-free users export at once; others pick between the VIP page and a reward ad, and
        // onSeeCurrent does nothing.
        if (UserCenter.isAdFree()) {
            exportFiles(paths)
            return
        }
        val dialog = FileExportDialog.newInstance(mediaType)
        dialog.listener = object : FileExportDialog.OnClickItemListener {
            override fun onOpenVip() {
                RouterHelper.navigate("/vip/VipCenterActivity")
            }

            override fun onSeeAd() {
                showExportAd(paths)
            }

            override fun onSeeCurrent() {}
        }
        dialog.showIfNotShowing(supportFragmentManager)
    }

    // 观看激励视频广告，获得奖励后导出
    private fun showExportAd(paths: List<String>) {
        // Ad settings use id 3, and adParams!! needs an entry with that id in the app settings'
        // adList.
        val adList = UserCenter.getAppSettings().adList
        val adParams = AdManager.findAdById(3, adList).run {
            if (this == null) return@run null
            AdLocalBean(gromore_code, csj_code, ks_code, ylh_code, jh_code)
        }
        // Export runs only from onReward, so closing the ad early exports nothing.
        AdChainHelper.showRewardVideoAd(this, object: RewardVideoAdCallBack() {
            override fun onReward() {
                exportFiles(paths)
            }
            override fun onError(errorMessage: String) {
                ToastUtil.showToast("请求失败，$errorMessage,请重新点击或者开通会员")
            }
            override fun onAdClicked() {}

            override fun onAdShow() {}

            override fun onClose() {}

        }, BaseApplication.getInstance(), AdManager.getSdkSortById(3, adList),
            adParams!!, UserCenter.getAppSettings().userId, UserCenter.getAppSettings().rewardName,
            UserCenter.getAppSettings().rewardAmount)
    }

    // 导出文件，完成后提示结果
    private fun exportFiles(paths: List<String>) {
        // The loading dialog is dismissed in the callback whether the export succeeds or fails.
        val loadingDialog = showExportLoading()
        FileHelper.exportFiles(paths, mediaType) { success ->
            loadingDialog.dismiss()
            if (success) {
                val resultDialog: BaseDialog<*> = ExportResultDialog.newInstance()
                resultDialog.showIfNotShowing(supportFragmentManager)
            } else {
                showToast("导出失败")
            }
        }
    }

    /**
     * Returned to the caller so it can be dismissed when the export finishes.
     */
    private fun showExportLoading(): CommonDialog {
        val dialog = CommonDialog()
        dialog.setContent("正在导出勾选的视频\n请稍等…")
        dialog.enableKnowMode()
        dialog.showIfNotShowing(supportFragmentManager)
        return dialog
    }

    // 弹出过滤菜单
    private fun showFilterPopup(view: CommonTextView, type: MediaEnums.FilterType) {
        // The anchor label is highlighted with an up arrow while its popup is open;
        // resetFilterTextStyle clears it once a filter is chosen.
        view.setEndDrawable(R.drawable.ic_up_arrow)
        view.setTextColor(getColor(R.color.color_primary))
        val popup = VideoFilterPopupWindow(
            this,
            type,
            filterContent!!,
            { filter ->
                filterContent = filter
                resetFilterTextStyle()
                // Filtering always starts from the full showList rather than the adapter, so a
                // wider filter can bring back files that a narrower one hid.
                val filterList = FilterHelper.filterVideo(filterContent!!, viewModel.showList)
                adapter.setList(filterList)
            }
        )
        popup.showBelow(mBinding.llTopOption.root)
    }

    /**
     * 展示激励视频广告并继续显示搜索结果
     * 1、获取广告渠道
     * 2、获取广告并展示
     * 3、获得奖励后追加显示被隐藏部分
     * */
    private fun showAdThenAppend() {
        val adList = UserCenter.getAppSettings().adList
        // Uses the same ad id 3 and the same !! requirement as showExportAd.
        val adParams = AdManager.findAdById(3, adList).run {
            if (this == null) return@run null
            AdLocalBean(gromore_code, csj_code, ks_code, ylh_code, jh_code)
        }
        AdChainHelper.showRewardVideoAd(this, object: RewardVideoAdCallBack() {
            override fun onReward() {
                // 显示被隐藏的结果
                appendPendingItems()
            }
            override fun onClose() {}
            override fun onError(errorMessage: String) {
                ToastUtil.showToast("请求失败，$errorMessage,请重新点击或者开通会员")
            }
            override fun onAdClicked() {}

            override fun onAdShow() {}

        }, BaseApplication.getInstance(), AdManager.getSdkSortById(3, adList),
            adParams!!, UserCenter.getAppSettings().userId, UserCenter.getAppSettings().rewardName,
            UserCenter.getAppSettings().rewardAmount)
    }

    private fun appendPendingItems() {
        // Withheld files are added after the files already shown, then the pending list is emptied
        // so they cannot be appended twice.
        adapter.addData(pendingList)
        pendingList.clear()
        //需要重置 showList 的值，不然过滤排序就是错乱的
        viewModel.replaceShowList(adapter.data)
    }

    /**
     * 弹出扫描结果
     * 1、scanTotal为0，则无结果
     * 2、scanTotal为-1，则以ViewModel中的文件数为准
     * 3、点击看广告，看完后追加至显示
     * 4、点击开通会员，进入会员页面
     * */
    private fun showScanResultDialog() {
        // Example: scanTotal 30 with 8 files withheld opens the result dialog with 30 and 8;
        // scanTotal 0 opens the empty-result dialog.
        if (scanTotal == 0) {
            val dialog = ScanEmptyResultDialog.newInstance(mediaType)
            dialog.showIfNotShowing(supportFragmentManager)
        } else {
            // A total of -1 is replaced by the file count held by the view model.
            scanTotal = if (scanTotal == -1) viewModel.fileList.size else scanTotal
            val dialog = ScanResultDialog.newInstance(UserCenter.isAdFree(),
                scanTotal, pendingList.size, mediaType
            )
            dialog.listener = object : ScanResultDialog.OnClickItemListener {
                override fun onOpenVip() {
                    RouterHelper.navigate("/vip/VipCenterActivity")
                }

                override fun onSeeAd() {
                    showAdThenAppend()
                }
            }
            dialog.showIfNotShowing(supportFragmentManager)
        }
    }

}

// 防止重复点击：点击后在间隔时间内忽略后续点击
private inline fun <T : View> T.click(delayMillis: Long = 600L, crossinline action: (T) -> Unit) {
    // Each view that calls click gets its own flag, shared by all of that view's taps.
    var isClicking = false
    setOnClickListener {
        // The action runs first, and the flag then blocks later taps on the same view for
        // delayMillis (600 ms by default).
        MainScope().launch {
            if (isClicking) return@launch
            action(this@click)
            isClicking = true
            delay(delayMillis)
            isClicking = false
        }
    }
}
