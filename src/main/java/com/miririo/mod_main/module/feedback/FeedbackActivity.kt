/*
 * Runs a feedback form that takes a text box capped at 500 characters, a contact field and a
 * picker for up to three images, and sends them through FeedbackViewModel. Picked images are
 * inserted into FeedbackImageAdapter ahead of a trailing add placeholder. On submit, the
 * placeholder is filtered out and the remaining URI strings go with both texts to submitFeedback.
 * When submitResult reports true, the screen shows a toast and closes. Both bottom buttons ignore
 * repeat taps for a short window after an accepted tap.
 */
package com.miririo.mod_main.module.feedback

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.utils.applyStatusBarMargin
import com.miririo.mod_base.utils.addAfterTextChangedListener
import com.miririo.mod_base.utils.applyBottomInsetsAsMargin
import com.miririo.mod_base.utils.decoration.ItemDecoration
import com.miririo.mod_main.adapter.FeedbackImageAdapter
import com.miririo.mod_main.bean.ImageBean
import com.miririo.mod_main.databinding.ActivityFeedbackBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedbackActivity : BaseViewMvvmActivity<ActivityFeedbackBinding, FeedbackViewModel>() {
    private val imageAdapter by lazy { FeedbackImageAdapter() }

    override fun getViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initSuperData() {

    }

    override fun initObserver() {
        // Only a true result acts, and a false one leaves the screen open with its input.
        viewModel.submitResult.observe(this) {
            if (it) {
                showToast("反馈成功")
                onBackPressed()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarMargin(mBinding.titleBar.root)
        applyBottomInsetsAsMargin(mBinding.tvCustomer)
        // 标题
        initTitleBar()
        // 内容输入框
        initEditText()
        // 图片列表
        initImageList()
    }

    override fun initListener() {
        // 600ms 内忽略重复点击
        var commitBusy = false
        // commitBusy lives in this method's closure and is shared by every tap. A tap that finds
        // it set returns at once, and it clears 600 ms after the last accepted tap.
        mBinding.tvCommit.setOnClickListener {
            MainScope().launch {
                if (commitBusy) return@launch
                // 提交图片
                val imageList = imageAdapter.data.filter { it.isAdd.not() }.map { it.url }
                viewModel.submitFeedback(
                    mBinding.etContent.text.toString(),
                    mBinding.etContact.text.toString(),
                    imageList
                )
                commitBusy = true
                delay(600)
                commitBusy = false
            }
        }
        // Works like commitBusy, but as a separate flag, so the two buttons do not block each
        // other.
        var customerBusy = false
        mBinding.tvCustomer.setOnClickListener {
            MainScope().launch {
                if (customerBusy) return@launch
                RouterHelper.navigate("/home/OnLineCustomerActivity")
                customerBusy = true
                delay(600)
                customerBusy = false
            }
        }
    }

    private fun initTitleBar() {
        mBinding.titleBar.apply {
            ivNavBack.setOnClickListener {
                onBackPressed()
            }
            tvTitle.text = "意见反馈"
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEditText() {
        mBinding.etContent.addAfterTextChangedListener {
            // Submit is enabled only while the content is non-empty.
            mBinding.tvCommit.isEnabled = it.isNotEmpty()
            mBinding.tvTextCount.text = "${it.length}/500"
            // Truncating calls setText, which fires this listener again with exactly 500
            // characters, so the counter ends at 500/500 and the cursor is moved to the end.
            if (it.length > 500) {
                mBinding.etContent.setText(it.subSequence(0, 500).toString())
                mBinding.etContent.setSelection(500)
            }
        }
        // 让EditText内容可滚动
        mBinding.etContent.movementMethod = ScrollingMovementMethod.getInstance()

        // 让父布局在EditText内部滚动时不拦截事件
        mBinding.etContent.setOnTouchListener { v, event ->
            if (v.hasFocus()) {
                // While the field is focused, the parent is told not to intercept, so drags scroll
                // the text. ACTION_UP hands interception back.
                v.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK strips the pointer-index bits, so multi-touch variants compare
                // correctly.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the event itself.
            false
        }
    }

    private fun initImageList() {
        mBinding.recycler.adapter = imageAdapter
        // 设置间距
        mBinding.recycler.addItemDecoration(
            ItemDecoration(10, 10, 0, 0)
        )
        // The add placeholder starts as the only item and stays at the end, because images are
        // inserted ahead of it.
        imageAdapter.addData(ImageBean("", true))
        imageAdapter.setOnItemClickListener { _, _, position ->
            if (imageAdapter.getItem(position).isAdd) {
                // The size includes the placeholder, so with three images plus it (4) the tap is
                // ignored, allowing at most three images.
                if (imageAdapter.data.size >= 4) return@setOnItemClickListener
                pickImage()
            }
        }
        imageAdapter.setOnItemChildClickListener { _, _, position ->
            imageAdapter.removeAt(position)
        }
    }

    /**
     * Registered during construction, which the Activity Result API requires before the activity
     * starts. A null URI, as from a cancelled picker, adds nothing.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                addImage(it)
            }
        }

    private fun pickImage() {
        //start image picker
        imagePickerLauncher.launch("image/*")
    }

    private fun addImage(uri: Uri) {
        // Inserting at index 0 keeps the placeholder last, and then the last row, the placeholder,
        // is refreshed.
        imageAdapter.addData(0, ImageBean(uri.toString(), false))
        imageAdapter.notifyItemChanged(imageAdapter.data.size - 1)
    }

}
