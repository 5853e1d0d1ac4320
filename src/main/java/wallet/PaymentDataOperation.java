package wallet;

import android.os.RemoteException;

import com.google.android.gms.internal.wallet.zzv;
import com.google.android.gms.wallet.PaymentDataRequest;

/**
 * Operation that passes a {@link PaymentDataRequest} to the wallet client.
 */
public final class PaymentDataOperation extends j.g.a.c.e.i.t.s_2
{
    /**
     * Request passed unchanged to the client on execute.
     */
    public final PaymentDataRequest request;
    
    public PaymentDataOperation(final PaymentDataRequest request) {
        this.request = request;
    }
    
    /**
     * Assumes the client is a zzv, as WalletClientFactory builds; another type throws
     * ClassCastException.
     */
    @Override
    public final void doExecute(final j.g.a.c.e.i.a.b client, final j.g.a.c.u.l_2 completionSource) throws RemoteException {
        ((zzv)client).zza(this.request, completionSource);
    }
}
