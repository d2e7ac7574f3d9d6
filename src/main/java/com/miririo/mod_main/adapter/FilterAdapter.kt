/*
 * Lists filter options by typeName and marks the selected one with the primary colour, drawing the
 * rest in the normal text colour.
 */
package com.miririo.mod_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.ColorUtils
import com.miririo.mod_base.adapter.AppBaseBindingAdapter
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.FilterBean
import com.miririo.mod_main.databinding.ItemPopFilterBinding

class FilterAdapter : AppBaseBindingAdapter<FilterBean, ItemPopFilterBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemPopFilterBinding {
        return ItemPopFilterBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: VBViewHolder<ItemPopFilterBinding>, item: FilterBean) {
        holder.binding.name.text = item.typeName
        // Both branches set a colour, so a recycled row never keeps an earlier selection's colour;
        // a change to isSelect shows only after the item is rebound.
        holder.binding.name.setTextColor(if(item.isSelect) ColorUtils.getColor(R.color.color_primary) else ColorUtils.getColor(R.color.text_color))
    }
}
