/*
 * Binds chat messages so each row shows either the user bubble or the customer bubble, chosen by
 * fromUser, with a relative time label. The label appears on the first row and on any row more
 * than five minutes after the row before it, so a burst of messages shares one time header.
 */
package com.miririo.mod_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.miririo.mod_base.adapter.AppBaseBindingAdapter
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.ChatBean
import com.miririo.mod_main.databinding.ItemChatBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ChatAdapter : AppBaseBindingAdapter<ChatBean, ItemChatBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemChatBinding {
        return ItemChatBinding.inflate(inflater, parent, false)
    }

    /**
     * Compares year and day-of-year of time with now in the default time zone; e.g. 09:30 one day
     * earlier in the same year gives the yesterday label plus 09:30. A message from 31 December
     * read on 1 January fails the same-year check and gets yyyy-MM-dd, as do future times.
     */
    fun formatTime(time: Long): String {
        val now = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(time)
        val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val nowYear: Int = now.get(Calendar.YEAR)
        val nowDay: Int = now.get(Calendar.DAY_OF_YEAR)
        val year: Int = calendar.get(Calendar.YEAR)
        val day: Int = calendar.get(Calendar.DAY_OF_YEAR)
        if (nowYear == year && nowDay == day) {
            return "今天 " + timeFormat.format(calendar.getTime())
        } else if (nowYear == year && nowDay - day == 1) {
            return "昨天 " + timeFormat.format(calendar.getTime())
        } else if (nowYear == year && nowDay - day == 2) {
            return "前天 " + timeFormat.format(calendar.getTime())
        }
        return dateFormat.format(calendar.getTime())
    }

    override fun bindItem(holder: VBViewHolder<ItemChatBinding>, item: ChatBean) {
        // Exactly one bubble is made visible in each branch, so a recycled row never shows both.
        if (item.fromUser) {
            holder.setGone(R.id.clUser,false)
            holder.setGone(R.id.clCustomer,true)
            holder.setText(R.id.tvUserMessage,item.message)
        }else{
            holder.setGone(R.id.clUser,true)
            holder.setGone(R.id.clCustomer,false)
            holder.setText(R.id.tvCustomerMessage,item.message)
        }
        holder.setText(R.id.tvDate, formatTime(item.timestamp))
        // The first row has no earlier message to compare with, so its time always shows.
        if (holder.layoutPosition==0){
            holder.setGone(R.id.tvDate,false)
        }else{
            // Show the date only when more than five minutes passed since the previous message
            val longGap = (data[holder.layoutPosition].timestamp-data[holder.layoutPosition-1].timestamp)/1000 > 60*5
            // Indexes data by layoutPosition, so positions must match data indices; e.g. 12:00:00
            // then 12:06:00 gives 360 s, which exceeds 300, so the time shows.
            holder.setGone(R.id.tvDate,!longGap)
        }
    }
}
