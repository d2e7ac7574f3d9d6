/*
 * Looks up ad entries by id in a list that the caller passes in, and only reads that list. Each
 * lookup scans from the start. getSdkSortById and findAdById stop at the first entry with a
 * matching id.
 */
package com.miririo.mod_base.manager

import com.miririo.lib_repository.bean.AdBean

object AdManager {

    const val TYPE_FIRST = 1
    const val TYPE_SECOND = 2
    const val TYPE_THIRD = 3

    fun getSdkSortById(id: Int, mAdList: ArrayList<AdBean>): ArrayList<Int> {
        mAdList.forEach {
            if (it.id == id) {
                // Throws if the matching entry's sdk_sort is null. When no id matches, the
                // fallback is a one-element list holding 1.
                return it.sdk_sort!!
            }
        }
        return arrayListOf(1)
    }

    /**
     * 检查广告是否应该显示
     * @param id 广告ID
     * @param hideAd 是否隐藏广告
     * @param mAdList 广告列表
     * @return 是否应该显示广告
     */
    fun shouldShowAd(id: Int, hideAd: Boolean, mAdList: ArrayList<AdBean>): Boolean {
        mAdList.forEach {
            // Entries are checked one by one, so if an earlier entry with this id has is_show
            // other than 1, a later duplicate with is_show 1 still yields true.
            if (it.id == id && it.is_show == 1 && !hideAd) {
                return true
            }
        }
        return false
    }

    fun findAdById(id: Int, mAdList: ArrayList<AdBean>): AdBean? {
        mAdList.forEach {
            if (it.id == id) {
                return it
            }
        }
        return null
    }
}
