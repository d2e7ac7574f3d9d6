/*
 * Lists document files with name, size and creation time, plus a check icon whose taps are
 * registered as ivCheck child clicks. Selection lives in each item's isSelect, so the icon changes
 * only when the owner updates that flag and rebinds.
 */
package com.miririo.mod_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.miririo.mod_base.adapter.AppBaseBindingAdapter
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.databinding.ItemDocFileBinding

class MediaDocAdapter : AppBaseBindingAdapter<MediaFileBean, ItemDocFileBinding>() {

    init {
        addChildClickViewIds(R.id.ivCheck)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemDocFileBinding {
        return ItemDocFileBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: VBViewHolder<ItemDocFileBinding>, item: MediaFileBean) {
        holder.binding.fileName.text = item.fileName
        // Each bind reads the size from filePath, so a missing or changed file is reflected the
        // next time the row is bound.
        holder.binding.fileSize.text = FileUtils.getSize(item.filePath)
        holder.binding.fileTime.text = TimeUtils.millis2String(item.fileCreateTime,"yyyy-MM-dd HH:mm:ss")
        // The creation time above is in milliseconds and is formatted with seconds; the check icon
        // follows isSelect on every bind, so recycled rows never keep a stale check.
        holder.binding.check.setImageResource(if (item.isSelect) R.drawable.ic_check else R.drawable.ic_check_default1)
    }
}
