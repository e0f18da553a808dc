package com.google.android.gms.common;

import java.util.Arrays;

/** Keeps the full byte array while the superclass gets only its first 25 bytes. */
final class Oooo000_2 extends OooOo_2 {
    private final byte[] bytes;

    @Override
    final byte[] o00000o0() {
        return this.bytes;
    }

    Oooo000_2(byte[] bArr) {
        // The superclass gets a copy of only bytes 0 to 24; bArr must have at least 25 bytes or
        // copyOfRange pads with zeros.
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.bytes = bArr;
    }
}
