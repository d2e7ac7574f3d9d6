/*
 * Scans the device for document files from one chosen source and lists each file as it is found,
 * with a progress header, then lets the user select, delete, export, filter and re-scan them.
 * initSuperData turns the routed sourceCode into sourceType, and restartScan (from onRetry or the
 * re-scan button) resets the UI and filters and asks the view model to start scanning. Each
 * progressLiveData emission either appends a file through updateScanProgress or ends the scan
 * through showScanFinished. For users without ad-free status, files found at 80 percent or later
 * wait in scanResults until a reward video is watched. Filter popups rebuild the visible list from
 * viewModel.showList, which delete and append keep in step with adapter.data.
 */
package com.miririo.mod_main.module.scan

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.miririo.mod_main.adapter.MediaDocAdapter
import com.miririo.mod_main.bean.FilterBean
import com.miririo.mod_main.bean.FilterContentBean
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.bean.ScanProgressBean
import com.miririo.mod_main.bean.event.FileRefreshEvent
import com.miririo.mod_main.databinding.ActivityImageScanBinding
import com.miririo.mod_main.databinding.HeaderScanMediaBinding
import com.miririo.mod_main.dialog.DocumentFilterPopupWindow
import com.miririo.mod_main.dialog.ExportResultDialog
import com.miririo.mod_main.dialog.FileExportDialog
import com.miririo.mod_main.dialog.ScanEmptyResultDialog
import com.miririo.mod_main.dialog.ScanResultDialog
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
 * Holds all scan state for one document scan screen; adapter.data is what the user sees, while
 * viewModel.showList is the unfiltered base that filters are applied to.
 */
class ScanDocumentActivity : BaseViewMvvmActivity<ActivityImageScanBinding, ScanViewModel>() {

    @JvmField
    var sourceCode: Int = Constant.SOURCE_ALL

    /**
     * Shown unchanged in tvTitle by initTitle; stays empty if nothing assigns it.
     */
    @JvmField
    var title: String = ""

    /**
     * Assigned only in initSuperData; resetScan passes it to startScan, so reading it before
     * initSuperData runs throws UninitializedPropertyAccessException.
     */
    private lateinit var sourceType: MediaEnums.Source

    private val mediaType = MediaEnums.MediaType.DOCUMENT

    /**
     * Created in initHeaderView; resetScanUi, updateScanProgress and showScanFinished all write to
     * it, so initView must have run before any scan starts.
     */
    private lateinit var headerScanBinding: HeaderScanMediaBinding

    /**
     * Files held back from users without ad-free status; its size goes to ScanResultDialog,
     * appendScanResults moves it into the adapter, and resetScanUi empties it for a new scan.
     */
    private val scanResults: MutableList<MediaFileBean> by lazy { mutableListOf<MediaFileBean>() }
    private val adapter by lazy { MediaDocAdapter() }

    /**
     * Tracks the all-select toggle; resetScan sets it to false so the first tap after a new scan
     * selects everything.
     */
    private var allSelected: Boolean = false
    /**
     * Last total from a progress emission; 0 after reset, so a scan that never emits ends in the
     * empty-result dialog, and -1 is replaced by viewModel.fileList.size in showScanResultDialog.
     */
    private var total = 0

    /**
     * Null until restartScan calls initDefaultFilter; showFilterPopupView uses it with !!, so it
     * must have been set before a filter label is tapped.
     */
    private var filterContent: FilterContentBean? = null

    override fun getViewBinding(): ActivityImageScanBinding =
        ActivityImageScanBinding.inflate(layoutInflater)

    override fun initSuperData() {
        RouterHelper.bind(this)

        sourceType = when (sourceCode) {
            Constant.SOURCE_WECHAT -> MediaEnums.Source.WECHAT
            Constant.SOURCE_QQ -> MediaEnums.Source.QQ
            Constant.SOURCE_DINGDING -> MediaEnums.Source.DINGDING
            Constant.SOURCE_ALBUM -> MediaEnums.Source.ALBUM
            else -> MediaEnums.Source.ALL
        }
    }

    override fun onRetry() {
        restartScan()
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarPadding(mBinding.clTitle)
        applyBottomInsetsAsMargin(mBinding.llBottomOption)

        initTitle()
        initFilterViews()

        initHeaderView()
        initRecyclerView()
    }

    private fun initTitle() {
        mBinding.tvTitle.text = title

        // 600ms 内忽略重复点击
        var exitClicked = false
        // Each tap starts a coroutine that returns early while exitClicked is true; the flag is
        // set after the action and cleared 600 ms later, and every button in initListener and the
        // stop button use the same pattern.
        mBinding.ivNavBack.setOnClickListener {
            MainScope().launch {
                if (exitClicked) return@launch
                onBackPressedDispatcher.onBackPressed()
                exitClicked = true
                delay(600L)
                exitClicked = false
            }
        }

        // Both system back and the nav-back icon reach this callback, so leaving always asks for
        // confirmation first; on confirm it disables itself, and the second onBackPressed then
        // falls through to the default behaviour instead of reopening the dialog.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    DialogHelper.showExitConfirm(supportFragmentManager) {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    /**
     * Puts all five filter labels back to the down arrow and normal text colour;
     * showFilterPopupView calls it again after a choice to undo its own highlight.
     */
    private fun initFilterViews() {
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
     * Takes entry 0 of each filter list with an empty format list and replaces any earlier
     * selection, so every restart also resets the filters.
     */
    private fun initDefaultFilter() {
        val sortBean = FilterHelper.sortFilters[0]
        val timeBean = FilterHelper.timeFilters[0]
        val sizeBean = FilterHelper.documentSizeFilters[0]
        val fromBean = FilterHelper.imageSourceFilters[0]
        val formatBean = ArrayList<FilterBean>()

        filterContent = FilterContentBean(sortBean, fromBean, timeBean, sizeBean, formatBean)
    }

    /**
     * The header sits above the list rows and carries the progress text and the stop button.
     */
    private fun initHeaderView() {
        headerScanBinding = HeaderScanMediaBinding.inflate(layoutInflater)
        adapter.addHeaderView(headerScanBinding.root)

        var stopScanClicked = false
        // Stopping shows the finished UI at once rather than waiting for the percent value of 200
        // from the view model.
        headerScanBinding.tvStopScan.setOnClickListener {
            MainScope().launch {
                if (stopScanClicked) return@launch
                viewModel.stopScan()
                showScanFinished()
                stopScanClicked = true
                delay(600L)
                stopScanClicked = false
            }
        }
    }

    /**
     * Lays the results out vertically with 14 dp outer and 4 dp item spacing.
     */
    private fun initRecyclerView() {
        mBinding.recycler.layoutManager = LinearLayoutManager(this)

        val paddingPx = DpAndPx.dpToPx(14F)
        val itemPaddingPx = DpAndPx.dpToPx(4F)
        mBinding.recycler.addItemDecoration(
            ItemDecoration(paddingPx, paddingPx, itemPaddingPx, itemPaddingPx)
        )
        mBinding.recycler.adapter = adapter

        adapter.isUseEmpty = true
        // With headerWithEmptyEnable the progress header stays visible alongside the empty layout,
        // so progress shows even while zero files have been found.
        adapter.headerWithEmptyEnable = true
        adapter.setEmptyView(R.layout.layout_scan_empty)
        // Opens the detail screen with the tapped item serialised to JSON plus its adapter
        // position.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            RouterHelper.buildNavigator("/scan/ImageDetailActivity")
                .withString("imageParam", JsonHelper.toJson(item))
                .withInt("imagePosition", position).navigation()
        }

        // Flipping isSelect and calling setData on the same position rebinds only that row; delete
        // and export later read isSelect from adapter.data.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item.isSelect = !item.isSelect
            adapter.setData(position, item)
        }
    }

    /**
     * Every handler below uses the same 600 ms tap guard as the back icon.
     */
    override fun initListener() {
        var allSelectClicked = false
        mBinding.tvAllSelect.setOnClickListener {
            MainScope().launch {
                if (allSelectClicked) return@launch
                toggleSelectAll()
                allSelectClicked = true
                delay(600L)
                allSelectClicked = false
            }
        }
        var deleteClicked = false
        mBinding.tvDelete.setOnClickListener {
            MainScope().launch {
                if (deleteClicked) return@launch
                deleteSelectedDocuments()
                deleteClicked = true
                delay(600L)
                deleteClicked = false
            }
        }
        var reScanClicked = false
        mBinding.tvReScan.setOnClickListener {
            MainScope().launch {
                if (reScanClicked) return@launch
                restartScan()
                reScanClicked = true
                delay(600L)
                reScanClicked = false
            }
        }
        var exportClicked = false
        mBinding.tvExport.setOnClickListener {
            MainScope().launch {
                if (exportClicked) return@launch
                exportSelectedDocuments()
                exportClicked = true
                delay(600L)
                exportClicked = false
            }
        }

        var sortClicked = false
        mBinding.llTopOption.tvSort.setOnClickListener {
            MainScope().launch {
                if (sortClicked) return@launch
                showFilterPopupView(mBinding.llTopOption.tvSort, MediaEnums.FilterType.SORT)
                sortClicked = true
                delay(600L)
                sortClicked = false
            }
        }
        var filterTimeClicked = false
        mBinding.llTopOption.tvFilterTime.setOnClickListener {
            MainScope().launch {
                if (filterTimeClicked) return@launch
                showFilterPopupView(mBinding.llTopOption.tvFilterTime, MediaEnums.FilterType.TIME)
                filterTimeClicked = true
                delay(600L)
                filterTimeClicked = false
            }
        }
        var filterSizeClicked = false
        mBinding.llTopOption.tvFilterSize.setOnClickListener {
            MainScope().launch {
                if (filterSizeClicked) return@launch
                showFilterPopupView(mBinding.llTopOption.tvFilterSize, MediaEnums.FilterType.SIZE)
                filterSizeClicked = true
                delay(600L)
                filterSizeClicked = false
            }
        }
        var filterFromClicked = false
        mBinding.llTopOption.tvFilterFrom.setOnClickListener {
            MainScope().launch {
                if (filterFromClicked) return@launch
                showFilterPopupView(mBinding.llTopOption.tvFilterFrom, MediaEnums.FilterType.FROM)
                filterFromClicked = true
                delay(600L)
                filterFromClicked = false
            }
        }
        var filterMoreClicked = false
        mBinding.llTopOption.tvFilterMore.setOnClickListener {
            MainScope().launch {
                if (filterMoreClicked) return@launch
                showFilterPopupView(mBinding.llTopOption.tvFilterMore, MediaEnums.FilterType.MORE)
                filterMoreClicked = true
                delay(600L)
                filterMoreClicked = false
            }
        }

        // Ending the scan and adding a file are decided only by the percent field of each
        // emission.
        viewModel.progressLiveData.observe(this) {
            // percent 为 200 表示扫描结束
            if (it.percent == 200) {
                showScanFinished()
            } else {
                updateScanProgress(it)
            }
        }
    }

    /**
     * Order matters: resetScanUi shows the header and empties held results, initDefaultFilter
     * restores filters, then resetScan clears the list and starts the scan.
     */
    private fun restartScan() {
        resetScanUi()
        initDefaultFilter()
        resetScan()
    }

    private fun resetScanUi() {
        headerScanBinding.root.visibility = View.VISIBLE
        mBinding.tvReScan.visibility = View.GONE
        mBinding.llTopOption.root.visibility = View.GONE
        mBinding.llBottomOption.visibility = View.GONE

        scanResults.clear()
        headerScanBinding.tvPercent.setPercentPrice("0")
        headerScanBinding.tvProgress.text = "扫描到0个文件"
    }

    /**
     * The adapter is cleared before startScan so files from the new scan are appended to an empty
     * list.
     */
    private fun resetScan() {
        total = 0

        adapter.data.clear()
        adapter.notifyDataSetChanged()
        viewModel.startScan(sourceType, mediaType)

        mBinding.recycler.scrollToPosition(0)

        allSelected = false
        mBinding.tvAllSelect.setStartDrawable(R.drawable.ic_check_default)
    }

    /**
     * total is overwritten on every emission, and each non-final emission is expected to carry a
     * mediaFileBean, as the !! shows.
     */
    private fun updateScanProgress(scanProgress: ScanProgressBean) {
        total = scanProgress.total

        if (UserCenter.isAdFree()) {
            adapter.addData(scanProgress.mediaFileBean!!)
        } else {
            // 非会员进度达到 80% 后的结果先暂存，看完广告后再追加显示
            if (scanProgress.percent < 80) {
                adapter.addData(scanProgress.mediaFileBean!!)
            } else {
                scanResults.add(scanProgress.mediaFileBean!!)
            }
        }
        headerScanBinding.tvPercent.setPercentPrice(scanProgress.percent.toString())
        headerScanBinding.tvProgress.text = "扫描到${scanProgress.progress}个文件"
    }

    /**
     * Hides the progress header, shows the re-scan button and both option bars, and opens the
     * result dialog.
     */
    private fun showScanFinished() {
        headerScanBinding.root.visibility = View.GONE

        mBinding.tvReScan.visibility = View.VISIBLE
        mBinding.llTopOption.root.visibility = View.VISIBLE
        mBinding.llBottomOption.visibility = View.VISIBLE

        showScanResultDialog()

        // Makes the files now in the list the base for filtering; held scanResults are not
        // included until appendScanResults runs.
        viewModel.replaceShowList(adapter.data)

        val fileCount = adapter.data.size
    }

    /**
     * Flips the flag, swaps the checkbox icon, and sets every item in adapter.data to the new
     * value, so rows hidden by a filter keep their own state.
     */
    private fun toggleSelectAll() {
        allSelected = !allSelected

        val drawableRes = if (allSelected) R.drawable.ic_check else R.drawable.ic_check_default
        mBinding.tvAllSelect.setStartDrawable(drawableRes)

        adapter.data.forEach { item ->
            item.isSelect = allSelected
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 删除选中的文档
     */
    private fun deleteSelectedDocuments() {
        // The selection is read once here, so the confirmed deletion acts on the files selected at
        // tap time.
        val selectedList = adapter.data.filter { it.isSelect }
        if (selectedList.isEmpty()) {
            showToast("请选择要删除的文档")
            return
        }

        DialogHelper.showDeleteConfirm(
            supportFragmentManager,
            "是否彻底删除选中文档"
        ) { dialog ->
            dialog.dismiss()

            // Each file is removed from disk and from the view model first. The adapter and
            // showList are updated afterwards, so later filtering no longer sees deleted files
            // and still sees the files the current filter hides.
            selectedList.forEach {
                FileHelper.deleteFile(it.filePath)
                viewModel.removeByFilePath(it.filePath)
            }

            selectedList.forEach {
                adapter.remove(it)
            }
            // Subtracting a set keeps the order of the remaining entries in showList.
            viewModel.replaceShowList(viewModel.showList - selectedList.toSet())
        }
    }

    /**
     * 导出选中的文档
     */
    private fun exportSelectedDocuments() {
        // Ad-free users export straight away; others choose in FileExportDialog between opening
        // VIP and watching a reward video.
        val filePaths = adapter.data.filter { it.isSelect }.map { it.filePath }
        if (filePaths.isEmpty()) {
            showToast("请选择要导出的文件")
            return
        }

        if (UserCenter.isAdFree()) {
            exportSelectedFiles(filePaths)
            return
        }

        FileExportDialog.newInstance(mediaType).apply {
            listener = object : FileExportDialog.OnClickItemListener {
                override fun onSeeCurrent() {
                }

                override fun onOpenVip() {
                    RouterHelper.navigate("/vip/VipCenterActivity")
                }

                override fun onSeeAd() {
                    showExportAd(filePaths)
                }
            }
            showIfNotShowing(supportFragmentManager)
        }
    }

    /**
     * The progress dialog is shown before the export starts and is dismissed in the callback
     * whether or not the export succeeds.
     */
    private fun exportSelectedFiles(filePaths: List<String>) {
        val exportDialog = createExportDialog()

        FileHelper.exportFiles(filePaths, mediaType) { isSuccess ->
            exportDialog.dismiss()
            if (isSuccess) {
                ExportResultDialog.newInstance().apply {
                    showIfNotShowing(supportFragmentManager)
                }
            } else {
                showToast("导出失败")
            }
        }
    }

    private fun createExportDialog(): CommonDialog {
        val dialog = CommonDialog().apply {
            setContent("正在导出勾选的文档\n请稍等…")
            enableKnowMode()
        }
        dialog.showIfNotShowing(supportFragmentManager)
        return dialog
    }

    /**
     * Files are exported only in onReward, so closing the ad without the reward exports nothing,
     * and a failed ad only shows a toast.
     */
    private fun showExportAd(filePaths: List<String>) {
        val adList = UserCenter.getAppSettings().adList
        // Uses the same ad id and SDK order as showRescanAd, and the result is used with !! when
        // passed on below.
        val adLocalBean = AdManager.findAdById(3, adList)?.let {
            AdLocalBean(it.gromore_code, it.csj_code, it.ks_code, it.ylh_code, it.jh_code)
        }
        val splashCallBack = object : RewardVideoAdCallBack() {

            override fun onAdShow() {

            }

            override fun onAdClicked() {

            }

            override fun onClose() {

            }

            override fun onReward() {
                exportSelectedFiles(filePaths)
            }

            override fun onError(errorMessage: String) {
                ToastUtil.showToast("请求失败，$errorMessage,请重新点击或者开通会员")
            }
        }
        AdChainHelper.showRewardVideoAd(
            this,
            splashCallBack,
            BaseApplication.getInstance(),
            AdManager.getSdkSortById(3, adList),
            adLocalBean!!,
            UserCenter.getAppSettings().userId,
            UserCenter.getAppSettings().rewardName,
            UserCenter.getAppSettings().rewardAmount
        )
    }

    /**
     * Runs on the main thread; a position of -1 leaves the list untouched, and any other value
     * removes that row from the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageRefreshEvent(event: FileRefreshEvent) {
        if (event.position == -1) return

        adapter.removeAt(event.position)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Same reward video flow as showExportAd, but the reward appends the held scan results instead
     * of exporting.
     */
    private fun showRescanAd() {
        val adList = UserCenter.getAppSettings().adList
        val adLocalBean = AdManager.findAdById(3, adList)?.let {
            AdLocalBean(it.gromore_code, it.csj_code, it.ks_code, it.ylh_code, it.jh_code)
        }
        val splashCallBack = object : RewardVideoAdCallBack() {

            override fun onAdShow() {

            }

            override fun onAdClicked() {

            }

            override fun onClose() {

            }

            override fun onReward() {
                appendScanResults()
            }

            override fun onError(errorMessage: String) {
                ToastUtil.showToast("请求失败，$errorMessage,请重新点击或者开通会员")
            }
        }

        AdChainHelper.showRewardVideoAd(
            this,
            splashCallBack,
            BaseApplication.getInstance(),
            AdManager.getSdkSortById(3, adList),
            adLocalBean!!,
            UserCenter.getAppSettings().userId,
            UserCenter.getAppSettings().rewardName,
            UserCenter.getAppSettings().rewardAmount
        )
    }

    /**
     * A total of 0 shows only the empty-result dialog and returns, so the normal result dialog and
     * its ad offer never appear.
     */
    private fun showScanResultDialog() {
        if (total == 0) {
            ScanEmptyResultDialog.newInstance(mediaType).apply {
                showIfNotShowing(supportFragmentManager)
            }
            return
        }

        // For example, total -1 with 12 entries in viewModel.fileList shows 12 in the dialog; any
        // other value is used as it is.
        total = if (total == -1) viewModel.fileList.size else total

        ScanResultDialog.newInstance(UserCenter.isAdFree(), total, scanResults.size, mediaType)
            .apply {
                listener = object : ScanResultDialog.OnClickItemListener {
                    override fun onOpenVip() {
                        RouterHelper.navigate("/vip/VipCenterActivity")
                    }

                    override fun onSeeAd() {
                        showRescanAd()
                    }
                }
                showIfNotShowing(supportFragmentManager)
            }
    }

    /**
     * Appends held files after the shown ones and clears the buffer so a second reward cannot add
     * them twice, then makes the grown list the new filtering base.
     */
    private fun appendScanResults() {
        adapter.addData(scanResults)
        scanResults.clear()
        viewModel.replaceShowList(adapter.data)
    }

    /**
     * Marks the tapped label with the up arrow and primary colour while its popup is open.
     */
    private fun showFilterPopupView(view: CommonTextView, filterType: MediaEnums.FilterType) {
        view.setEndDrawable(R.drawable.ic_up_arrow)
        view.setTextColor(getColor(R.color.color_primary))

        DocumentFilterPopupWindow(this, filterType, filterContent!!) {
            filterContent = it

            initFilterViews()

            // Filtering always starts from viewModel.showList rather than adapter.data, so a new
            // filter is not narrowed by the one before.
            val filterResults = FilterHelper.filterDocument(filterContent!!, viewModel.showList)
            adapter.setList(filterResults)
        }.showBelow(mBinding.llTopOption.root)
    }
}
