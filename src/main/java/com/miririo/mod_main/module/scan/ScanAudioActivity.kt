/*
 * Scans the device for audio files from one source through ScanViewModel and lets the user play,
 * select, delete, export and filter them in a list. restartScan resets the screen and filters and
 * then starts the scan. progressLiveData then delivers one ScanProgressBean per found file, and a
 * percent of 200 is treated as the end of the scan. For users without the ad-free privilege, files
 * found at 80% or later are held back in mediaList until a rewarded video is watched. The list and
 * the filter popups work on viewModel.showList, which onScanFinished and the delete and unlock
 * paths keep in step with the adapter.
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
import com.miririo.mod_base.utils.ToastUtil
import com.miririo.mod_base.utils.applyBottomInsetsAsMargin
import com.miririo.mod_base.utils.applyStatusBarPadding
import com.miririo.mod_base.utils.decoration.ItemDecoration
import com.miririo.mod_base.utils.setEndDrawable
import com.miririo.mod_base.utils.setStartDrawable
import com.miririo.mod_base.widgets.CommonTextView
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.R
import com.miririo.mod_main.adapter.MediaAudioAdapter
import com.miririo.mod_main.bean.FilterContentBean
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.bean.ScanProgressBean
import com.miririo.mod_main.bean.event.FileRefreshEvent
import com.miririo.mod_main.databinding.ActivityImageScanBinding
import com.miririo.mod_main.databinding.HeaderScanMediaBinding
import com.miririo.mod_main.dialog.AudioFilterPopupWindow
import com.miririo.mod_main.dialog.AudioPlayDialog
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

/**
 * Screen state is split between audioAdapter, which holds the visible rows plus the progress
 * header, and mediaList, which holds the files withheld behind an ad.
 */
class ScanAudioActivity : BaseViewMvvmActivity<ActivityImageScanBinding,ScanViewModel>() {

    /**
     * This is lateinit and is only assigned in initSuperData, so launchScan must not run before
     * initSuperData.
     */
    private lateinit var sourceType: MediaEnums.Source
    @JvmField
    var title = ""
    /**
     * This is read in initSuperData right after RouterHelper.bind(this); any id not matched there
     * falls back to scanning ALL sources.
     */
    @JvmField
    var sourceId = Constant.DEFAULT_SOURCE

    //筛选内容
    private var filterContent :FilterContentBean ?=null

    //底部全选状态
    private var allSelected = false
    /**
     * This is taken from the latest progress bean and reset to 0 by launchScan. In
     * showResultDialog, 0 selects the empty-result dialog and -1 is replaced by
     * viewModel.fileList.size.
     */
    private var total = 0
    //头部扫描进度条
    private lateinit var headerScanBinding : HeaderScanMediaBinding
    /**
     * This single type is passed to the scan, the result and export dialogs and
     * FileHelper.exportFiles.
     */
    private val mediaType = MediaEnums.MediaType.AUDIO

    //媒体文件列表
    private val mediaList by lazy { arrayListOf<MediaFileBean>() }
    /**
     * The adapter's data is the visible, selectable list; with a header added, the empty view and
     * header can show together.
     */
    private val audioAdapter by lazy { MediaAudioAdapter() }
    override fun getViewBinding(): ActivityImageScanBinding = ActivityImageScanBinding.inflate(layoutInflater)

    /**
     * This must return true so that onImageRefreshEvent receives FileRefreshEvent posts.
     */
    override fun useEventBus(): Boolean  = true

    override fun initSuperData() {
        RouterHelper.bind(this)
        // This maps the routed numeric id onto the scan source enum that viewModel.startScan
        // expects.
        sourceType = when(sourceId){
            Constant.SOURCE_WECHAT-> MediaEnums.Source.WECHAT
            Constant.SOURCE_QQ-> MediaEnums.Source.QQ
            Constant.SOURCE_DINGDING-> MediaEnums.Source.DINGDING
            Constant.SOURCE_ALBUM-> MediaEnums.Source.ALBUM
            else -> MediaEnums.Source.ALL
        }
    }

    /**
     * headerScanBinding is lateinit and first assigned in initHeaderView, so showScanProgress and
     * onScanProgress depend on this method having run.
     */
    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarPadding(mBinding.clTitle)
        applyBottomInsetsAsMargin(mBinding.llBottomOption)
        initTitle()
        refreshFilterViews()
        initHeaderView()
        initRecycler()
    }

    override fun initListener() {
        // Every button uses the debounced click extension below, so a second tap within 600 ms is
        // ignored.
        mBinding.tvAllSelect.click { toggleSelectAll() }
        mBinding.tvDelete.click { deleteSelected() }
        mBinding.tvReScan.click { restartScan() }
        mBinding.tvExport.click { exportSelected() }
        mBinding.llTopOption.tvSort.click { showFilterPopup(mBinding.llTopOption.tvSort,MediaEnums.FilterType.SORT) }
        mBinding.llTopOption.tvFilterTime.click { showFilterPopup(mBinding.llTopOption.tvFilterTime,MediaEnums.FilterType.TIME) }
        mBinding.llTopOption.tvFilterSize.click { showFilterPopup(mBinding.llTopOption.tvFilterSize,MediaEnums.FilterType.SIZE) }
        mBinding.llTopOption.tvFilterFrom.click { showFilterPopup(mBinding.llTopOption.tvFilterFrom,MediaEnums.FilterType.FROM) }
        mBinding.llTopOption.tvFilterMore.click { showFilterPopup(mBinding.llTopOption.tvFilterMore,MediaEnums.FilterType.MORE) }
        // The observer is registered once for the activity's lifetime; every later restartScan
        // reuses it.
        viewModel.progressLiveData.observe(this){
            if (it.percent == 200) onScanFinished()
            else onScanProgress(it)
        }
    }

    /**
     * The first scan starts as soon as data initialisation runs, with no user action needed.
     */
    override fun initData() = restartScan()

    /**设置标题*/
    private fun initTitle(){
        mBinding.tvTitle.text = title
        mBinding.ivNavBack.click { onBackPressedDispatcher.onBackPressed() }
        // This intercepts both the system back gesture and the nav button, which re-dispatches
        // through the same dispatcher, so both paths ask for confirmation.
        onBackPressedDispatcher.addCallback(this ,object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                DialogHelper.showExitConfirm(supportFragmentManager) {
                    // The callback disables itself before dispatching again; otherwise the
                    // re-dispatched back press would land here again and reopen the dialog instead
                    // of leaving.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }

        })
    }

    /**初始化可点击的筛选条目样式*/
    private fun refreshFilterViews() {
        // This resets all five filter labels to the down arrow and default colour, undoing the
        // highlight that showFilterPopup puts on the tapped label.
        mBinding.llTopOption.tvSort.setEndDrawable(R.drawable.ic_down_arrow)
        mBinding.llTopOption.tvFilterTime.setEndDrawable(R.drawable.ic_down_arrow)
        mBinding.llTopOption.tvFilterSize.setEndDrawable(R.drawable.ic_down_arrow)
        mBinding.llTopOption.tvFilterFrom.setEndDrawable(R.drawable.ic_down_arrow)
        mBinding.llTopOption.tvFilterMore.setEndDrawable(R.drawable.ic_down_arrow)

        //重置字体颜色
        mBinding.llTopOption.tvSort.setTextColor(getColor(R.color.text_color))
        mBinding.llTopOption.tvFilterTime.setTextColor(getColor(R.color.text_color))
        mBinding.llTopOption.tvFilterSize.setTextColor(getColor(R.color.text_color))
        mBinding.llTopOption.tvFilterFrom.setTextColor(getColor(R.color.text_color))
        mBinding.llTopOption.tvFilterMore.setTextColor(getColor(R.color.text_color))
    }

    /**扫描进度头部*/
    private fun initHeaderView() {
        headerScanBinding = HeaderScanMediaBinding.inflate(layoutInflater)
        // The header is a row of the adapter, so it scrolls with the list; the stop button ends
        // the scan early and runs the same finish path as a normal end.
        audioAdapter.addHeaderView(headerScanBinding.root)
        headerScanBinding.tvStopScan.click {
            viewModel.stopScan()
            onScanFinished()
        }
    }

    /**初始化音频列表*/
    private fun initRecycler() {
        mBinding.recycler. layoutManager = LinearLayoutManager(this)
        val horizontalSpace = DpAndPx.dpToPx(14f)
        val verticalSpace = DpAndPx.dpToPx(4f)
        val vItemDecoration = ItemDecoration(horizontalSpace, horizontalSpace, verticalSpace, verticalSpace)
        mBinding.recycler.addItemDecoration(vItemDecoration)
        mBinding.recycler.adapter = audioAdapter
        // With headerWithEmptyEnable set, the scan progress header stays visible above the empty
        // layout while no files have arrived yet.
        audioAdapter.isUseEmpty = true
        audioAdapter.headerWithEmptyEnable = true
        audioAdapter.setEmptyView(R.layout.layout_scan_empty)
        // Tapping a row body opens the player for that row's file.
        audioAdapter.setOnItemClickListener{
                _, _, position->
            val mediaFileBean = audioAdapter.getItem(position)
            val audioPlayDialog = AudioPlayDialog.newInstance(mediaFileBean)
            audioPlayDialog.showIfNotShowing(supportFragmentManager)
        }

        // A child-view click only toggles that item's selection; setData rewrites the same
        // position so just that row is redrawn.
        audioAdapter.setOnItemChildClickListener { _, _, position ->
            val mediaFileBean = audioAdapter.getItem(position)
            mediaFileBean.isSelect = !mediaFileBean.isSelect
            audioAdapter.setData(position,mediaFileBean)
        }
    }


    /**扫描进行中*/
    private fun onScanProgress(data: ScanProgressBean) {
        total = data.total
        // Example: a user without the privilege at percent 85 gets the file stored in mediaList
        // rather than shown. The same file at percent 50, or any file for an ad-free user, goes
        // straight into the list.
        if (UserCenter.isAdFree() || data.percent < 80) {
            audioAdapter.addData(data.mediaFileBean!!) //无广告特权或未到 80% 时直接上墙
        } else {
            mediaList.add(data.mediaFileBean!!) // 超过 80%，先缓存，等看广告再解锁
        }
        //更新进度文案
        headerScanBinding.tvPercent.setPercentPrice(data.percent.toString())
        // The count shown comes from the bean's progress value, not from the adapter size, so it
        // includes withheld files.
        headerScanBinding.tvProgress.text = "扫描到${data.progress}个音频"
    }

    /**重置底部选项卡*/
    private fun showScanProgress(){
        // This hides the rescan button and both option bars while scanning. It also clears
        // mediaList so that withheld files from an earlier scan cannot be unlocked into a new one.
        headerScanBinding.root.visibility = View.VISIBLE
        mBinding.tvReScan.visibility = View.GONE
        mBinding.llTopOption.root.visibility = View.GONE
        mBinding.llBottomOption.visibility = View.GONE
        mediaList.clear()
        // 重置进度条
        headerScanBinding.tvPercent.setPercentPrice("0")
        headerScanBinding.tvProgress.text = "扫描到0个音频"
    }

    /**扫描结束 */
    private fun onScanFinished() {
        //更新筛选栏和按钮状态
        headerScanBinding.root.visibility = View.GONE
        // This runs both at the end-of-scan signal and when the header's stop button is pressed;
        // only the visible adapter items are published as the show list, so withheld files stay
        // out of filtering until unlocked.
        mBinding.tvReScan.visibility = View.VISIBLE
        mBinding.llTopOption.root.visibility = View.VISIBLE
        mBinding.llBottomOption.visibility = View.VISIBLE
        //显示扫描结果
        showResultDialog()
        //更新展示列表
        viewModel.replaceShowList(audioAdapter.data)
    }

    /**全选切换*/
    private fun toggleSelectAll() {
        // The toggle applies to every item in the adapter's data, which is the currently filtered
        // list, not the whole show list.
        allSelected = !allSelected
        val drawable = if (allSelected){
            R.drawable.ic_check
           }else R.drawable.ic_check_default
        mBinding.tvAllSelect.setStartDrawable(drawable)
        // 更新适配器的选中状态
        audioAdapter.data.forEach { item ->
            item.isSelect = allSelected
        }
        audioAdapter.notifyDataSetChanged()
    }

    /**删除选中的音频*/
    private fun deleteSelected() {
        // Selection is read from the adapter, so only files visible under the current filter can
        // be deleted.
        val selectedList = audioAdapter.data.filter { it.isSelect }
        if (selectedList.isEmpty()){
            showToast("请选择要删除的音频")
            return
        }
        // Removal order inside the confirmation: each file is deleted from disk and from the view
        // model by path, then from the adapter, and finally the show list is rebuilt without the
        // selected set.
        DialogHelper.showDeleteConfirm(supportFragmentManager, "是否彻底删除选中音频"){
            it.dismiss()
            //从文件系统和展示列表中删除
            selectedList.forEach { item -> FileHelper.deleteFile(item.filePath)
                                        viewModel.removeByFilePath(item.filePath)
            }
            //去除 恢复列表
            selectedList.forEach { item -> audioAdapter.remove(item) }
            //更新展示列表, 筛选隐藏的音频留在其中
            viewModel.replaceShowList(viewModel.showList - selectedList.toSet())
        }
    }

    /**导出选中的音频*/
    private fun exportSelected(){
        // Export works on file paths, gathered from the currently visible selected rows.
        val selectedList = audioAdapter.data.filter { it.isSelect }
        val selectedPath = selectedList.map { it.filePath }
        if (selectedPath.isEmpty()){
            showToast("请选择要导出的音频")
            return
        }
        //拥有无广告特权，则直接导出
        if (UserCenter.isAdFree()) {
            exportAudio(selectedPath)
            return
        }
        //否则弹窗看广告或者开通vip
       FileExportDialog.newInstance(mediaType).apply {
           listener = object : FileExportDialog.OnClickItemListener{
               override fun onSeeCurrent() {}
               override fun onSeeAd() = watchAdToExport(selectedPath)
               override fun onOpenVip() {
                   RouterHelper.navigate("/vip/VipCenterActivity")
               }
           } }.showIfNotShowing(supportFragmentManager)
    }

    /** 看激励视频广告 */
    private fun watchAdToExport(selectedPath: List<String>) {
        val adList = UserCenter.getAppSettings().adList
        // Ad slot 3 is looked up in the settings ad list; because adLocal is force-unwrapped
        // below, the call requires that lookup to find an entry.
        val ad = AdManager.findAdById(3, adList)
        val adLocal = if (ad!=null) AdLocalBean(ad.gromore_code, ad.csj_code, ad.ks_code, ad.ylh_code, ad.jh_code) else null
        AdChainHelper.showRewardVideoAd(
            this,
            object : RewardVideoAdCallBack() {
                override fun onError(errorMessage: String) {
                    ToastUtil.showToast("请求失败，$errorMessage,请重新点击或者开通会员")
                }
                override fun onAdShow() {}
                override fun onAdClicked() {}
                // Export runs only when the reward is granted; closing the ad or an error leaves
                // the files unexported.
                override fun onReward() = exportAudio(selectedPath)
                override fun onClose() {}
            },
            BaseApplication.getInstance(),
            AdManager.getSdkSortById(3, adList),
            adLocal!!,
            UserCenter.getAppSettings().userId,
            UserCenter.getAppSettings().rewardName,
            UserCenter.getAppSettings().rewardAmount
        )
    }

    /** 实际执行导出 */
    private fun exportAudio(list: List<String>) {
        // The loading dialog is shown before the export starts and is dismissed in the callback
        // whether the export succeeds or fails.
        val loading = createLoadingDialog()
        FileHelper.exportFiles(list, mediaType) { success ->
            loading.dismiss()
            if (success) ExportResultDialog.newInstance().showIfNotShowing(supportFragmentManager)
            else showToast("导出失败")
        }
    }

    /** 创建loading */
    private fun createLoadingDialog(): CommonDialog {
        val loading = CommonDialog().apply {
            setContent("正在导出勾选的音频\n请稍等…")
            enableKnowMode()
        }
        loading.showIfNotShowing(supportFragmentManager)
        return loading

    }

    /** 重新扫描 */
    private fun restartScan() {
        //1.重置进度条和列表
        showScanProgress()
        //2.初始化筛选条件
        initFilterContent()
        //3.开始扫描
        launchScan()
    }

    /** 开始扫描 */
    private fun launchScan() {
        // Order of reset: the count and the adapter are cleared before startScan, so no earlier
        // rows mix with new progress; the select-all flag and icon are reset to unchecked after
        // the scan starts.
        total = 0
        audioAdapter.data.clear()
        audioAdapter.notifyDataSetChanged()
        //开始扫描
        viewModel.startScan(sourceType, mediaType)
        mBinding.recycler.scrollToPosition(0)
        allSelected = false
        mBinding.tvAllSelect.setStartDrawable(R.drawable.ic_check_default)
    }

    /**
     * This resets every filter to the first entry of its FilterHelper list with no extra filters.
     * showFilterPopup force-unwraps filterContent, so this must run, through restartScan, before
     * any filter is tapped.
     */
    private fun initFilterContent()  {
        filterContent= FilterContentBean(
            sortBean = FilterHelper.sortFilters[0],
            fromFilterBean = FilterHelper.imageSourceFilters[0],
            timeFilterBean = FilterHelper.timeFilters[0],
            sizeFilterBean = FilterHelper.documentSizeFilters[0],
            moreFilterBean = arrayListOf())
    }

    /**扫描结果*/
    private fun showResultDialog() {
        // Example: a total of -1 with 12 entries in viewModel.fileList shows 12 found.
        // mediaList.size tells the dialog how many files are locked behind the ad.
        if (total == 0) {
            ScanEmptyResultDialog.newInstance(mediaType).showIfNotShowing(supportFragmentManager)
        } else {
            total = if (total == -1) viewModel.fileList.size else total
            ScanResultDialog.newInstance(UserCenter.isAdFree(), total, mediaList.size,mediaType).apply {
                listener = object : ScanResultDialog.OnClickItemListener {
                    override fun onSeeAd() = watchAdThenAddScanned()
                    override fun onOpenVip() {
                        RouterHelper.navigate("/vip/VipCenterActivity")
                    }
                }
            }.showIfNotShowing(supportFragmentManager)
        }
    }

    /** 看激励广告后，把>80% 的全部显示 */
    private fun watchAdThenAddScanned() {
        val adList = UserCenter.getAppSettings().adList
        // This uses the same ad slot 3 and the same force-unwrapped config as export, but a
        // granted reward unlocks the withheld scan results instead.
        val ad = AdManager.findAdById(3, adList)
        val adLocal = if (ad != null) AdLocalBean(ad.gromore_code, ad.csj_code, ad.ks_code, ad.ylh_code, ad.jh_code) else null
        AdChainHelper.showRewardVideoAd(this, object : RewardVideoAdCallBack() {
            override fun onError(errorMessage: String) {
                ToastUtil.showToast("请求失败，$errorMessage,请重新点击或者开通会员")
            }

            override fun onAdShow() {}
            override fun onAdClicked() {}
            override fun onClose() {}
            override fun onReward() { addScannedItems() }
        }, BaseApplication.getInstance(), AdManager.getSdkSortById(3, adList), adLocal!!,
            UserCenter.getAppSettings().userId,
            UserCenter.getAppSettings().rewardName,
            UserCenter.getAppSettings().rewardAmount
        )
    }

    /**
     * This moves every withheld file into the visible list and empties the holding list. It then
     * republishes the adapter data as the show list so later filtering includes these files.
     */
    private fun addScannedItems(){
        audioAdapter.addData(mediaList)
        mediaList.clear()
        viewModel.replaceShowList(audioAdapter.data)
    }

    /**展示文件顶部筛选弹窗*/
    private fun showFilterPopup( view: CommonTextView, filterType: MediaEnums.FilterType) {
        // The tapped label is highlighted while its popup is open. On apply, the chosen content is
        // stored, all labels are reset, and the adapter is refilled by filtering
        // viewModel.showList rather than the current adapter rows.
        view.setEndDrawable(R.drawable.ic_up_arrow)
        view.setTextColor(getColor(R.color.color_primary))
        AudioFilterPopupWindow(this, filterType, filterContent!!) {
                content-> filterContent= content
            refreshFilterViews()
            audioAdapter.setList(FilterHelper.filterAudio(content, viewModel.showList))
        }.showBelow(mBinding.llTopOption.root)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageRefreshEvent(event: FileRefreshEvent) {
        // A position of -1 is ignored. Other positions remove the adapter row directly, and
        // viewModel.showList is not changed here.
        if (event.position==-1) return
        audioAdapter.removeAt(event.position)
    }
}

/** 防抖点击：点击后 interval 毫秒内不再响应 */
private inline fun View.click(interval: Long = 600L, crossinline action: () -> Unit) {
    // One flag per View is captured by this listener, shared by every tap on that view.
    var clicked = false
    setOnClickListener {
        // Each tap launches a main-thread coroutine. The first one runs the action right away,
        // then holds the flag for the interval, so taps arriving during that time return without
        // acting.
        MainScope().launch {
            if (clicked) return@launch
            action()
            clicked = true
            delay(interval)
            clicked = false
        }
    }
}
