/*
 * Runs the customer-service chat screen. A typed question is shown at once as the user's message
 * and sent through FeedbackViewModel.chat. Each answer posted to answerLiveData is then added as a
 * reply. Messages live only in the ChatAdapter's list, in the order they are added.
 */
package com.miririo.mod_main.module.feedback

import android.os.Bundle
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.utils.applyStatusBarMargin
import com.miririo.mod_base.utils.click
import com.miririo.mod_main.adapter.ChatAdapter
import com.miririo.mod_main.bean.ChatBean
import com.miririo.mod_main.databinding.ActivityOnlineCustomerBinding

/**
 * 在线客服：用户发出的问题和客服的回答按时间排列
 */
class OnLineCustomerActivity : BaseViewMvvmActivity<ActivityOnlineCustomerBinding, FeedbackViewModel>() {
    private val adapter by lazy { ChatAdapter() }

    override fun getViewBinding() = ActivityOnlineCustomerBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarMargin(mBinding.titleBar.root)
        mBinding.titleBar.tvTitle.text = "在线客服"
        mBinding.titleBar.ivNavBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        mBinding.recycler.adapter = adapter
    }

    override fun initListener() {
        mBinding.sendButton.click {
            val question = mBinding.messageInput.text.toString().trim()
            // Blank or whitespace-only input is ignored, and the field is left as it was.
            if (question.isEmpty()) return@click
            mBinding.messageInput.setText("")
            addMessage(ChatBean(true, question, System.currentTimeMillis()))
            viewModel.chat(question)
        }
        // The reply's time is when the answer arrived on this screen.
        viewModel.answerLiveData.observe(this) { addMessage(ChatBean(false, it.answer, System.currentTimeMillis())) }
    }

    private fun addMessage(chat: ChatBean) {
        adapter.addData(chat)
        // Jumps to the newest message; addData has just added one, so the index is at least 0.
        mBinding.recycler.scrollToPosition(adapter.data.size - 1)
    }
}
