/*
 * Collects an email address in a dialog and passes it to listener only when it matches
 * isValidEmail; otherwise a toast is shown and the dialog stays open. Close and confirm each use a
 * flag captured by the click lambda, which a coroutine clears 600 ms later.
 */
package com.miririo.mod_main.dialog

import android.os.Bundle
import com.miririo.mod_main.databinding.DialogInputEmailBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InputEmailDialog : BaseDialog<DialogInputEmailBinding>() {

     /**
      * When this is null, a valid address only dismisses the dialog.
      */
     var listener: OnEmailInputListener? = null

    interface OnEmailInputListener{
        fun onEmailInput(email: String)
    }

    override fun createViewBinding(): DialogInputEmailBinding {
        return DialogInputEmailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Further clicks are ignored for 600 ms after a handled click
        var closeClicked = false
        viewBinding.closeImage.setOnClickListener {
            MainScope().launch {
                if (closeClicked) return@launch
                dismiss()
                closeClicked = true
                delay(600L)
                closeClicked = false
            }
        }

        var confirmClicked = false
        viewBinding.confirmText.setOnClickListener {
            MainScope().launch {
                if (confirmClicked) return@launch
                val email = viewBinding.emailInput.text.toString()
                if (isValidEmail(email)){
                    dismiss()
                    listener?.onEmailInput(email)
                }else{
                    showToast("请输入正确的邮箱")
                }
                // This is set in both branches, so a rejected address also locks the button for
                // 600 ms.
                confirmClicked = true
                delay(600L)
                confirmClicked = false
            }
        }
    }

    private fun isValidEmail(email: String): Boolean {
        val regex = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$".toRegex()
        return email.matches(regex)
    }

    companion object{
        /**
         * The arguments stay an empty Bundle.
         */
        fun newInstance(): InputEmailDialog{
            val args = Bundle()

            val fragment = InputEmailDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
