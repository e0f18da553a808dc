/*
 * Mutable holder for one Cursor; neither constructor sets it, so it starts null.
 */
package com.google.android.gms.dynamite;

import android.database.Cursor;

final class Oooo0_2 {
    public Cursor OooO00o;

    Oooo0_2(Oooo000_2 owner) {
    }

    private Oooo0_2() {
    }
}
