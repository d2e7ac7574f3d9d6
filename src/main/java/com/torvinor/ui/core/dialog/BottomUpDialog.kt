/*
 * Dialog base that anchors at the bottom of the screen with the BottomToUpDialog window animation.
 */
package com.torvinor.ui.core.dialog

import android.view.Gravity
import com.torvinor.ui.R

/**
 * 底部出现的弹窗
 */
abstract class BottomUpDialog : BaseDialog() {

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimations(): Int {
        return R.style.BottomToUpDialog
    }
}
