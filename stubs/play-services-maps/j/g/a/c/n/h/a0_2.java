// Stand-in for j.g.a.c.n.h.a0_2 (play-services-maps: served, but under its own names, which the j.g.a.c.n copy does not call): binder proxy of z_2 (com.google.android.gms.maps.internal.ICreator).
package j.g.a.c.n.h;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;

/**
 * Only fetches the camera update factory; the library's creator proxy also builds map views and
 * descriptors.
 */
public class a0_2 extends zza implements z_2 {
    public a0_2(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICreator");
    }

    /** Asks the creator for the camera update factory (call 4). */
    public final a b() throws RemoteException {
        Parcel reply = zza(4, zza());
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : new CameraUpdateFactoryProxy(binder);
    }

    static final class CameraUpdateFactoryProxy extends zza implements a {
        CameraUpdateFactoryProxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        }
    }
}
