/*
 * Lists audio files with name, size, creation time and a check icon. Taps on ivCheck come back as
 * child clicks, so the owner can flip isSelect and rebind the row to update the icon.
 */
package com.miririo.mod_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.miririo.mod_base.adapter.AppBaseBindingAdapter
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.databinding.ItemAudioFileBinding

class MediaAudioAdapter : AppBaseBindingAdapter<MediaFileBean, ItemAudioFileBinding>() {

    init {
        addChildClickViewIds(R.id.ivCheck)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemAudioFileBinding {
        return ItemAudioFileBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: VBViewHolder<ItemAudioFileBinding>, item: MediaFileBean) {
        holder.binding.tvFileName.text = item.fileName
        // The size is read from the file at filePath on every bind, so it shows what is on disk,
        // not a stored value.
        holder.binding.tvFileSize.text = FileUtils.getSize(item.filePath)
        holder.binding.tvFileTime.text = TimeUtils.millis2String(item.fileCreateTime, "yyyy-MM-dd HH:mm:ss")
        // Unselected rows use ic_check_default1, as the doc and video lists do; only the image
        // grid uses ic_check_default.
        holder.binding.ivCheck.setImageResource(if (item.isSelect) R.drawable.ic_check else R.drawable.ic_check_default1)
    }
}
