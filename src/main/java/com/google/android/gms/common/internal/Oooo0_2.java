package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

final class Oooo0_2 implements o00000O.OooO_2 {
    private final IBinder OooO0OO;

    Oooo0_2(IBinder iBinder) {
        this.OooO0OO = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.OooO0OO;
    }

    /** Sends the service request to the remote broker as transaction 46. */
    @Override
    public final void Oooooo0(o00000O.OooO0o_2 callbacks, @Nullable GetServiceRequest getServiceRequest) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            // The interface token must match the broker's descriptor or the remote side rejects
            // the call.
            obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            IBinder iBinder = null;
            if (callbacks != null) {
                iBinder = callbacks.asBinder();
            }
            // Null callbacks are written as a null binder, not skipped, to keep the field layout
            // fixed.
            obtain.writeStrongBinder(iBinder);
            if (getServiceRequest != null) {
                // The 1 or 0 flag tells the reader whether a request object follows.
                obtain.writeInt(1);
                o0Oo0oo_2.OooO00o(getServiceRequest, obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            this.OooO0OO.transact(46, obtain, obtain2, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain2.readException();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
