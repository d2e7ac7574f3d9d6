/*
 * Wraps one AlertDialog that shows an animated loading image. It is built once in the constructor,
 * and show and cancel can then be called repeatedly on the same instance.
 */
package com.miririo.mod_base.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.miririo.mod_base.R

class LoadingDialog(val context: Context) {
    private var dialog: AlertDialog? = null

    init {
        initDialog()
    }

    fun initDialog() {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        dialog = AlertDialog.Builder(context).setView(view).create()
        // A touch outside the dialog does not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
        if (ivLoading != null) {
            // Glide loads the GIF from the app's assets folder into the image view.
            Glide.with(view).load("file:///android_asset/loading.gif").into(ivLoading)
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun cancel() {
        dialog?.cancel()
    }
}
