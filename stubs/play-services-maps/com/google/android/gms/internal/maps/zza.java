// Stand-in for com.google.android.gms.internal.maps.zza (play-services-maps: served, but its zza()/zza(int, Parcel)/zzb(int, Parcel) are protected and the j.g.a.c.n copy calls them from its own package, so this stand-in stays): the binder proxy base the map wrappers send through.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected zza(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new request parcel headed with this interface's descriptor. */
    public final Parcel zza() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request and returns the reply (the caller recycles it). */
    public final Parcel zza(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends the request; the reply only carries a possible exception. */
    public final void zzb(int code, Parcel data) throws RemoteException {
        zza(code, data).recycle();
    }
}
