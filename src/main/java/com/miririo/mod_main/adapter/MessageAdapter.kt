/*
 * Shows message rows, each filled with a MessageBean's title and content and wrapped in a
 * swipe-reveal layout. A ViewBinderHelper tracks that layout under the message id. The host passes
 * its Bundle to saveStates and restoreStates so the helper's per-row state survives recreation.
 * Every row is filled in bindItem.
 */
package com.miririo.mod_main.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.miririo.mod_base.adapter.AppBaseBindingAdapter
import com.miririo.mod_base.widgets.CustomRefreshView
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.MessageBean
import com.miririo.mod_main.databinding.ItemMessageBinding
import com.miririo.mod_main.widget.swip.ViewBinderHelper

class MessageAdapter(refreshView: CustomRefreshView) : AppBaseBindingAdapter<MessageBean, ItemMessageBinding>(
    refreshView,
    true
) {

    /**
     * Built lazily on the first bind or state call, and shared by all rows of this adapter.
     */
    private val binderHelper by lazy { ViewBinderHelper() }

    init {
        // The row opens the message; the delete button behind it deletes the message.
        addChildClickViewIds(R.id.clMain, R.id.ivImage)
    }

    /**
     * Call before rows are bound again, so the restored state applies when bindItem registers each
     * id.
     */
    fun restoreStates(savedInstanceState: Bundle?) {
        binderHelper.restoreStates(savedInstanceState)
    }

    fun saveStates(outState: Bundle?) {
        binderHelper.saveStates(outState)
    }

    override fun bindItem(holder: VBViewHolder<ItemMessageBinding>, item: MessageBean) {
        // Keyed by message id rather than holder position, so a recycled view is registered under
        // the id of the row it now shows.
        binderHelper.bind(holder.binding.swipeReveal, item.id.toString())
        holder.binding.title.text = item.title
        holder.binding.content.text = item.content
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMessageBinding {
        return ItemMessageBinding.inflate(inflater, parent, false)
    }

}
