/*
 * Shows one image file passed in as JSON, with its creation time, size and path, and lets the user
 * delete or export it. initSuperData binds the routed fields and parses json into mediaFile,
 * closing the screen if parsing yields null, and initView then renders from that bean. Deleting
 * removes the file, posts a FileRefreshEvent carrying position and closes the screen. Ad-free
 * users export without a watermark directly; others pick in FileExportDialog between a watermarked
 * export, the VIP page, or a reward video whose reward triggers an export without watermark.
 */
package com.miririo.mod_main.module.scan

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.documentfile.provider.DocumentFile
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
import com.miririo.mod_base.utils.loadImageFromUri
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.bean.event.FileRefreshEvent
import com.miririo.mod_main.databinding.ActivityImageDetailBinding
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

class ImageDetailActivity : BaseViewMvvmActivity<ActivityImageDetailBinding, ScanViewModel>() {

    /**
     * Read after RouterHelper.bind(this) in initSuperData and parsed into mediaFile; a value that
     * parses to null closes the screen.
     */
    @JvmField
    var json: String = ""

    /**
     * Not used for display; only forwarded in the FileRefreshEvent posted after deletion, -1 when
     * none was bound.
     */
    @JvmField
    var position: Int = -1

    /**
     * Set once in initSuperData; every later reader depends on it being non-null.
     */
    private var mediaFile: MediaFileBean? = null

    override fun initSuperData() {
        RouterHelper.bind(this)
        mediaFile = JsonHelper.fromJson(json, MediaFileBean::class.java)
        if (mediaFile == null) {
            finish()
            // Returning after finish keeps the rest of setup in this method from running on a
            // missing bean.
            return
        }
    }

    override fun getViewBinding(): ActivityImageDetailBinding {
        return ActivityImageDetailBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarPadding(mBinding.titleBar.root)
        applyBottomInsetsAsMargin(mBinding.llOption)
        initToolbar()
        bindFileInfo()
    }

    override fun initListener() {
        // 点击后 600ms 内再次点击无效
        var deleteClicked = false
        // Each click launches a coroutine on the main dispatcher, so the shared flag is read and
        // written on one thread; the first click shows the dialog, sets the flag, and clicks
        // within the next 600 ms return early.
        mBinding.tvDelete.setOnClickListener {
            MainScope().launch {
                if (deleteClicked) return@launch
                showDeleteDialog()
                deleteClicked = true
                delay(600L)
                deleteClicked = false
            }
        }
        var exportClicked = false
        mBinding.tvExport.setOnClickListener {
            // Same 600 ms guard as delete, with its own flag so the two buttons do not block each
            // other.
            MainScope().launch {
                if (exportClicked) return@launch
                showExportDialog()
                exportClicked = true
                delay(600L)
                exportClicked = false
            }
        }
    }

    override fun initData() {

    }

    private fun initToolbar() {
        mBinding.titleBar.tvTitle.text = "照片详情"
        mBinding.titleBar.ivNavBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun showDeleteDialog() {
        DialogHelper.showDeleteConfirm(supportFragmentManager) { dialog ->
            deleteFile(dialog)
        }
    }

    private fun bindFileInfo() {
        mediaFile?.let { file ->
            if (file.filePath.startsWith("content://")) {
                // 处理内容URI
                val df = DocumentFile.fromSingleUri(this, Uri.parse(file.filePath))
                // A content URI is resolved through DocumentFile and loaded as a Uri; a null
                // result still reaches the loader, which then has only the placeholder to show.
                val imageUri: Uri? = df?.uri
                mBinding.photoView.loadImageFromUri(imageUri, R.drawable.ic_media_palceholder)
            } else {
                // 处理普通文件路径
                mBinding.photoView.loadImage(file.filePath, R.drawable.ic_media_palceholder)
            }
            // The pattern puts the date without separators, then a space and the time with colons.
            val createTimeStr = TimeUtils.millis2String(file.fileCreateTime, "yyyyMMdd HH:mm:ss")
            mBinding.tvCreateTime.text = "创建时间：$createTimeStr"

            // The size is looked up from the stored path string in both branches, including
            // content URIs.
            val fileSizeStr = FileUtils.getSize(file.filePath)
            mBinding.tvFileSize.text = "文件大小：$fileSizeStr"
            mBinding.tvFilePath.text = "文件路径：${file.filePath}"
        }

        // The watermark marker is visible for exactly the users whose export goes through the
        // watermark choice.
        mBinding.ivWaterMarker.visibility = if (UserCenter.isAdFree()) View.GONE else View.VISIBLE
    }

    /**
     * Dismissing first, then deleting and notifying with the routed position, lets a listening
     * list drop the item before this screen closes.
     */
    private fun deleteFile(dialog: CommonDialog) {
        dialog.dismiss()
        FileHelper.deleteFile(mediaFile?.filePath)
        EventBus.getDefault().post(FileRefreshEvent(position))
        finish()
    }

    private fun showExportDialog() {
        // Ad-free users skip the choice dialog entirely.
        if (UserCenter.isAdFree()) {
            // VIP用户直接导出无水印版本
            export(isWatermark = false)
        } else {
            val dialog = FileExportDialog.newInstance(MediaEnums.MediaType.IMAGE)
            dialog.listener = object : FileExportDialog.OnClickItemListener {
                override fun onSeeCurrent() {
                    export(isWatermark = true)
                }

                override fun onOpenVip() {
                    RouterHelper.navigate("/vip/VipCenterActivity")
                }

                override fun onSeeAd() {
                    showRewardAd()
                }
            }
            // showIfNotShowing avoids stacking a second copy if the dialog is already up.
            dialog.showIfNotShowing(supportFragmentManager)
        }
    }

    private fun showRewardAd() {
        val adList = UserCenter.getAppSettings().adList
        // Ad slot 3 is used both to find the per-network codes here and to get the SDK order
        // passed below.
        val adBean = AdManager.findAdById(3, adList)
        val adLocalBean = adBean?.let {
            AdLocalBean(
                it.gromore_code,
                it.csj_code,
                it.ks_code,
                it.ylh_code,
                it.jh_code
            )
        }

        AdChainHelper.showRewardVideoAd(
            this,
            object : RewardVideoAdCallBack() {
                // Only the reward callback unlocks the export without watermark; closing the ad
                // does nothing.
                override fun onReward() {
                    export(isWatermark = false)
                }

                override fun onAdShow() {

                }

                override fun onAdClicked() {

                }

                override fun onClose() {

                }

                // On failure the user is told to retry or buy membership; no export happens.
                override fun onError(errorMessage: String) {
                    ToastUtil.showToast("请求失败，$errorMessage,请重新点击或者开通会员")
                }
            },
            BaseApplication.getInstance(),
            AdManager.getSdkSortById(3, adList),
            adLocalBean!!,
            UserCenter.getAppSettings().userId,
            UserCenter.getAppSettings().rewardName,
            UserCenter.getAppSettings().rewardAmount
        )
    }

    private fun export(isWatermark: Boolean) {
        // The result arrives through the callback, which hands the success flag to onExportResult.
        FileHelper.exportImage(mediaFile!!.filePath, isWatermark) { success ->
            onExportResult(success)
        }
    }

    private fun onExportResult(success: Boolean) {
        // Success shows the result dialog once; failure shows a short toast.
        if (success) {
            val dialog = ExportResultDialog.newInstance()
            dialog.showIfNotShowing(supportFragmentManager)
        } else {
            ToastUtils.showShort("导出失败")
        }
    }
}
