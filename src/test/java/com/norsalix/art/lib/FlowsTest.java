/*
 * Drives ProducerFlow directly from Java by calling collect with a no-op continuation, and checks
 * where MainOrDirectExecutor and BackgroundRunnable run their work. DONE ignores its result, which
 * is enough because the producer and sink here never suspend.
 */
package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.ixvonix.lib.BackgroundRunnable;
import com.ixvonix.lib.ProducerFlow;
import com.ixvonix.lib.MainOrDirectExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Flows and the task runners. */
@RunWith(RobolectricTestRunner.class)
public class FlowsTest {
    private static final Continuation<Unit> DONE = new Continuation<Unit>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void eachCollectionRunsTheProducerAgain() {
        int[] runs = {0};
        // The producer emits 1 then 2 and counts its runs; it returns the last emit's result as
        // its own completion value.
        ProducerFlow<Integer> flow = new ProducerFlow<Integer>((collector, cont) -> {
            runs[0]++;
            FlowCollector<Integer> out = (FlowCollector<Integer>) collector;
            out.emit(1, (Continuation<Unit>) cont);
            return out.emit(2, (Continuation<Unit>) cont);
        });
        List<Integer> got = new ArrayList<>();
        FlowCollector<Integer> sink = (value, cont) -> {
            got.add(value);
            return Unit.INSTANCE;
        };
        flow.collect(sink, DONE);
        flow.collect(sink, DONE);
        // Two collections yield the values twice and run the producer twice, so nothing is cached
        // between collectors.
        assertEquals(Arrays.asList(1, 2, 1, 2), got);
        assertEquals(2, runs[0]);
    }

    @Test
    public void tasksRunWhereTheirModeSays() throws Exception {
        List<String> ran = new ArrayList<>();
        // Mode 0 posts to the main looper and mode 1 runs at once, which is why only "now" is
        // present before the looper idles.
        new MainOrDirectExecutor(0).execute(() -> ran.add("main"));
        new MainOrDirectExecutor(1).execute(() -> ran.add("now"));
        assertEquals(Arrays.asList("now"), ran);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("now", "main"), ran);

        int[] priority = {0};
        Thread worker = new Thread(new BackgroundRunnable() {
            @Override
            public void runInBackground() {
                // Read inside the worker thread; the background priority seen here was set before
                // runInBackground was called.
                priority[0] = Process.getThreadPriority(Process.myTid());
            }
        });
        worker.start();
        worker.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }
}
