package com.google.android.gms.common.api.internal;

final class Oooo000_2 implements OooO00o_2.OooO00o_3 {
    final OooO0O0_2 OooO00o;

    Oooo000_2(OooO0O0_2 owner) {
        this.OooO00o = owner;
    }

    /** Posts message 1 carrying the flag to the owner's handler. */
    @Override
    public final void OooO00o(boolean z) {
        // Posting to the handler moves the callback off the caller's thread; the message's what is
        // 1 and its obj is the boxed flag.
        OooO0O0_2.OooOOo(this.OooO00o).sendMessage(OooO0O0_2.OooOOo(this.OooO00o).obtainMessage(1, Boolean.valueOf(z)));
    }
}
