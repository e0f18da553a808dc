package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/** Two-way mapping between keys and values, with an int stored for each key. */
final class Oooo000_2 {
    private final Map<String, String> valuesByKey = new HashMap<>();
    private final Map<String, String> keysByValue = new HashMap<>();
    private final Map<String, Integer> idsByKey = new HashMap<>();

    public Oooo000_2() {
    }

    /** Returns the int stored for the key, or 0 when there is none. */
    public final int OooO00o(String key) {
        Integer i = this.idsByKey.get(key);
        // A missing key and a key stored with 0 both give 0.
        return i != null ? i : 0;
    }

    /**
     * Re-adding a key overwrites its value and int, but the reverse entry for the old value stays
     * behind, so the reverse lookup can still return this key for it.
     */
    public final Oooo000_2 OooO0O0(String key, String value, int id) {
        this.valuesByKey.put(key, value);
        this.keysByValue.put(value, key);
        this.idsByKey.put(key, id);
        return this;
    }

    @Nullable
    public final String OooO0OO(String key) {
        return this.valuesByKey.get(key);
    }

    @Nullable
    public final String OooO0Oo(String value) {
        return this.keysByValue.get(value);
    }
}
