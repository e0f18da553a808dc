/*
 * Request subclass that stores an int array, an int and a JSON object. Its OooOO0o override passes
 * the value of OooOOO0() and all three stored values to o000oOoO on the object that OooO_2.Ooooo0o
 * returns for the stored client.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

final class Oooo0_2 extends o00000OO_2 {
    final OooO_2 OooOo0;
    final int[] OooOOo;
    final int OooOOoo;
    final JSONObject OooOo00;

    Oooo0_2(OooO_2 remoteMediaClient, int[] iArr, int i, JSONObject jSONObject) {
        super(remoteMediaClient, false);
        this.OooOo0 = remoteMediaClient;
        this.OooOOo = iArr;
        this.OooOOoo = i;
        this.OooOo00 = jSONObject;
    }

    @Override
    protected final void OooOO0o() throws zzao {
        OooO_2.Ooooo0o(this.OooOo0).o000oOoO(OooOOO0(), this.OooOOo, this.OooOOoo, this.OooOo00);
    }
}
