/*
 * Defines a bandwidth meter and a dispatcher that hands each bandwidth sample to registered
 * listeners, each on its own Handler. addListener drops any earlier entry for the same listener
 * object before appending, so each listener has at most one entry. bandwidthSample posts one
 * delivery per unreleased entry, and deliverSample checks the released flag again when the posted
 * task runs. removeListener sets that flag, so a sample already posted but not yet run is dropped.
 */
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;

import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public interface BandwidthMeter {

    public interface EventListener {

        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);

        public static final class EventDispatcher {
            /**
             * Iteration works on a snapshot, so removeListener can remove entries while looping
             * and a concurrent add does not disturb a bandwidthSample in progress.
             */
            public final CopyOnWriteArrayList<HandlerAndListener> listeners = new CopyOnWriteArrayList<>();

            public static void deliverSample(HandlerAndListener handlerAndListener, int elapsedMs, long bytes, long bitrate) {
                // Checked again at run time because the entry may have been released after the
                // task was posted.
                if (!HandlerAndListener.isReleased(handlerAndListener)) {
                    HandlerAndListener.listenerOf(handlerAndListener).onBandwidthSample(elapsedMs, bytes, bitrate);
                }
            }

            public void addListener(Handler eventHandler, EventListener eventListener) {
                Assertions.checkNotNull(eventHandler);
                Assertions.checkNotNull(eventListener);
                // Re-adding a listener with a different handler replaces the old entry rather than
                // delivering twice.
                removeListener(eventListener);
                listeners.add(new HandlerAndListener(eventHandler, eventListener));
            }

            public void bandwidthSample(int elapsedMs, long bytes, long bitrate) {
                for (HandlerAndListener handlerAndListener : listeners) {
                    // Released listeners no longer receive events.
                    if (!HandlerAndListener.isReleased(handlerAndListener)) {
                        HandlerAndListener.handlerOf(handlerAndListener)
                                .post(() -> deliverSample(handlerAndListener, elapsedMs, bytes, bitrate));
                    }
                }
            }

            public void removeListener(EventListener eventListener) {
                for (HandlerAndListener handlerAndListener : listeners) {
                    // Matches by identity, not equals, so only the same listener object is
                    // removed.
                    if (HandlerAndListener.listenerOf(handlerAndListener) == eventListener) {
                        handlerAndListener.release();
                        listeners.remove(handlerAndListener);
                    }
                }
            }

            public static final class HandlerAndListener {
                /**
                 * Set only by release; once true, the entry never delivers again.
                 */
                public boolean released;
                public final Handler handler;
                public final EventListener listener;

                public HandlerAndListener(Handler handler, EventListener listener) {
                    this.handler = handler;
                    this.listener = listener;
                }

                public static EventListener listenerOf(HandlerAndListener handlerAndListener) {
                    return handlerAndListener.listener;
                }

                public static boolean isReleased(HandlerAndListener handlerAndListener) {
                    return handlerAndListener.released;
                }

                public static Handler handlerOf(HandlerAndListener handlerAndListener) {
                    return handlerAndListener.handler;
                }

                // Marks this entry as released so that events already posted are dropped.
                public void release() {
                    released = true;
                }
            }
        }
    }

    void addEventListener(Handler eventHandler, EventListener eventListener);

    @Nullable
    TransferListener getTransferListener();

    long getBitrateEstimate();

    /**
     * Implementations that have no time-to-first-byte estimate inherit this unset value.
     */
    default long getTimeToFirstByteEstimateUs() {
        return C.TIME_UNSET;
    }

    void removeEventListener(EventListener eventListener);
}
