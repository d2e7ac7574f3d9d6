/*
 * Lets the user pick WeChat or Alipay for a VIP good, then reports that choice together with the
 * good's paytype. newInstance stores both beans as JSON strings in the arguments. initView parses
 * them back, shows the price and title, and lets showPayTypes decide which options are visible.
 * The select methods record the choice in selectedPayType. The confirm button calls listener only
 * once a type has been chosen.
 */
package com.miririo.mod_main.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.evvirio.base.utils.setYuanPrice
import com.miririo.mod_base.utils.JsonHelper
import com.miririo.mod_base.utils.setEndDrawable
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.PayConfigBean
import com.miririo.mod_main.bean.VipGoodInfoBean
import com.miririo.mod_main.databinding.DialogPayTypeBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PayTypeDialog : BaseDialog<DialogPayTypeBinding>() {
    companion object {

        /**
         * These values are stored in selectedPayType and passed to the listener as payType.
         */
        const val TYPE_WECHAT = 1
        const val TYPE_ALIPAY = 2

        fun newInstance(mPayConfigBean: PayConfigBean, good: VipGoodInfoBean): PayTypeDialog {
            val args = Bundle()
            // Both beans are stored as JSON strings under these keys, and initView reads them
            // back.
            args.putString("payConfig", JsonHelper.toJson(mPayConfigBean))
            args.putString("vipGood", JsonHelper.toJson(good))
            val fragment = PayTypeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnSelectPayTypeListener {
        fun onPayTypeSelected(payType: Int, goodPayType: Int)
    }

    /**
     * setOnPayTypeSelectListener assigns this same field. When it is null, confirming only
     * dismisses the dialog.
     */
    var listener: OnSelectPayTypeListener? = null

    // 1 微信 2 支付宝
    private var selectedPayType = -1

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun createViewBinding(): DialogPayTypeBinding {
        return DialogPayTypeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        val payConfig = requireArguments().getString("payConfig")
        val good = requireArguments().getString("vipGood")

        // The arguments must come from newInstance: requireArguments throws without them, and the
        // !! throws if parsing returns null.
        val mPayConfigBean = JsonHelper.fromJson(payConfig, PayConfigBean::class.java)!!
        showPayTypes(mPayConfigBean)


        val mGood = JsonHelper.fromJson(good, VipGoodInfoBean::class.java)!!

        // A null money falls back to "35" for display only; the listener receives paytype, not the
        // price.
        viewBinding.priceText.setYuanPrice(mGood.money?:"35")
        viewBinding.tagText.text = mGood.title ?: ""

        // Further clicks are ignored for 600 ms after a handled click
        var confirmClicked = false
        viewBinding.confirmPayText.setOnClickListener {
            MainScope().launch {
                if (confirmClicked) return@launch
                if (selectedPayType == -1) {
                    showToast("请选择支付方式")
                } else {
                    this@PayTypeDialog.dismiss()
                    // The !! makes a good with a null paytype throw here instead of calling
                    // listener.
                    listener?.onPayTypeSelected(selectedPayType, mGood!!.paytype!!)
                }
                confirmClicked = true
                delay(600L)
                confirmClicked = false
            }
        }
    }


    fun setOnPayTypeSelectListener(listener: OnSelectPayTypeListener?) {
        this.listener = listener
    }


    /**
     * A null alipay or wechat config leaves that view as the layout defines it. Otherwise show ==
     * 1 makes the view visible, and any other value hides it.
     */
    private fun showPayTypes(mPayConfigBean: PayConfigBean) {
        mPayConfigBean.alipay?.let {
            viewBinding.payZfbText.visibility = if (it.show == 1) View.VISIBLE else View.GONE
            viewBinding.payZfbText.text = it.title
        }
        mPayConfigBean.wechat?.let {
            viewBinding.payWxText.visibility = if (it.show == 1) View.VISIBLE else View.GONE
            viewBinding.payWxText.text = it.title
        }

        viewBinding.payZfbText.setOnClickListener { selectAlipay() }
        viewBinding.payWxText.setOnClickListener { selectWechat() }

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
    }

    /**
     * The two select methods keep exactly one option showing ic_check, and it matches
     * selectedPayType.
     */
    private fun selectWechat() {
        selectedPayType = TYPE_WECHAT
        viewBinding.payZfbText.setEndDrawable(R.drawable.ic_check_default1)
        viewBinding.payWxText.setEndDrawable(R.drawable.ic_check)
    }

    private fun selectAlipay() {
        selectedPayType = TYPE_ALIPAY
        viewBinding.payZfbText.setEndDrawable(R.drawable.ic_check)
        viewBinding.payWxText.setEndDrawable(R.drawable.ic_check_default1)
    }

}
