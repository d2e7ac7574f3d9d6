/*
 * Shows each ScanTypeBean as the icon from its iconId resource plus its name, mapping fields to
 * views with no click targets of its own.
 */
package com.miririo.mod_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.miririo.mod_base.adapter.AppBaseBindingAdapter
import com.miririo.mod_main.bean.ScanTypeBean
import com.miririo.mod_main.databinding.ItemHomeTypeBinding

class MainTypeAdapter : AppBaseBindingAdapter<ScanTypeBean, ItemHomeTypeBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemHomeTypeBinding {
        return ItemHomeTypeBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: VBViewHolder<ItemHomeTypeBinding>, item: ScanTypeBean) {
        holder.binding.image.setImageResource(item.iconId)
        holder.binding.name.text = item.name
    }
}
