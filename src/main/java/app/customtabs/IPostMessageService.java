/*
 * Server-side binder stub for the post-message service. onTransact decodes the callback, the
 * optional extras and, for transaction 3, a message string, then forwards them to the callback
 * object itself, cast to f.a.a.a.a_2.a_3. Neither handled call returns a value, so the reply holds
 * only the no-exception header.
 */
package app.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPostMessageService extends IInterface {
    abstract class a extends Binder implements IPostMessageService {

        public a() {
            // Registering under the descriptor lets a same-process queryLocalInterface find this
            // object.
            this.attachInterface((IInterface) this, "android.support.customtabs.IPostMessageService");
        }

        @Override
        public boolean onTransact(final int code, final Parcel parcel, final Parcel parcel2, final int flags) throws RemoteException {
            switch (code) {
                default: {
                    return super.onTransact(code, parcel, parcel2, flags);
                }
                // Interface descriptor query
                case 1598968902: {
                    parcel2.writeString("android.support.customtabs.IPostMessageService");
                    return true;
                }
                case 3: {
                    parcel.enforceInterface("android.support.customtabs.IPostMessageService");
                    // The decoded callback later receives the call itself; it must resolve to
                    // f.a.a.a.a_2.a_3 or the cast throws ClassCastException.
                    final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                    final String message = parcel.readString();
                    Bundle extras = null;
                    // Extras are optional: a 0 flag leaves them null.
                    if (parcel.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(parcel);
                    }
                    ((f.a.a.a.a_2.a_3) callback).a(message, extras);
                    parcel2.writeNoException();
                    return true;
                }
                case 2: {
                    parcel.enforceInterface("android.support.customtabs.IPostMessageService");
                    final f.a.a.a callback = f.a.a.a.a_2.a(parcel.readStrongBinder());
                    Bundle extras = null;
                    if (parcel.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(parcel);
                    }
                    ((f.a.a.a.a_2.a_3) callback).a(extras);
                    // Void call: the reply carries only the status header.
                    parcel2.writeNoException();
                    return true;
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return (IBinder) this;
        }
    }
}
