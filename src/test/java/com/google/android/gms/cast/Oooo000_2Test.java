/*
 * Checks that one call to OooO0O0 links a key, a value and an int, so the value and int are found
 * from the key and the key from the value, and that any unknown lookup gives null or 0.
 */
package com.google.android.gms.cast;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class Oooo000_2Test {
    @Test
    public void mapsKeyToValueAndIntAndBack() {
        Oooo000_2 map = new Oooo000_2().OooO0O0("key", "value", 7);
        assertEquals("value", map.OooO0OO("key"));
        assertEquals("key", map.OooO0Oo("value"));
        assertEquals(7, map.OooO00o("key"));
        assertNull(map.OooO0OO("missing"));
        assertNull(map.OooO0Oo("missing"));
        assertEquals(0, map.OooO00o("missing"));
    }
}
