/*
 * Holds the enums for media kind, scan source and filter popup tab.
 */
package com.miririo.mod_main.utils

object MediaEnums {
    enum class MediaType { IMAGE, VIDEO, AUDIO, DOCUMENT }

    enum class Source { ALL, WECHAT, QQ, DINGDING, ALBUM }

    /** The tabs of a filter popup. */
    enum class FilterType { SORT, TIME, SIZE, FROM, MORE }
}
