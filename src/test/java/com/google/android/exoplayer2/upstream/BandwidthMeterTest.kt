/*
 * Checks how EventDispatcher delivers bandwidth samples. Each sample goes to every listener
 * through the Handler it was added with. Adding a listener again keeps one entry with the newer
 * handler, and removing a listener drops samples not yet delivered. Robolectric loopers are idled
 * by hand so posted samples run at a known point.
 */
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
        override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {
            // Records the name of the thread the call ran on together with the sample, so a test
            // can see which handler delivered it.
            samples += "${Looper.myLooper()?.thread?.name}:$elapsedMs/$bytes/$bitrate"
        }
    }

    /**
     * Starts a HandlerThread named other, whose looper is then idled by hand like the main one.
     */
    private fun otherLooper(): Looper = HandlerThread("other").apply { start() }.looper

    @Test
    fun eachListenerGetsSamplesOnItsOwnHandler() {
        val dispatcher = BandwidthMeter.EventListener.EventDispatcher()
        val main = Recorder()
        val other = Recorder()
        val otherLooper = otherLooper()
        dispatcher.addListener(Handler(Looper.getMainLooper()), main)
        dispatcher.addListener(Handler(otherLooper), other)

        dispatcher.bandwidthSample(10, 200L, 3000L)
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
        dispatcher.addListener(Handler(otherLooper), listener)
        dispatcher.addListener(Handler(Looper.getMainLooper()), listener)
        // Adding the same listener again replaces its entry rather than adding a second.
        assertEquals(1, dispatcher.listeners.size)

        dispatcher.bandwidthSample(1, 2L, 3L)
        // Idling the old looper first shows nothing arrives through it; the single sample arrives
        // on main.
        shadowOf(otherLooper).idle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("$main:1/2/3"), listener.samples)

        // a sample already posted is dropped once the listener is removed
        dispatcher.bandwidthSample(4, 5L, 6L)
        dispatcher.removeListener(listener)
        dispatcher.bandwidthSample(7, 8L, 9L)
        // Only the main looper carries this listener's posts now.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("$main:1/2/3"), listener.samples)
    }
}
