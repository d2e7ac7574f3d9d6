/*
 * Links pull-to-refresh and load-more paging between a CustomRefreshView and a BaseQuickAdapter.
 * The view keeps the page number and page size, and applyData reads both to decide how each page
 * is shown.
 */
package com.miririo.mod_base.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.miririo.mod_base.widgets.CustomRefreshView

/**
 * Joins a CustomRefreshView to an adapter: pulling the view refreshes page 1, the adapter's
 * load-more footer asks the view for the next page, and each page that arrives is shown.
 */
class RefreshDataAgent<T>(
    private val refreshView: CustomRefreshView,
    private val adapter: BaseQuickAdapter<T, *>
) {
    init {
        adapter.loadMoreModule.setOnLoadMoreListener { refreshView.onLoadMore(refreshView) }
    }

    /** Ends a running refresh or load-more, e.g. when a page request starts again or failed. */
    fun updateLoadMoreState() {
        refreshView.stopRefreshAndLoad()
        if (adapter.loadMoreModule.isLoading) adapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * Page 1 replaces the list, later pages are appended. With [enablePaging], a page shorter than
     * the page size ends loading more; [enableEmptyRefresh] keeps pull-to-refresh on an empty list.
     */
    fun applyData(data: List<T?>?, enableEmptyRefresh: Boolean, enablePaging: Boolean) {
        val items = data.orEmpty().filterNotNull()
        refreshView.stopRefreshAndLoad()
        // The view's page number decides this: on the default first page the list is replaced, so
        // a refresh drops old items.
        if (refreshView.pageNo == CustomRefreshView.DEFAULT_PAGE_NO) adapter.setList(items) else adapter.addData(items)
        refreshView.setEnableRefresh(enableEmptyRefresh || adapter.data.isNotEmpty())
        val loadMore = adapter.loadMoreModule
        when {
            // loadMoreEnd(true) ends paging and hides the end footer. A page of exactly pageSize
            // items still allows another load: with a page size of 20, a page of 20 loads the next
            // page, while a page of 7 stops.
            !enablePaging -> loadMore.loadMoreEnd(true)
            items.size < refreshView.pageSize -> loadMore.loadMoreEnd()
            else -> loadMore.loadMoreComplete()
        }
    }
}
