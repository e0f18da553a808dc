/*
 * Byte holder whose o00000o0 computes the bytes through the subclass's o0000Ooo on first use and
 * holds them only weakly, so after the garbage collector clears them a later call computes them
 * again.
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

/** Computes the bytes on demand and caches them behind a weak reference. */
abstract class Oooo0_2 extends OooOo_2 {
    private static final WeakReference<byte[]> EMPTY_REFERENCE = new WeakReference<>(null);
    private WeakReference<byte[]> cachedBytes = EMPTY_REFERENCE;

    protected abstract byte[] o0000Ooo();

    Oooo0_2(byte[] bArr) {
        super(bArr);
    }

    @Override
    final byte[] o00000o0() {
        byte[] computeBytes;
        // Locking makes the null check and the refill one step, so concurrent callers see a single
        // computed array.
        synchronized (this) {
            computeBytes = this.cachedBytes.get();
            if (computeBytes == null) {
                computeBytes = o0000Ooo();
                this.cachedBytes = new WeakReference<>(computeBytes);
            }
        }
        return computeBytes;
    }
}
