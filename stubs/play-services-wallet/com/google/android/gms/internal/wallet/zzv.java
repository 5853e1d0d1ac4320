// Stand-in for com.google.android.gms.internal.wallet.zzv (play-services-wallet's client, not served):
// no Google Pay service here, so it answers not ready to pay and never returns payment data (unpaid).
package com.google.android.gms.internal.wallet;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;

public class zzv extends GmsClient<IInterface> {
    public final int environment;
    public final int theme;
    public final boolean enableAccount;

    public zzv(Context context, Looper looper, ClientSettings settings, GoogleApiClient.ConnectionCallbacks connected,
               GoogleApiClient.OnConnectionFailedListener failed, int environment, int theme, boolean enableAccount) {
        super(context, looper, 4, settings, connected, failed);
        this.environment = environment;
        this.theme = theme;
        this.enableAccount = enableAccount;
    }

    /** Not ready: there is no Google Pay on this device. */
    public void zza(IsReadyToPayRequest request, TaskCompletionSource<Boolean> result) {
        result.setResult(false);
    }

    /** Unpaid: the request is cancelled, no payment data comes back. */
    public void zza(PaymentDataRequest request, TaskCompletionSource<PaymentData> result) {
        result.setException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // Returns no service interface, where the library client wraps the bound binder in a
        // proxy; the zza methods here answer at once and never call it.
        return null;
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.wallet.internal.IOwService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.wallet.service.BIND";
    }
}
