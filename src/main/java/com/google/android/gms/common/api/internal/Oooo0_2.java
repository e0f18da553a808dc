/*
 * Runnable that, when run, calls the static o00Oo0_2.OooOoO on the owner given at construction.
 */
package com.google.android.gms.common.api.internal;

final class Oooo0_2 implements Runnable {
    final o00Oo0_2 OooO0OO;

    Oooo0_2(o00Oo0_2 owner) {
        this.OooO0OO = owner;
    }

    @Override
    public final void run() {
        o00Oo0_2.OooOoO(this.OooO0OO);
    }
}
