/*
 * Bundles one sort, from, time and size filter with a list of further filters.
 */
package com.miririo.mod_main.bean

data class FilterContentBean(
    var sortBean: FilterBean,
    var fromFilterBean: FilterBean,
    var timeFilterBean: FilterBean,
    var sizeFilterBean: FilterBean,
    var moreFilterBean: List<FilterBean>
)
