/*
 * Abstract callback built with a result code and optional extras. When it is delivered, code 0
 * hands the outcome to the subclass's OooO0oO, and any other code moves the owner to state 1 and
 * reports a ConnectionResult.
 */
package com.google.android.gms.common.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

abstract class Oooo000_2 extends o00O0O_2 {
    final OooO0O0_2 OooO0o;
    public final int OooO0Oo;
    @Nullable
    public final Bundle OooO0o0;

    protected abstract boolean OooO0oO();

    protected abstract void OooO0o(ConnectionResult connectionResult);

    @BinderThread
    protected Oooo000_2(OooO0O0_2 owner, @Nullable int i, Bundle bundle) {
        super(owner, Boolean.valueOf(true));
        this.OooO0o = owner;
        this.OooO0Oo = i;
        this.OooO0o0 = bundle;
    }

    @Override
    protected final void OooO00o(Object obj) {
        PendingIntent pendingIntent = null;
        // Code 0 means success; anything else is reported with the pending intent from the extras.
        if (this.OooO0Oo == 0) {
            // Only a false result here moves the owner to state 1 and reports a ConnectionResult
            // with code 8 and no intent.
            if (!OooO0oO()) {
                OooO0O0_2.OoooOo0(this.OooO0o, 1, null);
                OooO0o(new ConnectionResult(8, null));
            }
            return;
        }
        OooO0O0_2.OoooOo0(this.OooO0o, 1, null);
        if (this.OooO0o0 != null) {
            pendingIntent = (PendingIntent) this.OooO0o0.getParcelable("pendingIntent");
        }
        // Example: code 4 with extras holding a "pendingIntent" reports ConnectionResult(4,
        // thatIntent); with null extras the intent is null.
        OooO0o(new ConnectionResult(this.OooO0Oo, pendingIntent));
    }

    @Override
    protected final void OooO0O0() {
    }
}
