/*
 * Shows one video, handed in as a JSON string, and offers delete and export actions on it.
 * initSuperData parses mediaJson into mediaFile, and bindFileInfo then feeds the Jzvd player and
 * the info texts from it. Deleting removes the file on disk, posts a FileRefreshEvent carrying
 * position and closes the screen. Ad-free users export at once. Everyone else first picks, in
 * FileExportDialog, between the VIP page and a rewarded video ad, and the ad's reward callback
 * reaches the same exportFile path.
 */
package com.miririo.mod_main.module.scan

import android.os.Bundle
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.app.BaseApplication
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.manager.AdManager
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.utils.JsonHelper
import com.miririo.mod_base.utils.ToastUtil
import com.miririo.mod_base.utils.applyBottomInsetsAsMargin
import com.miririo.mod_base.utils.applyStatusBarPadding
import com.miririo.mod_base.utils.loadImage
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.bean.event.FileRefreshEvent
import com.miririo.mod_main.bean.getFilePath
import com.miririo.mod_main.databinding.ActivityVideoDetailBinding
import com.miririo.mod_main.dialog.ExportResultDialog
import com.miririo.mod_main.dialog.FileExportDialog
import com.miririo.mod_main.utils.DialogHelper
import com.miririo.mod_main.utils.FileHelper
import com.miririo.mod_main.utils.MediaEnums
import com.silas.advertisement.bean.AdLocalBean
import com.silas.advertisement.callback.RewardVideoAdCallBack
import com.silas.advertisement.chain.AdChainHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class VideoDetailActivity: BaseViewMvvmActivity<ActivityVideoDetailBinding, ScanViewModel>() {
    
    /**
     * Stays null when mediaJson cannot be parsed, and every use below checks for that or asserts
     * it.
     */
    private var mediaFile: MediaFileBean? = null
    
    @JvmField var mediaJson: String = ""
    @JvmField var position: Int = -1

    private fun initTitleBar() {
        mBinding.titleBar.tvTitle.text = "视频详情"
        mBinding.titleBar.ivNavBack.setOnClickListener {
            // Goes through onBackPressed so a fullscreen player is left first instead of closing
            // the screen.
            onBackPressed()
        }
    }
    
    private fun showDeleteDialog() {
        DialogHelper.showDeleteConfirm(supportFragmentManager, "是否彻底删除此视频？") {
            it.dismiss()
            FileHelper.deleteFile(mediaFile?.filePath)
            // Posted before finish so subscribers learn of the deletion with the same position
            // this screen received.
            EventBus.getDefault().post(FileRefreshEvent(position))
            finish()
        }
    }

    /**
     * 展示导出视频广告
     */
    private fun showRewardVideoAd() {
        val list = UserCenter.getAppSettings().getAdList()
        // Ad settings entry with id 3 supplies the per-SDK codes, and the same id selects the SDK
        // order below.
        val local = AdManager.findAdById(3, list)?.let {
            AdLocalBean(it.gromore_code, it.csj_code, it.ks_code, it.ylh_code, it.jh_code)
        }
        
        AdChainHelper.loadRewardVideoAd(
            activity = this,
            callBack = object : RewardVideoAdCallBack() {
                override fun onReward() {
                    // Export runs only once the reward is granted, not on show, click or close.
                    exportFile()
                }

                override fun onAdShow() {
                }

                override fun onAdClicked() {
                }

                override fun onError(errorMessage: String) {
                    ToastUtil.showToast("请求失败，${errorMessage},请重新点击或者开通会员")
                }

                override fun onClose() {
                }
            },
            currentContext = BaseApplication.getInstance(),
            sdkSort = AdManager.getSdkSortById(3, list),
            adInfo = local!!,
            userId = UserCenter.getAppSettings().userId,
            rewardName = UserCenter.getAppSettings().rewardName,
            rewardAmount = UserCenter.getAppSettings().rewardAmount
        )
    }
    
    private fun bindFileInfo() {
        // Nothing is bound when mediaFile is null, which covers the case where initSuperData
        // already called finish.
        mediaFile?.let { file ->
            mBinding.videoPlayer.setUp(file.getFilePath(), "")
            
            val thumbImage = mBinding.videoPlayer.posterImageView
            // The poster image is loaded from the video path itself, so the player shows a frame
            // before playback starts.
            thumbImage.loadImage(file.getFilePath(), 0)
            
            mBinding.videoPlayer.startVideo()
            
            // 创建时间
            val createTime = TimeUtils.millis2String(file.fileCreateTime, "yyyyMMdd HH:mm:ss")
            mBinding.createTimeText.text = "创建时间：$createTime"
            
            // 文件大小
            val fileSize = FileUtils.getSize(file.filePath)
            mBinding.fileSizeText.text = "文件大小：$fileSize"
            
            // 文件路径
            mBinding.filePathText.text = "文件路径：${file.filePath}"
        }
    }

    override fun getViewBinding(): ActivityVideoDetailBinding {
        return ActivityVideoDetailBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        // Each click launches a main-thread coroutine, so the flag blocks repeat taps for 600 ms
        // after the dialog opens. For example, taps at 0 ms and 200 ms open one dialog, and a tap
        // at 700 ms opens it again.
        var isClicked = false
        mBinding.deleteText.setOnClickListener {
            MainScope().launch {
                if (isClicked) {
                    return@launch
                }
                showDeleteDialog()
                isClicked = true
                delay(600)
                isClicked = false
            }
        }
        // Same 600 ms guard as the delete button, with its own flag so the two buttons don't block
        // each other.
        var isExport = false
        mBinding.exportText.setOnClickListener {
            MainScope().launch {
                if (isExport) {
                    return@launch
                }
                showExportDialog()
                isExport = true
                delay(600)
                isExport = false
            }
        }
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置 TitleBar Padding
        applyStatusBarPadding(mBinding.titleBar.root)
        // 底部按钮 Padding
        applyBottomInsetsAsMargin(mBinding.optionLayout)
        
        initTitleBar()
        bindFileInfo()
    }

    override fun initSuperData() {
        RouterHelper.bind(this)
        
        // bindFileInfo reads the result, so it relies on this parsing step.
        mediaFile = JsonHelper.fromJson(mediaJson, MediaFileBean::class.java)
        if (mediaFile == null) {
            finish()
        }
    }

    override fun onBackPressed() {
        // backPress returns true when the player consumed the press, for example by leaving
        // fullscreen.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }
    
    override fun onPause() {
        super.onPause()
        // Stops and frees playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    /**
     * 展示选择导出方式弹窗
     */
    private fun showExportDialog() {
        // Ad-free users skip the choice dialog entirely.
        if (UserCenter.isAdFree()) {
            exportFile()
            return
        }
        val dialog = FileExportDialog.newInstance(MediaEnums.MediaType.VIDEO)
        dialog.listener = object : FileExportDialog.OnClickItemListener {
            override fun onOpenVip() {
                RouterHelper.navigate("/vip/VipCenterActivity")
            }
            // This option does nothing here.
            override fun onSeeCurrent() {}
            override fun onSeeAd() {
                showRewardVideoAd()
            }
        }
        // showIfNotShowing keeps a second tap from stacking another copy of the dialog.
        dialog.showIfNotShowing(supportFragmentManager)
    }

    /**
     * 导出文件
     */
    private fun exportFile() {
        // Asserts mediaFile is non-null; the callback shows the result dialog on success and a
        // short toast otherwise.
        FileHelper.exportFile(mediaFile!!.filePath, MediaEnums.MediaType.VIDEO) { success ->
            if (success) {
                ExportResultDialog.newInstance().showIfNotShowing(supportFragmentManager)
            } else {
                ToastUtils.showShort("导出失败")
            }
        }
    }
}
