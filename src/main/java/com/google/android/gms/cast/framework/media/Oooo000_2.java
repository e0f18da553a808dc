/*
 * Request subclass that stores an int array and a JSON object. When OooOO0o runs, it passes the
 * value of OooOOO0() and both stored values to OoooOO0 on the object that OooO_2.Ooooo0o returns
 * for the stored client.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

final class Oooo000_2 extends o00000OO_2 {
    final OooO_2 OooOo00;
    final int[] OooOOo;
    final JSONObject OooOOoo;

    Oooo000_2(OooO_2 remoteMediaClient, int[] iArr, JSONObject jSONObject) {
        super(remoteMediaClient, false);
        this.OooOo00 = remoteMediaClient;
        this.OooOOo = iArr;
        this.OooOOoo = jSONObject;
    }

    @Override
    protected final void OooOO0o() throws zzao {
        OooO_2.Ooooo0o(this.OooOo00).OoooOO0(OooOOO0(), this.OooOOo, this.OooOOoo);
    }
}
