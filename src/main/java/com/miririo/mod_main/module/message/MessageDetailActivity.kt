/*
 * Shows the text and send date of one message, whose id arrives as a router argument.
 * RouterHelper.bind in initSuperData fills messageId. initData then asks MessageViewModel for that
 * message and fills the views when messageDetailLiveData changes.
 */
package com.miririo.mod_main.module.message

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.utils.applyStatusBarMargin
import com.miririo.mod_main.bean.MessageBean
import com.miririo.mod_main.databinding.ActivityMessageDetailBinding
import com.therouter.router.Autowired
import com.therouter.router.Route

/**
 * 消息详情.
 */
@Route(path = "/message/MessageDetailActivity")
class MessageDetailActivity : BaseViewMvvmActivity<ActivityMessageDetailBinding, MessageViewModel>() {

    /**
     * Filled from the "messageId" argument by RouterHelper.bind; it keeps 0 if bind has not run
     * first.
     */
    @JvmField
    @Autowired
    var messageId: Int = 0


    override fun initSuperData() {
        RouterHelper.bind(this)
    }

    override fun initObserver() {
    }

    override fun initData() {
        viewModel.getMessageDetail(messageId)
        // Observing after the request is sent still delivers the result, because LiveData passes
        // its latest value to an active observer.
        viewModel.messageDetailLiveData.observe(this) {
            bindMessage(it)
        }
    }

    private fun bindMessage(bean: MessageBean) {
        mBinding.messageContent.text = bean.content
        // sendTime is read as epoch milliseconds and shown as year, month and day only.
        mBinding.dateText.text = TimeUtils.millis2String(bean.sendTime, "yyyy年MM月dd日")
    }

    private fun onBackClick(
        it: View?,
    ) {
        onBackPressed()
    }

    override fun getViewBinding(): ActivityMessageDetailBinding {
        return ActivityMessageDetailBinding.inflate(layoutInflater)
    }

    private fun initTitleBar() {
        mBinding.titleBar.tvTitle.text = "系统消息"
        mBinding.titleBar.ivNavBack.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarMargin(mBinding.titleBar.root)
        initTitleBar()
    }

}
