package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/** Two-way mapping between keys and values, with an int stored for each key. */
final class Oooo000_2 {
    private final Map OooO00o = new HashMap();
    private final Map OooO0O0 = new HashMap();
    private final Map OooO0OO = new HashMap();

    public Oooo000_2() {
    }

    /** Returns the int stored for the key, or 0 when there is none. */
    public final int OooO00o(String key) {
        Integer i = (Integer) this.OooO0OO.get(key);
        // A missing key and a key stored with 0 both give 0.
        return i != null ? i.intValue() : 0;
    }

    /**
     * Re-adding a key overwrites its value and int, but the reverse entry for the old value stays
     * behind, so the reverse lookup can still return this key for it.
     */
    public final Oooo000_2 OooO0O0(String key, String value, int id) {
        this.OooO00o.put(key, value);
        this.OooO0O0.put(value, key);
        this.OooO0OO.put(key, Integer.valueOf(id));
        return this;
    }

    @Nullable
    public final String OooO0OO(String key) {
        return (String) this.OooO00o.get(key);
    }

    @Nullable
    public final String OooO0Oo(String value) {
        return (String) this.OooO0O0.get(value);
    }
}
