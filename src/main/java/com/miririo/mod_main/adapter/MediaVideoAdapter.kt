/*
 * Shows videos as thumbnails with a check icon; the image source comes from the getFilePath
 * extension on MediaFileBean, not the raw filePath field. ivCheck is registered for child clicks,
 * so the owner toggles isSelect and rebinds to update the icon, the same way as in the other media
 * lists.
 */
package com.miririo.mod_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.miririo.mod_base.adapter.AppBaseBindingAdapter
import com.miririo.mod_base.utils.loadImage
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.bean.getFilePath
import com.miririo.mod_main.databinding.ItemVideoFileBinding

class MediaVideoAdapter : AppBaseBindingAdapter<MediaFileBean, ItemVideoFileBinding>() {

    init {
        addChildClickViewIds(R.id.ivCheck)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemVideoFileBinding {
        return ItemVideoFileBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: VBViewHolder<ItemVideoFileBinding>, item: MediaFileBean) {
        // The thumbnail source comes from item.getFilePath(), not item.filePath directly, and the
        // placeholder shows while it loads.
        holder.binding.image.loadImage(item.getFilePath(),R.drawable.ic_media_palceholder)
        // Both states set an icon explicitly, so a recycled row always matches its item's
        // isSelect; unselected uses ic_check_default1, like the audio and doc lists.
        holder.binding.check.setImageResource(if (item.isSelect) R.drawable.ic_check else R.drawable.ic_check_default1)
    }
}
