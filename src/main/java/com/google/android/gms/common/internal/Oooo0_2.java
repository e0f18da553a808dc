/*
 * Client-side Binder proxy for the service broker. It wraps a remote IBinder, writes the callbacks
 * binder and an optional request into a Parcel, sends it as a transaction and rethrows any
 * exception the remote side wrote into the reply.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

final class Oooo0_2 implements o00000O.OooO_2 {
    private final IBinder remote;

    Oooo0_2(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /** Sends the service request to the remote broker as transaction 46. */
    @Override
    public final void Oooooo0(o00000O.OooO0o_2 callbacks, @Nullable GetServiceRequest getServiceRequest) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            IBinder iBinder = null;
            if (callbacks != null) {
                iBinder = callbacks.asBinder();
            }
            data.writeStrongBinder(iBinder);
            // The leading 1 or 0 tells the receiver whether a request object follows, so a null
            // request is still a well-formed call.
            if (getServiceRequest != null) {
                data.writeInt(1);
                o0Oo0oo_2.OooO00o(getServiceRequest, data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(46, data, reply, 0);
            // Throws here if the remote side recorded an exception in the reply.
            reply.readException();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
