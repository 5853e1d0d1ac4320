/*
 * Binder plumbing for the Custom Tabs service interface, split into a server-side stub and a
 * client-side proxy. The static a(IBinder) returns the local stub when the binder lives in this
 * process, and otherwise wraps the binder in the proxy a_2. On the server, onTransact reads each
 * transaction's arguments from the parcel in a fixed order and casts the stub to
 * CustomTabsService.a. It then forwards the call to that object or to its outer service this$0,
 * and writes a no-exception header followed by the result. The proxy sends only transaction 2, for
 * the single method the interface declares.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsService;

import g.d.a.g_2;

import java.util.ArrayList;

/**
 * This is the only method the interface declares; the proxy marshals it as transaction 2 and the
 * stub answers it in case 2.
 */
public interface ICustomTabsService extends IInterface {
    boolean a(long flags) throws RemoteException;

    /**
     * Every handled case casts this to CustomTabsService.a, so a stub that is not that subclass
     * fails with ClassCastException on its first call.
     */
    abstract class a extends Binder implements ICustomTabsService {
        public a() {
            // Registering under the descriptor lets queryLocalInterface on this binder return the
            // object itself, which is what the static a(IBinder) checks for.
            attachInterface(this, "android.support.customtabs.ICustomTabsService");
        }

        /**
         * A null binder gives null. A binder from this process yields its registered object, so
         * calls run directly without parceling; any binder without a matching local interface is
         * wrapped in the proxy a_2.
         */
        public static ICustomTabsService a(final IBinder obj) {
            if (obj == null) {
                return null;
            }
            final IInterface queryLocalInterface = obj.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (queryLocalInterface != null && queryLocalInterface instanceof ICustomTabsService) {
                return (ICustomTabsService) queryLocalInterface;
            }
            return new a_2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // Calls go straight to the service's own binder implementation
        @Override
        public boolean onTransact(final int code, final Parcel parcel, final Parcel parcel2, final int flags) throws RemoteException {
            // 1598968902 is the interface descriptor query
            if (code != 1598968902) {
                switch (code) {
                    default: {
                        // Codes not listed here fall back to Binder's own handling.
                        return super.onTransact(code, parcel, parcel2, flags);
                    }
                    case 12: {
                        // Checks the interface token the caller wrote first; a mismatched token
                        // throws before any argument is read.
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        // Arguments must be read in exactly the order the caller wrote them:
                        // callback, Uri, relation int, then extras.
                        final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                        // Nullable parcelables are preceded by an int flag: 0 means null, and any
                        // other value means the object follows.
                        final Uri uri = (parcel.readInt() != 0) ? Uri.CREATOR.createFromParcel(parcel) : null;
                        final int relation = parcel.readInt();
                        Bundle extras = null;
                        if (parcel.readInt() != 0) {
                            extras = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        final CustomTabsService.a service = (CustomTabsService.a) this;
                        // The callback is paired with what service.a derives from the extras, then
                        // passed with the Uri, relation and extras to the outer service; its
                        // boolean becomes the reply.
                        final boolean result = service.this$0.a(new g_2(callback, service.a(extras)), uri, relation, extras);
                        // The status header must come before the result because the caller reads
                        // the exception first and the result after it.
                        parcel2.writeNoException();
                        parcel2.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 11: {
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        // Transaction 11 carries only callback, Uri and extras; the extras still
                        // feed service.a but are not passed on to the outer call.
                        final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                        final Uri uri = (parcel.readInt() != 0) ? Uri.CREATOR.createFromParcel(parcel) : null;
                        final Bundle extras = (parcel.readInt() != 0) ? Bundle.CREATOR.createFromParcel(parcel) : null;
                        final CustomTabsService.a service = (CustomTabsService.a) this;
                        final boolean result = service.this$0.a(new g_2(callback, service.a(extras)), uri);
                        parcel2.writeNoException();
                        parcel2.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 10: {
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                        final Bundle extras = (parcel.readInt() != 0) ? Bundle.CREATOR.createFromParcel(parcel) : null;
                        final CustomTabsService.a service = (CustomTabsService.a) this;
                        // Unlike most cases, this one is handled by the stub's own a(callback,
                        // ...) rather than by the outer service.
                        final boolean result = service.a(callback, service.a(extras));
                        parcel2.writeNoException();
                        parcel2.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 9: {
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                        // Here the relation int comes before the Uri, the reverse of transaction
                        // 12, so the two layouts cannot be swapped.
                        final int relation = parcel.readInt();
                        final Uri uri = (parcel.readInt() != 0) ? Uri.CREATOR.createFromParcel(parcel) : null;
                        Bundle extras = null;
                        if (parcel.readInt() != 0) {
                            extras = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        final CustomTabsService.a service = (CustomTabsService.a) this;
                        final boolean result = service.this$0.a(new g_2(callback, service.a(extras)), relation, uri, extras);
                        parcel2.writeNoException();
                        parcel2.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 8: {
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                        final String message = parcel.readString();
                        Bundle extras = null;
                        if (parcel.readInt() != 0) {
                            extras = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        final CustomTabsService.a service = (CustomTabsService.a) this;
                        // This is the only case whose reply is a raw int rather than a 0/1
                        // boolean.
                        final int result = service.this$0.a(new g_2(callback, service.a(extras)), message, extras);
                        parcel2.writeNoException();
                        parcel2.writeInt(result);
                        return true;
                    }
                    case 7: {
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                        final Uri uri = (parcel.readInt() != 0) ? Uri.CREATOR.createFromParcel(parcel) : null;
                        // Transaction 7 sends no extras, so the callback is paired with null.
                        final boolean result = ((CustomTabsService.a) this).this$0.a(new g_2(callback, null), uri);
                        parcel2.writeNoException();
                        parcel2.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 6: {
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                        Bundle extras = null;
                        if (parcel.readInt() != 0) {
                            extras = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        final CustomTabsService.a service = (CustomTabsService.a) this;
                        final boolean result = service.this$0.a(new g_2(callback, service.a(extras)), extras);
                        parcel2.writeNoException();
                        parcel2.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 5: {
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        // Transaction 5 takes no callback, only a command string and optional
                        // extras.
                        final String command = parcel.readString();
                        Bundle extras = null;
                        if (parcel.readInt() != 0) {
                            extras = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        final Bundle result = ((CustomTabsService.a) this).this$0.a(command, extras);
                        parcel2.writeNoException();
                        // A returned Bundle is written behind a presence flag of 1, while null is
                        // sent as a bare 0, mirroring the argument encoding.
                        if (result != null) {
                            parcel2.writeInt(1);
                            result.writeToParcel(parcel2, 1);
                            return true;
                        }
                        parcel2.writeInt(0);
                        return true;
                    }
                    case 4: {
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                        final Uri uri = (parcel.readInt() != 0) ? Uri.CREATOR.createFromParcel(parcel) : null;
                        Bundle extras = null;
                        if (parcel.readInt() != 0) {
                            extras = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        // Reads a length-prefixed list of Bundles; createTypedArrayList gives null
                        // when the sender wrote a negative length.
                        final ArrayList typedArrayList = parcel.createTypedArrayList(Bundle.CREATOR);
                        final CustomTabsService.a service = (CustomTabsService.a) this;
                        final boolean result = service.this$0.a(new g_2(callback, service.a(extras)), uri, extras, typedArrayList);
                        parcel2.writeNoException();
                        parcel2.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 3: {
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                        // Same handler as transaction 10, but with null in place of extras-derived
                        // data, since only the callback is sent.
                        final boolean result = ((CustomTabsService.a) this).a(callback, null);
                        parcel2.writeNoException();
                        parcel2.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 2: {
                        parcel.enforceInterface("android.support.customtabs.ICustomTabsService");
                        final long value = parcel.readLong();
                        // Server side of the proxy call in a_2.a(long): one long comes in and one
                        // 0/1 int goes out.
                        final boolean result = ((CustomTabsService.a) this).a(value);
                        parcel2.writeNoException();
                        parcel2.writeInt(result ? 1 : 0);
                        return true;
                    }
                }
            }
            // Reached only for the descriptor query code, which is answered with the descriptor
            // string.
            parcel2.writeString("android.support.customtabs.ICustomTabsService");
            return true;
        }

        /**
         * Client-side proxy used when the binder is not local; it implements just the a(long)
         * call.
         */
        public static class a_2 implements ICustomTabsService {
            /**
             * The remote binder that every call is sent through; asBinder hands back this same
             * object.
             */
            public IBinder a;

            public a_2(final IBinder remote) {
                this.a = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.a;
            }

            @Override
            public boolean a(final long n) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in the finally block on
                // every exit, including a RemoteException from transact.
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                boolean b = true;
                // The loop body returns or throws on its first pass, so it never repeats.
                while (true) {
                    try {
                        obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                        obtain.writeLong(n);
                        // Flags 0 make this a two-way call that blocks until the reply parcel is
                        // filled.
                        this.a.transact(2, obtain, obtain2, 0);
                        obtain2.readException();
                        // Any nonzero reply counts as true; only 0 gives false.
                        if (obtain2.readInt() == 0) {
                            b = false;
                        }
                        return b;
                    }
                    finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                }
            }
        }
    }
}
