/*
 * Plain unit tests, without Robolectric, for DefaultValueMap, AtomicLazy, ReadOnlyEntrySet and
 * ArrayListSupplier. Counters held in arrays or atomics let the lambdas record how often a
 * computation ran. That count is how each test shows whether a result is cached, recomputed or
 * stored.
 */
package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixvonix.lib.ArrayListSupplier;
import com.ixvonix.lib.AtomicLazy;
import com.ixvonix.lib.DefaultValueMap;
import com.ixvonix.lib.ReadOnlyEntrySet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Maps with defaults, read-only entry views, lazies and list suppliers. */
public class CollectionsTest {
    @Test
    public void missingKeysGetAComputedDefaultThatIsNotStored() {
        int[] calls = {0};
        Map<String, Integer> backing = new HashMap<>();
        backing.put("stored", 1);
        backing.put("storedNull", null);
        // The default is the key's length and each call is counted, so a count of 2 after two
        // misses shows the default is computed again each time, not cached.
        DefaultValueMap<String, Integer> map = new DefaultValueMap<>(backing, key -> {
            calls[0]++;
            return key.length();
        });
        assertEquals(Integer.valueOf(1), map.getOrCompute("stored"));
        // A key stored with null is not missing.
        assertNull(map.getOrCompute("storedNull"));
        assertEquals(0, calls[0]);
        // "miss" has four characters, so the computed default is 4.
        assertEquals(Integer.valueOf(4), map.getOrCompute("miss"));
        assertEquals(Integer.valueOf(4), map.getOrCompute("miss"));
        assertEquals(2, calls[0]);
        assertFalse(map.containsKey("miss"));
        // [plain get of a missing key] gives null, not the default.
        assertNull(map.get("miss"));
        // Still equal to the backing map, because no default was ever written into it.
        assertTrue(map.equals(backing));
    }

    @Test
    public void racingThreadsAllGetTheFirstPublishedValue() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // The latch makes both threads enter the initializer before either returns, forcing a real
        // race in which both run it.
        CountDownLatch bothIn = new CountDownLatch(2);
        AtomicLazy<Object> lazy = new AtomicLazy<>(() -> {
            runs.incrementAndGet();
            bothIn.countDown();
            try {
                bothIn.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return new Object();
        });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        Object[] seen = new Object[2];
        Thread other = new Thread(() -> seen[1] = lazy.getValue());
        other.start();
        seen[0] = lazy.getValue();
        other.join();
        // Both initializers ran, yet both callers got the same object: only the first published
        // value is kept and the other is dropped.
        assertEquals(2, runs.get());
        assertSame(seen[0], seen[1]);
        assertSame(seen[0], lazy.getValue());
        // Still 2 after a third read: once a value is published, it is not computed again.
        assertEquals(2, runs.get());
    }

    @Test
    public void entryViewsAndSuppliedListsCannotBeSharedOrChanged() {
        Map<String, Integer> map = new HashMap<>();
        map.put("a", 1);
        ReadOnlyEntrySet<String, Integer> entries = new ReadOnlyEntrySet<>(map.entrySet());
        assertTrue(entries.contains(Map.entry("a", 1)));
        // A bare key is not an entry, so contains returns false instead of matching on the key.
        assertFalse(entries.contains("a"));
        Iterator<Map.Entry<? extends String, ? extends Integer>> it = entries.iterator();
        Map.Entry<? extends String, ? extends Integer> entry = it.next();
        assertEquals("a", entry.getKey());
        assertThrows(UnsupportedOperationException.class, it::remove);
        assertThrows(UnsupportedOperationException.class, () -> ((Map.Entry) entry).setValue(2));
        assertEquals(Integer.valueOf(1), map.get("a"));

        // 4 is the expected size; each get returns a new, empty ArrayList.
        ArrayListSupplier<String> supplier = new ArrayListSupplier<>(4);
        List<String> first = (List<String>) supplier.get();
        first.add("x");
        assertTrue(first instanceof ArrayList);
        assertNotSame(first, supplier.get());
        assertTrue(((List<?>) supplier.get()).isEmpty());
        // [a negative expected size] is refused.
        assertThrows(IllegalArgumentException.class, () -> new ArrayListSupplier<String>(-1));
    }
}
