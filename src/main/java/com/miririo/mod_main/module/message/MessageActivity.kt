/*
 * Shows the user's messages as a paged, pull-to-refresh list and turns taps on a row into either
 * opening the detail screen or deleting the message. Requests go to MessageViewModel from the
 * refresh listener and the click handler. Results come back through three LiveData observers: a
 * page of items, a signal sent when a list request fails, and the id of a message the server has
 * deleted. The adapter is shared by setup, observers and instance-state saving.
 */
package com.miririo.mod_main.module.message

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.bean.BaseListBean
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.utils.DpAndPx
import com.miririo.mod_base.utils.applyStatusBarMargin
import com.miririo.mod_base.utils.decoration.ItemDecoration
import com.miririo.mod_base.utils.setSystemBarsLightAppearance
import com.miririo.mod_main.R
import com.miririo.mod_main.adapter.MessageAdapter
import com.miririo.mod_main.bean.MessageBean
import com.miririo.mod_main.databinding.ActivityMessageBinding
import com.therouter.router.Route

/**
 * 消息中心.
 */
@Route(path = "/message/MessageActivity")
class MessageActivity : BaseViewMvvmActivity<ActivityMessageBinding, MessageViewModel>() {


    /**
     * Created on first use from mBinding.refreshView, which happens in initList during initView.
     */
    private val adapter: MessageAdapter by lazy { createAdapter() }

    private fun handleItemChildClick(adapter1: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is looked up in this activity's adapter field by position, then the clicked
        // child view decides the action.
        val itemData = adapter
            .getItem(position)
        // case 语句
        when (view.id) {
            R.id.clMain -> {
                // Passes the row's id under the key messageId, the field MessageDetailActivity
                // fills through @Autowired.
                RouterHelper.buildNavigator("/message/MessageDetailActivity")
                    .withInt("messageId", itemData.id)
                    .navigation()
            }

            else -> {
                // Any other child view that has a listener asks for deletion. The row stays in the
                // list until removedIdLiveData reports the id back.
                viewModel.deleteMessage(itemData.id)
            }
        }
    }

    private fun createAdapter(): MessageAdapter {
        return MessageAdapter(mBinding.refreshView)
    }

    private fun bindListData(bean: BaseListBean<MessageBean>) {
        adapter.setRefreshData(bean.items, enablePaging = true)
    }

    private fun onRefreshFinished(finished: Boolean?) {
        // The view model sets this value only when a list request fails, and the flag itself is
        // not read.
        adapter.refresh()
    }

    private fun removeMessageById(messageId: Int?) {
        // No row has this id once it is gone, such as after a second delete of the same row or a
        // rebuilt screen that gets the last removed id again; then nothing is removed.
        val message = adapter.data.singleOrNull { it.id == messageId } ?: return
        adapter.remove(message)
    }

    private fun onRefreshRequested(page: Int, perpage: Int) {
        // The new page arrives later through messageListLiveData, not as a return value.
        adapter.refresh()
        viewModel.getMessageList(page, perpage)
    }

    override fun initSuperData() {
    }

    override fun initObserver() {
        viewModel.messageListLiveData.observe(this) { bean ->
            bindListData(bean)
        }
        viewModel.refreshFinishedLiveData.observe(this) { finished ->
            onRefreshFinished(finished)
        }
        viewModel.removedIdLiveData.observe(this) { messageId ->
            removeMessageById(messageId)
        }
    }

    override fun initData() {
    }

    private fun onBackClick(
        it: View?,
    ) {
        onBackPressed()
    }

    override fun getViewBinding(): ActivityMessageBinding {
        return ActivityMessageBinding.inflate(layoutInflater)
    }

    private fun initList() {
        // 10dp is converted to pixels once and used as the spacing on all four sides.
        val padding = DpAndPx.dpToPx(10f)
        mBinding.recycler.addItemDecoration(ItemDecoration(padding, padding, padding, padding))
        mBinding.recycler.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty)
        mBinding.refreshView.setOnRefreshListener { page, perpage ->
            onRefreshRequested(page, perpage)
        }
        mBinding.refreshView.autoRefresh()
        adapter.setOnItemChildClickListener { adapter, view, position ->
            handleItemChildClick(adapter, view, position)
        }
    }

    private fun initTitleBar() {
        mBinding.titleBar.tvTitle.text = "消息中心"
        mBinding.titleBar.ivNavBack.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    override fun initView(bundle: Bundle?) {
        // Dark status bar icons on a light background, then the title bar is pushed below the
        // status bar.
        setSystemBarsLightAppearance(true)
        applyStatusBarMargin(mBinding.titleBar.root)
        initTitleBar()
        initList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter writes its own state into the same bundle after the activity's state.
        adapter.saveStates(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads back what saveStates wrote, after the base class has restored its own state.
        adapter.restoreStates(savedInstanceState)
    }

}
