/*
 * Binder proxy for the media router callback interface named in its constructor. Each method fills
 * a parcel from OooOOOo() with its arguments and sends it under its own transaction code (1, 2, 3,
 * 4, 6, 7 or 8). OooO0o sends through OooOo0 and reads an int back, while the others send through
 * OooOo0O and read nothing.
 */
package com.google.android.gms.internal.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class Oooo000_2 extends OooO00o_2 implements Oooo0_2 {

    @Override
    public final int OooO0o() throws RemoteException {
        // Transaction 7 carries only the parcel from OooOOOo(); the reply's first int is the
        // result, and the reply is recycled before returning.
        Parcel reply = OooOo0(7, OooOOOo());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void OooOo(String str, Bundle bundle) throws RemoteException {
        Parcel data = OooOOOo();
        data.writeString(str);
        // The Bundle is written after the string through o0000O0_2.OooO0OO; the receiver must read
        // the fields in this same order.
        o0000O0_2.OooO0OO(data, bundle);
        OooOo0O(4, data);
    }

    @Override
    public final void Oooo000(String str, Bundle bundle) throws RemoteException {
        Parcel data = OooOOOo();
        data.writeString(str);
        o0000O0_2.OooO0OO(data, bundle);
        OooOo0O(3, data);
    }

    @Override
    public final void Oooo0OO(String str, Bundle bundle) throws RemoteException {
        Parcel data = OooOOOo();
        data.writeString(str);
        o0000O0_2.OooO0OO(data, bundle);
        OooOo0O(2, data);
    }

    @Override
    public final void Oooo0oo(String str, Bundle bundle) throws RemoteException {
        Parcel data = OooOOOo();
        data.writeString(str);
        o0000O0_2.OooO0OO(data, bundle);
        OooOo0O(1, data);
    }

    @Override
    public final void OoooOoO(String str, Bundle bundle, int i) throws RemoteException {
        Parcel data = OooOOOo();
        data.writeString(str);
        o0000O0_2.OooO0OO(data, bundle);
        // The int is written last, after the bundle, and travels with transaction code 6.
        data.writeInt(i);
        OooOo0O(6, data);
    }

    @Override
    public final void OoooooO(String str, String str2, Bundle bundle) throws RemoteException {
        Parcel data = OooOOOo();
        data.writeString(str);
        data.writeString(str2);
        o0000O0_2.OooO0OO(data, bundle);
        OooOo0O(8, data);
    }

    Oooo000_2(IBinder iBinder) {
        // The descriptor passed to the superclass names the remote interface these calls target.
        super(iBinder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
    }
}
