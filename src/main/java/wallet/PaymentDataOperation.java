/*
 * Task API call that PaymentsClient.loadPaymentData runs through doWrite. It stores the request
 * and, on execution, passes it with the completion source to the connected client.
 */
package wallet;

import android.os.RemoteException;

import com.google.android.gms.internal.wallet.zzv;
import com.google.android.gms.wallet.PaymentDataRequest;

/**
 * Operation that passes a {@link PaymentDataRequest} to the wallet client.
 */
public final class PaymentDataOperation extends com.google.android.gms.common.api.internal.TaskApiCall
{
    public final PaymentDataRequest request;
    
    public PaymentDataOperation(final PaymentDataRequest request) {
        this.request = request;
    }
    
    /**
     * Casts the client to zzv; a client of any other type throws ClassCastException.
     */
    @Override
    public final void doExecute(final com.google.android.gms.common.api.Api.AnyClient client, final com.google.android.gms.tasks.TaskCompletionSource completionSource) throws RemoteException {
        ((zzv)client).zza(this.request, completionSource);
    }
}
