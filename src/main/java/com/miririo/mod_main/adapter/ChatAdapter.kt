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

/**
 * Each row shows either the user bubble or the customer bubble, plus a date line that appears only
 * at the start of the list or after a gap.
 */
class ChatAdapter : AppBaseBindingAdapter<ChatBean, ItemChatBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemChatBinding {
        return ItemChatBinding.inflate(inflater, parent, false)
    }

    /**
     * Labels a time as today, yesterday or the day before by comparing day-of-year, and only
     * within the same calendar year. Any other time falls back to the yyyy-MM-dd date.
     */
    fun formatTime(time: Long): String {
        val nowC = Calendar.getInstance()
        val c = Calendar.getInstance()
        c.setTimeInMillis(time)
        val sdf: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val sdf2: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val nowy: Int = nowC.get(Calendar.YEAR)
        val nowd: Int = nowC.get(Calendar.DAY_OF_YEAR)
        val y: Int = c.get(Calendar.YEAR)
        val d: Int = c.get(Calendar.DAY_OF_YEAR)
        if (nowy == y && nowd == d) {
            return "今天 " + sdf.format(c.getTime())
        } else if (nowy == y && nowd - d == 1) {
            return "昨天 " + sdf.format(c.getTime())
        } else if (nowy == y && nowd - d == 2) {
            return "前天 " + sdf.format(c.getTime())
        }
        return sdf2.format(c.getTime())
    }

    override fun bindItem(holder: VBViewHolder<ItemChatBinding>, item: ChatBean) {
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
        // layoutPosition is used as the index into data, so the previous item is the one displayed
        // just above this row.
        if (holder.layoutPosition==0){
            holder.setGone(R.id.tvDate,false)
        }else{
            // Show the date only when more than five minutes passed since the previous message
            val b = (data[holder.layoutPosition].timestamp-data[holder.layoutPosition-1].timestamp)/1000 > 60*5
            holder.setGone(R.id.tvDate,!b)
        }
    }
}
