/*
 * Renders VIP goods rows with the title, the price through setYuanPrice, the original cost struck
 * through, a badge picked from the marker text, and a frame chosen by the bean's select flag.
 * Selection lives only in the bean, so after changing select the row must be rebound before the
 * new frame shows.
 */
package com.miririo.mod_main.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evvirio.base.utils.setYuanPrice
import com.miririo.mod_base.adapter.AppBaseBindingAdapter
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.VipGoodInfoBean
import com.miririo.mod_main.databinding.ItemVipGoodsBinding

class VipGoodsAdapter : AppBaseBindingAdapter<VipGoodInfoBean, ItemVipGoodsBinding>() {
    override fun bindItem(
        holder: VBViewHolder<ItemVipGoodsBinding>,
        item: VipGoodInfoBean
    ) {
        holder.binding.name.text = item.title
        // A null money is passed on as an empty string.
        holder.binding.price.setYuanPrice(item.money ?: "")
        holder.binding.priceOrigin.text = "¥${item.cost}"
        // OR keeps the view's existing paint flags and only adds strike-through; every row sets
        // it, so recycled views stay consistent.
        holder.binding.priceOrigin.paintFlags =
            holder.binding.priceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A result of 0 leaves tagImage with no drawable, which hides any badge from a recycled
        // row.
        holder.binding.tagImage.setImageResource(getMarkerResId(item.marker))
        holder.binding.contentLayout.setBackgroundResource(if (item.select) R.drawable.shape_goods_select else R.drawable.shape_goods_default)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemVipGoodsBinding {
        return ItemVipGoodsBinding.inflate(inflater, parent, false)
    }

    /**
     * Only the two exact marker strings get a drawable; null, empty or any other text returns 0.
     */
    private fun getMarkerResId(marker: String?): Int {
        if (TextUtils.isEmpty(marker)) {
            return 0
        }
        if (TextUtils.equals("新人优惠", marker)) {
            return R.drawable.ic_recommend_new
        }
        if (TextUtils.equals("限时优惠", marker)) {
            return R.drawable.ic_recommend_special
        }
        return 0
    }

}
