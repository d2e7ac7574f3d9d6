/*
 * Base list adapter built on BaseQuickAdapter with load-more support. When it is given a
 * CustomRefreshView, new data and load-more state go through a RefreshDataAgent that is created on
 * first use. Without a refresh view the agent is null, and refresh and setRefreshData do nothing.
 */
package com.miririo.mod_base.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miririo.mod_base.widgets.CustomRefreshView

abstract class AppBaseAdapter<T>(
    val refreshView: CustomRefreshView? = null,
    enableLoadMore: Boolean = false,
    layoutId: Int
) : BaseQuickAdapter<T, BaseViewHolder>(layoutId), LoadMoreModule {

    // 懒加载刷新代理
    val refreshAgent by lazy { createRefreshAgent(this) }

    init {
        loadMoreModule.isEnableLoadMore = enableLoadMore
        // Loading more before the first page fills the screen is enabled only when a refresh view
        // is attached.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = refreshView != null
    }

    fun refresh() {
        refreshAgent?.updateLoadMoreState()
    }

    fun holderPosition(holder: BaseViewHolder): Int {
        // BaseQuickAdapter places header rows in the layout, so this position can differ from the
        // item's index in data.
        return holder.layoutPosition
    }

    /**
     * 使用刷新代理设置新数据
     */
    fun setRefreshData(data: List<T?>?, enableEmptyRefresh: Boolean = false, enablePaging: Boolean = false) {
        refreshAgent?.applyData(data, enableEmptyRefresh, enablePaging)
    }

    companion object {
        fun <T> createRefreshAgent(adapter: AppBaseAdapter<T>): RefreshDataAgent<T>? {
            return adapter.refreshView?.let {
                RefreshDataAgent(it, adapter)
            }
        }
    }
}
