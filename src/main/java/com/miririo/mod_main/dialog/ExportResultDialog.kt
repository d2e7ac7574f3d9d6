/*
 * Shows an export-result dialog whose confirm text and close image both dismiss it. Each listener
 * keeps its own isClicking flag and launches a main-thread coroutine that ignores further taps for
 * 600 ms after a dismiss. The flags are separate, so a tap on one control never blocks the other.
 */
package com.miririo.mod_main.dialog

import android.os.Bundle
import android.view.View
import com.miririo.mod_main.databinding.DialogExportResultBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExportResultDialog : BaseDialog<DialogExportResultBinding>() {

    companion object {
        /**
         * The arguments are an empty Bundle, so a fragment recreated by the system receives no
         * parameters.
         */
        fun newInstance(): ExportResultDialog {
            val args = Bundle()
            val fragment = ExportResultDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * BaseDialog.onCreateView calls this, and it inflates through the fragment's layoutInflater
     * with no parent.
     */
    override fun createViewBinding() = DialogExportResultBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.confirmText.setOnClickListener(object : View.OnClickListener {
            private var isClicking: Boolean = false

            override fun onClick(v: View) {
                // 使用协程处理屏蔽时间
                MainScope().launch {
                    // A tap at 0 ms dismisses and sets the flag, a tap at 300 ms returns here, and
                    // the flag clears at 600 ms.
                    if (isClicking) return@launch
                    dismiss()
                    isClicking = true
                    delay(600) // 600 毫秒屏蔽时间
                    isClicking = false
                }
            }
        })
        viewBinding.closeImage.setOnClickListener(object : View.OnClickListener {
            private var isClicking: Boolean = false

            override fun onClick(v: View) {
                // 使用协程处理屏蔽时间
                MainScope().launch {
                    if (isClicking) return@launch
                    dismiss()
                    isClicking = true
                    delay(600) // 600 毫秒屏蔽时间
                    isClicking = false
                }
            }
        })
    }
}
