/*
 * Renders the feedback image grid, where each ImageBean is either an add tile or a picked image
 * whose ivDelete is registered for child clicks. The add tile's counter uses its own position, so
 * with images at positions 0 and 1 the add tile at 2 reads (2/3).
 */
package com.miririo.mod_main.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.miririo.mod_base.adapter.AppBaseBindingAdapter
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.ImageBean
import com.miririo.mod_main.databinding.ItemImageBinding

class FeedbackImageAdapter : AppBaseBindingAdapter<ImageBean, ItemImageBinding>() {

    init {
        addChildClickViewIds(R.id.ivDelete)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemImageBinding {
        return ItemImageBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: VBViewHolder<ItemImageBinding>, item: ImageBean) {
        holder.setVisible(R.id.ivAdd,item.isAdd)
        holder.setVisible(R.id.tvCount,item.isAdd)
        holder.setVisible(R.id.ivImage,!item.isAdd)
        holder.setVisible(R.id.ivDelete,!item.isAdd)
        holder.setText(R.id.tvCount,"(${holder.layoutPosition}/3)")
        // The URI is parsed and set on every bind, including the add tile, whose ivImage is
        // hidden.
        holder.getView<ImageView>(R.id.ivImage).setImageURI(Uri.parse(item.url))
    }
}
