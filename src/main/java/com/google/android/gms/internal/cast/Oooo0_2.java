/*
 * Binder interface implemented by the Oooo000_2 proxy. One method returns an int, and six take a
 * string with an optional Bundle, one of them adding a second string and another an int; each may
 * throw RemoteException.
 */
package com.google.android.gms.internal.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public interface Oooo0_2 extends IInterface {
    int OooO0o() throws RemoteException;

    void OoooooO(String str, String str2, @Nullable Bundle bundle) throws RemoteException;

    void Oooo0oo(String str, @Nullable Bundle bundle) throws RemoteException;

    void Oooo0OO(String str, @Nullable Bundle bundle) throws RemoteException;

    void OoooOoO(String str, @Nullable Bundle bundle, int i) throws RemoteException;

    void Oooo000(String str, @Nullable Bundle bundle) throws RemoteException;

    void OooOo(String str, @Nullable Bundle bundle) throws RemoteException;
}
