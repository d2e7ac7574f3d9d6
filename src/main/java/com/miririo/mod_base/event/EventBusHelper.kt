/*
 * Passes registration and posting to the default EventBus instance, so all callers share one
 * global bus.
 */
package com.miririo.mod_base.event

import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    fun isRegistered(subscriber: Any?): Boolean =
        EventBus.getDefault().isRegistered(subscriber)

    fun post(baseEvent: BaseEvent) {
        EventBus.getDefault().post(baseEvent)
    }

    /**
     * The bus also keeps a sticky event and delivers it to subscribers that register after it was
     * posted.
     */
    fun postSticky(baseEvent: BaseEvent) {
        EventBus.getDefault().postSticky(baseEvent)
    }

    fun register(subscriber: Any?) {
        EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any?) {
        EventBus.getDefault().unregister(subscriber)
    }

}
