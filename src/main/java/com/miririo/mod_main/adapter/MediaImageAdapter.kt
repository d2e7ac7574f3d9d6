/*
 * Shows picked images as thumbnails loaded from filePath, with a placeholder drawable and a check
 * icon driven by isSelect. ivCheck is registered for child clicks so the owner can toggle
 * selection and rebind.
 */
package com.miririo.mod_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.miririo.mod_base.adapter.AppBaseBindingAdapter
import com.miririo.mod_base.utils.loadImage
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.databinding.ItemMediaFileBinding

class MediaImageAdapter : AppBaseBindingAdapter<MediaFileBean, ItemMediaFileBinding>() {

    init {
        addChildClickViewIds(R.id.ivCheck)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMediaFileBinding {
        return ItemMediaFileBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: VBViewHolder<ItemMediaFileBinding>, item: MediaFileBean) {
        holder.binding.image.loadImage(item.filePath,R.drawable.ic_media_palceholder)
        // This grid uses ic_check_default for unselected items, while the audio, doc and video
        // lists use ic_check_default1.
        holder.binding.check.setImageResource(if (item.isSelect) R.drawable.ic_check else R.drawable.ic_check_default)
    }
}
