package com.norsalix.art.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvonix.lib.DefaultValueMap;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** J33: maps with defaults, read-only entry views, lazies and list suppliers. */
public class CollectionsTest {
    @Test
    public void missingKeysGetAComputedDefaultThatIsNotStored() {
        int[] calls = {0};
        Map<String, Integer> backing = new HashMap<>();
        backing.put("stored", 1);
        backing.put("storedNull", null);
        DefaultValueMap<String, Integer> map = new DefaultValueMap<>(backing, key -> {
            calls[0]++;
            return key.length();
        });
        assertEquals(Integer.valueOf(1), map.getOrCompute("stored"));
        // A key stored with null is not missing.
        assertNull(map.getOrCompute("storedNull"));
        assertEquals(0, calls[0]);
        assertEquals(Integer.valueOf(4), map.getOrCompute("miss"));
        assertEquals(Integer.valueOf(4), map.getOrCompute("miss"));
        assertEquals(2, calls[0]);
        assertFalse(map.containsKey("miss"));
        // [plain get of a missing key] gives null, not the default.
        assertNull(map.get("miss"));
        assertTrue(map.equals(backing));
    }
}
