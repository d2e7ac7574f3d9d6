/*
 * Extensions that add a sign to a price string and shrink that sign with a 0.6 RelativeSizeSpan,
 * while the digits keep full size.
 */
package com.evvirio.base.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.TextView

fun TextView.setPercentPrice(priceStr: String) {
    val price = "${priceStr}%"
    val spanPrice = SpannableString(price)
    // For "12.5" the text is "12.5%": this span covers index 4 to 5, the final sign, and the next
    // span covers 0 to 4.
    spanPrice.setSpan(RelativeSizeSpan(0.6f), price.length - 1, price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spanPrice.setSpan(RelativeSizeSpan(1f), 0, price.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spanPrice
}

fun TextView.setYuanPrice(priceStr: String) {
    val price = "¥${priceStr}"
    val spanPrice = SpannableString(price)
    spanPrice.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spanPrice.setSpan(RelativeSizeSpan(1f), 1, price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spanPrice
}
