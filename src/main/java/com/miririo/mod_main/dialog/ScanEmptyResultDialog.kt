/*
 * Shows a dialog reporting that a scan found zero items of one media type. newInstance stores the
 * type's enum name in the arguments bundle, and initView reads it back, builds the message from a
 * zero count plus getUnitLabel, and wires both buttons to dismiss the dialog.
 */
package com.miririo.mod_main.dialog

import android.os.Bundle
import com.miririo.mod_main.databinding.DialogEmptyScanResultBinding
import com.miririo.mod_main.utils.MediaEnums
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanEmptyResultDialog : BaseDialog<DialogEmptyScanResultBinding>() {
    /**
     * Set only in initView, so getUnitLabel must not run before then or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaType:MediaEnums.MediaType
    companion object {
        /**
         * The key "mediaType" must match the one initView reads, since the type is passed by name.
         */
        fun newInstance(mediaType: MediaEnums.MediaType) = ScanEmptyResultDialog().apply {
            val bundle = Bundle()
            bundle.putString("mediaType", mediaType.name)
            arguments = bundle
        }
    }

    override fun createViewBinding(): DialogEmptyScanResultBinding {
        return DialogEmptyScanResultBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Both !! and valueOf throw if the argument is missing or unknown, so the dialog must be
        // built through newInstance.
        mediaType = MediaEnums.MediaType.valueOf(requireArguments().getString("mediaType")!!)
        viewBinding.contentText.setText("共扫描到0${getUnitLabel()}")
        // Each button ignores further clicks for 600 ms after dismissing
        var confirmClicked = false
        viewBinding.confirmText.setOnClickListener {
            MainScope().launch {
                if (confirmClicked){
                   return@launch
                }
                dismiss()
                confirmClicked = true
                delay(600L)

                confirmClicked = false
            }
        }
        var closeClicked = false
        viewBinding.closeImage.setOnClickListener {
            MainScope().launch {
                if (closeClicked){
                    return@launch
                }
                dismiss()
                closeClicked = true
                delay(600L)

                closeClicked = false
            }
        }
    }

    /**
     * Every type not listed falls through to the image label.
     */
    fun getUnitLabel() = when(mediaType){
        MediaEnums.MediaType.VIDEO -> "个视频"
        MediaEnums.MediaType.AUDIO -> "个音频"
        MediaEnums.MediaType.DOCUMENT -> "个文件"
        else -> "张图片"
    }
}
