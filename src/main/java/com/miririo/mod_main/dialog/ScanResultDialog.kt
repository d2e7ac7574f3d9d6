/*
 * Shows a dialog that reports how many media items a scan found and how many are still hidden,
 * then lets the user watch an ad, open VIP, view the current results, confirm or close.
 * newInstance packs the counts, the view-all flag and the media type into the arguments Bundle,
 * and initView reads them back. initView then picks which buttons show, builds the two count texts
 * and wires each button's click handler. The see-ad and open-VIP clicks go to the listener; the
 * other buttons only dismiss the dialog. mediaType must be set in initView before unitLabel is
 * read.
 */
package com.miririo.mod_main.dialog

import android.os.Bundle
import android.view.View
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.manager.AdManager
import com.miririo.mod_main.databinding.DialogScanResultBinding
import com.miririo.mod_main.utils.MediaEnums.MediaType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanResultDialog : BaseDialog<DialogScanResultBinding>() {

    companion object {
        /**
         * The Bundle keys must match the ones initView reads. mediaType is stored by its enum
         * name, so MediaType.valueOf can turn it back into the same constant.
         */
        fun newInstance(enableViewAll: Boolean, totalCount: Int = 0, progress: Int = 0,
                   mediaType: MediaType): ScanResultDialog {
            val bundle = Bundle().apply {
                putBoolean("enableViewAll", enableViewAll)
                putInt("totalCount", totalCount)
                putInt("progress", progress)
                putString("mediaType", mediaType.name)
            }
            val dialog = ScanResultDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * This is assigned only in initView. Reading unitLabel before that throws, because this
     * lateinit property would not be set yet.
     */
    lateinit var mediaType: MediaType

    override fun initView() {
        val enableViewAll = requireArguments().getBoolean("enableViewAll")
        val totalCount = requireArguments().getInt("totalCount")
        val progress = requireArguments().getInt("progress")
        // This throws if the dialog was built without a mediaType argument, or if the stored name
        // matches no MediaType constant.
        mediaType = MediaType.valueOf(requireArguments().getString("mediaType")!!)

        var showAd = false
        val adList = UserCenter.getAppSettings().adList
        // showAd is kept because the visibility rules below use it again and replace the setting
        // made just after this line.
        showAd = AdManager.shouldShowAd(3, UserCenter.isRegularUser(), adList)

        if (showAd) {
            viewBinding.seeAdText.visibility = View.VISIBLE
        } else {
            viewBinding.seeAdText.visibility = View.GONE
        }

        // For example, a totalCount of 120 with VIDEO gives "共扫描到120个视频".
        viewBinding.contentText.text = "共扫描到" + totalCount + unitLabel
        viewBinding.content2Text.text = "还剩" + progress + unitLabel + "未显示"
        // With enableViewAll only the confirm button shows. Otherwise the remaining count and
        // see-current buttons show instead, and the ad button when an ad is set up. tvOpenVip is
        // left as laid out.
        viewBinding.confirmText.visibility = if (enableViewAll) View.VISIBLE else View.GONE
        viewBinding.content2Text.visibility = if (enableViewAll) View.GONE else View.VISIBLE
        viewBinding.seeAdText.visibility = if (enableViewAll || !showAd) View.GONE else View.VISIBLE
        viewBinding.seeCurrentText.visibility = if (enableViewAll) View.GONE else View.VISIBLE

        // Each click is ignored while the previous one is within its 600 ms window
        var seeAdClicking = false
        viewBinding.seeAdText.setOnClickListener {
            // Each button captures its own flag, so the 600 ms windows of different buttons are
            // separate. The listener is called before dismiss.
            MainScope().launch {
                if (seeAdClicking) return@launch
                listener?.onSeeAd()
                dismiss()
                seeAdClicking = true
                delay(600L)
                seeAdClicking = false
            }
        }
        var openVipClicking = false
        viewBinding.openVipText.setOnClickListener {
            MainScope().launch {
                if (openVipClicking) return@launch
                listener?.onOpenVip()
                dismiss()
                openVipClicking = true
                delay(600L)
                openVipClicking = false
            }
        }
        var seeCurrentClicking = false
        viewBinding.seeCurrentText.setOnClickListener {
            // Unlike see-ad and open-VIP, this button does not call the listener.
            MainScope().launch {
                if (seeCurrentClicking) return@launch
                dismiss()
                seeCurrentClicking = true
                delay(600L)
                seeCurrentClicking = false
            }
        }

        var confirmClicking = false
        viewBinding.confirmText.setOnClickListener {
            MainScope().launch {
                if (confirmClicking) return@launch
                dismiss()
                confirmClicking = true
                delay(600L)
                confirmClicking = false
            }
        }
        var closeClicking = false
        viewBinding.closeImage.setOnClickListener {
            MainScope().launch {
                if (closeClicking) return@launch
                dismiss()
                closeClicking = true
                delay(600L)
                closeClicking = false
            }
        }
    }

    override fun createViewBinding() = DialogScanResultBinding.inflate(layoutInflater)

    /**
     * Any media type other than VIDEO, AUDIO or DOCUMENT gets the image label.
     */
    private val unitLabel: String
        get() = when (mediaType) {
            MediaType.VIDEO -> {
                "个视频"
            }
            MediaType.AUDIO -> {
                "个音频"
            }
            MediaType.DOCUMENT -> {
                "个文件"
            }
            else -> {
                "张图片"
            }
        }

    /**
     * While this is null, see-ad and open-VIP clicks only dismiss the dialog. The caller has to
     * set it before the user clicks.
     */
    var listener: OnClickItemListener? = null

    interface OnClickItemListener {
        fun onSeeAd()
        fun onOpenVip()
    }
}
