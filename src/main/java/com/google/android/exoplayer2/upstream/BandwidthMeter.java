package com.google.android.exoplayer2.upstream;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public interface BandwidthMeter {

    public interface EventListener {

        void I(int elapsedMs, long bytes, long bitrate);

        /**
         * Keeps one entry per listener; each event goes out on the Handler that listener was
         * registered with.
         */
        public static final class EventDispatcher {
            public final CopyOnWriteArrayList<HandlerAndListener> a = new CopyOnWriteArrayList<>();

            public static void d(HandlerAndListener handlerAndListener, int elapsedMs, long bytes, long bitrate) {
                if (!HandlerAndListener.b(handlerAndListener)) {
                    HandlerAndListener.a(handlerAndListener).I(elapsedMs, bytes, bitrate);
                }
            }

            public void b(Handler eventHandler, EventListener eventListener) {
                Assertions.checkNotNull(eventHandler);
                Assertions.checkNotNull(eventListener);
                // Dropping any earlier entry first keeps one registration per listener, so
                // registering it again replaces its Handler.
                e(eventListener);
                a.add(new HandlerAndListener(eventHandler, eventListener));
            }

            public void c(int elapsedMs, long bytes, long bitrate) {
                // A CopyOnWriteArrayList iterates a snapshot, so adding or removing listeners
                // during dispatch neither throws nor changes this pass.
                for (HandlerAndListener handlerAndListener : a) {
                    // Released listeners no longer receive events.
                    if (!HandlerAndListener.b(handlerAndListener)) {
                        // Delivery is asynchronous and runs on the listener's Handler thread, not
                        // the caller's.
                        HandlerAndListener.c(handlerAndListener)
                                .post(() -> d(handlerAndListener, elapsedMs, bytes, bitrate));
                    }
                }
            }

            public void e(EventListener eventListener) {
                for (HandlerAndListener handlerAndListener : a) {
                    if (HandlerAndListener.a(handlerAndListener) == eventListener) {
                        // Marked before removal so this entry posts nothing further. Removing
                        // inside the loop is allowed because the loop reads a snapshot.
                        handlerAndListener.d();
                        a.remove(handlerAndListener);
                    }
                }
            }

            public static final class HandlerAndListener {
                public boolean c;
                public final Handler a;
                public final EventListener b;

                public HandlerAndListener(Handler handler, EventListener listener) {
                    this.a = handler;
                    this.b = listener;
                }

                public static EventListener a(HandlerAndListener handlerAndListener) {
                    return handlerAndListener.b;
                }

                public static boolean b(HandlerAndListener handlerAndListener) {
                    return handlerAndListener.c;
                }

                public static Handler c(HandlerAndListener handlerAndListener) {
                    return handlerAndListener.a;
                }

                // Marks this entry as released so that events already posted are dropped.
                public void d() {
                    c = true;
                }
            }
        }
    }

    void c(Handler eventHandler, EventListener eventListener);

    @Nullable
    TransferListener e();

    long f();

    default long a() {
        // Implementations that don't override this return Long.MIN_VALUE + 1.
        return -9223372036854775807L;
    }

    void b(EventListener eventListener);
}
