/*
 * ViewBinding variant of the base adapter. Subclasses inflate item views in createBinding and fill
 * them in bindItem, while BaseQuickAdapter still drives view creation and binding through
 * onCreateDefViewHolder and convert. The RefreshDataAgent is built lazily from refreshView the
 * first time refresh or setRefreshData runs. If refreshView is null at that moment, the agent
 * stays null for the adapter's lifetime, even if refreshView is assigned later.
 */
package com.miririo.mod_base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miririo.mod_base.widgets.CustomRefreshView

/**
 * 基 Adapter，使用 ViewBinding
 */
abstract class AppBaseBindingAdapter<T, VB : ViewBinding> @JvmOverloads constructor(
    var refreshView: CustomRefreshView? = null,
    enableLoadMore: Boolean = false
) : BaseQuickAdapter<T, AppBaseBindingAdapter.VBViewHolder<VB>>(0), LoadMoreModule {

    // 懒加载刷新代理
    private val refreshAgent by lazy { createRefreshAgent(this) }

    init {
        loadMoreModule.isEnableLoadMore = enableLoadMore
        // Unlike AppBaseAdapter, loading more on a partly filled page stays off even when a
        // refresh view is attached.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    // 创建 ViewBinding
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    // 绑定数据到 ViewHolder
    abstract fun bindItem(holder: VBViewHolder<VB>, item: T)

    /**
     * Item views come from createBinding, which is why the base class is given layout id 0. Header,
     * empty and load-more views stay with BaseQuickAdapter.onCreateViewHolder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        // Each holder keeps its binding, so bindItem reaches views through typed binding fields
        // rather than by id lookups.
        return VBViewHolder(binding)
    }

    override fun convert(holder: VBViewHolder<VB>, item: T) {
        bindItem(holder, item)
    }

    fun refresh() {
        refreshAgent?.updateLoadMoreState()
    }

    /**
     * 使用刷新代理设置新数据
     */
    fun setRefreshData(data: List<T?>?, enableEmptyRefresh: Boolean = false, enablePaging: Boolean = false) {
        refreshAgent?.applyData(data, enableEmptyRefresh, enablePaging)
    }

    /**
     * VB 的 ViewHolder
     */
    class VBViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)

    companion object {
        fun <T, VB : ViewBinding> createRefreshAgent(adapter: AppBaseBindingAdapter<T, VB>): RefreshDataAgent<T>? {
            // refreshView is read at call time, so the lazy agent captures whatever value the
            // field holds at first access.
            return adapter.refreshView?.let {
                RefreshDataAgent(it, adapter)
            }
        }
    }
}
