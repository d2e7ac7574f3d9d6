/*
 * Builds an export-choice dialog whose options depend on a media type passed in the fragment
 * arguments and on whether AdManager allows an ad. newInstance stores the type's enum name under
 * "mediaType", and initView reads it back, so the dialog must carry that argument or initView
 * throws. The see-ad, open-VIP and see-current texts call the optional listener and then dismiss.
 * The no-export text and the close image only dismiss.
 */
package com.miririo.mod_main.dialog

import android.os.Bundle
import android.view.View
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.manager.AdManager
import com.miririo.mod_main.databinding.DialogImageExportBinding
import com.miririo.mod_main.utils.MediaEnums
import com.miririo.mod_main.utils.MediaEnums.MediaType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FileExportDialog : BaseDialog<DialogImageExportBinding>() {
    /**
     * Assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaType: MediaEnums.MediaType
    /**
     * When null, the option clicks still dismiss the dialog but report nothing.
     */
    var listener: OnClickItemListener? = null

    override fun createViewBinding(): DialogImageExportBinding {
        return DialogImageExportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val appSettingsAd = UserCenter.getAppSettings().adList
        // The result alone decides whether the ad option is VISIBLE or GONE; the other buttons are
        // unaffected.
        if (AdManager.shouldShowAd(
                3,
                UserCenter.isRegularUser(),
                appSettingsAd
            )
        ) {
            viewBinding.seeAdText.visibility = View.VISIBLE
        } else {
            viewBinding.seeAdText.visibility = View.GONE
        }

        // requireArguments throws if no Bundle was set, and !! throws if the key is absent.
        val mediaTypeName = requireArguments().getString("mediaType")
        // valueOf throws IllegalArgumentException for any string that is not exactly a MediaType
        // constant name.
        mediaType = MediaEnums.MediaType.valueOf(mediaTypeName!!)

        // Only IMAGE shows seeCurrentText, and every other type shows noExportText instead, so
        // exactly one of the two is visible. AUDIO and DOCUMENT also replace the title text, while
        // IMAGE and VIDEO keep the layout's title.
        when (mediaType) {
            MediaType.IMAGE -> {
                viewBinding.seeCurrentText.visibility = View.VISIBLE
                viewBinding.noExportText.visibility = View.GONE
            }

            MediaType.VIDEO -> {
                viewBinding.seeCurrentText.visibility = View.GONE
                viewBinding.noExportText.visibility = View.VISIBLE
            }

            MediaType.AUDIO -> {
                viewBinding.titleText.text = "将文件导出到“手机存储/Music/数据中心”里"
                viewBinding.seeCurrentText.visibility = View.GONE
                viewBinding.noExportText.visibility = View.VISIBLE
            }

            MediaType.DOCUMENT -> {
                viewBinding.titleText.text = "将文件导出到“手机存储/Documents/数据中心”"
                viewBinding.seeCurrentText.visibility = View.GONE
                viewBinding.noExportText.visibility = View.VISIBLE
            }
        }

        // Each button ignores further clicks for 600 ms after handling one
        var seeAdClicking = false
        // Each flag is a local captured by its own lambda, so buttons do not block each other.
        // MainScope runs on the main thread, so the check and the set cannot interleave across
        // clicks.
        viewBinding.seeAdText.setOnClickListener {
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
            MainScope().launch {
                if (seeCurrentClicking) return@launch
                listener?.onSeeCurrent()
                dismiss()
                seeCurrentClicking = true
                delay(600L)
                seeCurrentClicking = false
            }
        }

        var noExportClicking = false
        // Unlike the other options, this one gives the listener no callback.
        viewBinding.noExportText.setOnClickListener {
            MainScope().launch {
                if (noExportClicking) return@launch
                dismiss()
                noExportClicking = true
                delay(600L)
                noExportClicking = false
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

    companion object {
        /**
         * The name is written under the same "mediaType" key that initView reads.
         */
        fun newInstance(mediaType: MediaType): FileExportDialog {
            val args = Bundle()
            args.putString("mediaType", mediaType.name)
            val fragment = FileExportDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * There is no callback for the no-export or close actions.
     */
    interface OnClickItemListener {
        fun onSeeCurrent()
        fun onOpenVip()
        fun onSeeAd()
    }
}
