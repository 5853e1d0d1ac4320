/*
 * Wraps a remote map delegate and turns each method into one binder transaction on it. Every call
 * casts the delegate to b0, takes a fresh Parcel from zza(), writes the arguments in the order the
 * remote side reads them, and sends it with a fixed code. zzb is used where no reply is read.
 * zza(code, parcel) returns a reply Parcel that is read and then recycled. Each RemoteException is
 * rethrown wrapped in j.g.a.c.n.i.c, which these methods do not declare, so callers see an
 * unchecked exception. The settings wrapper is fetched once and cached in field b.
 */
package j.g.a.c.n;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzu;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import j.g.a.c.n.h.b0;
import j.g.a.c.n.h.h_2;
import j.g.a.c.n.h.u_2;
import j.g.a.c.n.h.y_2;

public final class b {
    public final j.g.a.c.n.h.b a;
    public g_2 b;

    public b(j.g.a.c.n.h.b delegate) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(delegate);
        this.a = delegate;
        return;
    }

    public final void a(j.g.a.c.n.a update) {
        try {
            com.google.android.gms.dynamic.IObjectWrapper wrapper = update.a;
            // The cast requires the delegate given to the constructor to be a b0. Any other
            // implementation fails here with ClassCastException.
            zza delegate = (b0) this.a;
            Parcel parcel = delegate.zza();
            zzc.zza(parcel, wrapper);
            // This sends the same payload as b(update) but with code 5 instead of 4.
            delegate.zzb(5, parcel);
            return;
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }

    public final void b(j.g.a.c.n.a update) {
        try {
            com.google.android.gms.dynamic.IObjectWrapper wrapper = update.a;
            zza delegate = (b0) this.a;
            Parcel parcel = delegate.zza();
            zzc.zza(parcel, wrapper);
            delegate.zzb(4, parcel);
            return;
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }

    public final void a(j.g.a.c.n.a update, int intValue, a callback) {
        c callbackWrapper;
        try {
            com.google.android.gms.dynamic.IObjectWrapper wrapper = update.a;
            // A null callback sends a null binder in the third slot. Otherwise a new c instance is
            // sent there.
            if (callback == null) {
                callbackWrapper = null;
            } else {
                callbackWrapper = new c();
            }
            zza delegate = (b0) this.a;
            Parcel parcel = delegate.zza();
            zzc.zza(parcel, wrapper);
            // The argument order must match the remote reader: wrapper, then int, then callback
            // binder.
            parcel.writeInt(intValue);
            zzc.zza(parcel, callbackWrapper);
            delegate.zzb(7, parcel);
            return;
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }

    public final void b(boolean flag) {
        try {
            zza delegate = (b0) this.a;
            Parcel parcel = delegate.zza();
            zzc.writeBoolean(parcel, flag);
            delegate.zzb(22, parcel);
            return;
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }

    public final g_2 b() {
        try {
            // Created once and cached
            if (this.b == null) {
                zza delegate = (b0) this.a;
                Parcel reply = delegate.zza(25, delegate.zza());
                IBinder binder = reply.readStrongBinder();
                h_2 settingsDelegate;
                if (binder == null) {
                    settingsDelegate = null;
                } else {
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process; otherwise a u_2 proxy is built around it. A null binder produces a
                    // g_2 whose delegate is null.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    settingsDelegate = localInterface instanceof h_2 ? (h_2) localInterface : new u_2(binder);
                }
                // The reply is recycled only after the binder has been read from it.
                reply.recycle();
                this.b = new g_2(settingsDelegate);
            }
            return this.b;
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }

    public final j.g.a.c.n.i.b a(MarkerOptions options) {
        try {
            zza delegate = (b0) this.a;
            Parcel parcel = delegate.zza();
            zzc.zza(parcel, options);
            Parcel reply = delegate.zza(11, parcel);
            zzt marker = zzu.zzg(reply.readStrongBinder());
            reply.recycle();
            // When the binder read from the reply converts to null, this method returns null
            // instead of a wrapper.
            if (marker != null) {
                return new j.g.a.c.n.i.b(marker);
            } else {
                return null;
            }
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }

    public final void a() {
        try {
            zza delegate = (b0) this.a;
            delegate.zzb(14, delegate.zza());
            return;
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }

    public final void a(int intValue) {
        try {
            zza delegate = (b0) this.a;
            Parcel parcel = delegate.zza();
            parcel.writeInt(intValue);
            delegate.zzb(16, parcel);
            return;
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }

    /**
     * Unlike b(boolean), this sends its flag with code 20, waits for the reply and returns the
     * boolean the remote side writes back.
     */
    public final boolean a(boolean flag) {
        try {
            zza delegate = (b0) this.a;
            Parcel parcel = delegate.zza();
            zzc.writeBoolean(parcel, flag);
            Parcel reply = delegate.zza(20, parcel);
            boolean result = zzc.zza(reply);
            reply.recycle();
            return result;
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }

    public final void a(b_2 listener) {
        try {
            IInterface listenerWrapper;
            // A non-null listener is wrapped in q_2 so it can go out as an interface. A null
            // listener sends null.
            if (listener == null) {
                listenerWrapper = null;
            } else {
                listenerWrapper = new q_2(listener);
            }
            zza delegate = (b0) this.a;
            Parcel parcel = delegate.zza();
            zzc.zza(parcel, listenerWrapper);
            delegate.zzb(28, parcel);
            return;
        } catch (RemoteException e) {
            throw new j.g.a.c.n.i.c(e);
        }
    }

    /**
     * Has no methods. In a(update, int, callback), only whether the callback is null affects what
     * is sent.
     */
    public interface a {
    }

    /**
     * Receives a LatLng. a(b_2) sends it to the remote side wrapped in q_2.
     */
    public interface b_2 {
        void a(LatLng point);
    }

    /**
     * An empty y_2 subclass that a(update, int, callback) sends as the callback binder.
     */
    public static final class c extends y_2 {
    }
}
