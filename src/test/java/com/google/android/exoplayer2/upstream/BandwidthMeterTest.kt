package com.google.android.exoplayer2.upstream

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BandwidthMeterTest {

    private class Recorder : BandwidthMeter.EventListener {
        val samples = mutableListOf<String>()
        override fun I(elapsedMs: Int, bytes: Long, bitrate: Long) {
            samples += "${Looper.myLooper()?.thread?.name}:$elapsedMs/$bytes/$bitrate"
        }
    }

    private fun otherLooper(): Looper = HandlerThread("other").apply { start() }.looper

    @Test
    fun eachListenerGetsSamplesOnItsOwnHandler() {
        val dispatcher = BandwidthMeter.EventListener.EventDispatcher()
        val main = Recorder()
        val other = Recorder()
        val otherLooper = otherLooper()
        dispatcher.b(Handler(Looper.getMainLooper()), main)
        dispatcher.b(Handler(otherLooper), other)

        dispatcher.c(10, 200L, 3000L)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(otherLooper).idle()

        assertEquals(listOf("${Looper.getMainLooper().thread.name}:10/200/3000"), main.samples)
        assertEquals(listOf("other:10/200/3000"), other.samples)
    }

    @Test
    fun addingAgainReplacesTheHandlerAndRemovedListenersGetNothing() {
        val dispatcher = BandwidthMeter.EventListener.EventDispatcher()
        val listener = Recorder()
        val otherLooper = otherLooper()
        val main = Looper.getMainLooper().thread.name
        dispatcher.b(Handler(otherLooper), listener)
        dispatcher.b(Handler(Looper.getMainLooper()), listener)
        assertEquals(1, dispatcher.a.size)

        dispatcher.c(1, 2L, 3L)
        shadowOf(otherLooper).idle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("$main:1/2/3"), listener.samples)

        // a sample already posted is dropped once the listener is removed
        dispatcher.c(4, 5L, 6L)
        dispatcher.e(listener)
        dispatcher.c(7, 8L, 9L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("$main:1/2/3"), listener.samples)
    }
}
