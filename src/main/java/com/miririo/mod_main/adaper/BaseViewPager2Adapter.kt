/*
 * Serves ViewPager2 the pages of a fixed list by position; the item count follows the list size,
 * and each position returns the list's own fragment instance.
 */
package com.miririo.mod_main.adaper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.miririo.mod_base.base.BaseFragment

/** Pages of a ViewPager2, one fragment each, in list order. */
class BaseViewPager2Adapter(activity: FragmentActivity, private val fragments: List<BaseFragment>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
