/*
 * Remembers open row ids in a set that each bound layout updates through onStateChanged. bind
 * applies the stored state without animation, and saveStates and restoreStates copy the set
 * through a Bundle.
 */
package com.miririo.mod_main.widget.swip

import android.os.Bundle

/**
 * Keeps which rows of a list are swiped open, by row id, so a recycled SwipeRevealLayout shows its
 * row's own state, and the states survive the activity being recreated.
 */
class ViewBinderHelper {
    private val openIds = mutableSetOf<String>()

    fun bind(layout: SwipeRevealLayout, id: String) {
        // Without clearing, the callback still holding the layout's previous row id would run on
        // the close below and remove that id.
        layout.onStateChanged = null
        if (id in openIds) layout.open(false) else layout.close(false)
        layout.onStateChanged = { opened -> if (opened) openIds.add(id) else openIds.remove(id) }
    }

    fun saveStates(outState: Bundle?) {
        outState?.putStringArrayList(KEY_OPEN_IDS, ArrayList(openIds))
    }

    fun restoreStates(inState: Bundle?) {
        inState?.getStringArrayList(KEY_OPEN_IDS)?.let { openIds.addAll(it) }
    }

    companion object {
        private const val KEY_OPEN_IDS = "swipe_open_ids"
    }
}
