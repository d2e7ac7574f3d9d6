/*
 * Base for dialog fragments: the layout comes from getLayoutRes, and onStart sizes, places and
 * animates the dialog window from the open getters. The show methods attach it to a fragment's
 * child manager or an activity's support manager under getTagName. Two listener pairs exist:
 * confirm and cancel fire only from dismissWithConfirm and dismissWithCancel, while
 * onCancelListener and onDismissListener follow the framework's onCancel and onDismiss.
 */
package com.torvinor.ui.core.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

abstract class BaseDialog : DialogFragment() {

    var confirmListener: ((BaseDialog) -> Unit)? = null
    var cancelListener: ((BaseDialog) -> Unit)? = null
    var onCancelListener: ((BaseDialog) -> Unit)? = null
    var onDismissListener: ((BaseDialog) -> Unit)? = null

    @LayoutRes
    abstract fun getLayoutRes(): Int

    open fun getTagName(): String = javaClass.simpleName

    /**
     * -1 means keep the window's default animations; onStart applies only other values.
     */
    open fun getWindowAnimations(): Int = -1

    open fun getGravity(): Int = 0

    open fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    open fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because DialogFragment adds the returned view itself.
        return LayoutInflater.from(context).inflate(getLayoutRes(), container, false)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(this)
    }

    /**
     * The dialog window exists by onStart, so attributes are applied here; the transparent
     * background leaves only the layout's own drawing visible.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            val window: Window = this.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.gravity = getGravity()
            params.width = getWidth()
            params.height = getHeight()
            if (getWindowAnimations() != -1) {
                params.windowAnimations = getWindowAnimations()
            }
            window.attributes = params
        }

    }

    fun showInFragment(fragment: Fragment): BaseDialog {
        show(fragment.childFragmentManager, getTagName())
        return this
    }

    fun showInContext(context: Context): BaseDialog {
        // Any other Context throws IllegalArgumentException.
        require(context is AppCompatActivity) {
            "invalid context"
        }
        showInActivity(context)
        return this
    }

    fun showInActivity(activity: AppCompatActivity): BaseDialog {
        show(activity.supportFragmentManager, getTagName())
        return this
    }

    fun dismissWithCancel() {
        dismiss()
        // Fires after dismiss, so a back-press cancel reaches only onCancelListener, never
        // cancelListener.
        cancelListener?.invoke(this)
    }

    fun dismissWithConfirm() {
        dismiss()
        confirmListener?.invoke(this)
    }

}
