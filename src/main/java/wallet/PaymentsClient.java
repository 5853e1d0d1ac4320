package wallet;

import android.content.Context;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;

import com.google.android.gms.common.api.GoogleApi;

import wallet.Wallet.WalletOptions;

/**
 * Client for interacting with the Google Wallet API.
 */
public class PaymentsClient extends GoogleApi<WalletOptions>
{
    /**
     * Uses the API and options from Wallet.
     */
    public PaymentsClient(final Context context, final WalletOptions walletOptions) {
        super(context, Wallet.API, walletOptions, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Submitted as a read call; the task completes with the readiness result.
     */
    public com.google.android.gms.tasks.Task<Boolean> isReadyToPay(final IsReadyToPayRequest isReadyToPayRequest) {
        return this.doRead(new IsReadyToPayOperation(isReadyToPayRequest));
    }

    /**
     * Loads a {@link PaymentData} object, given a {@link PaymentDataRequest}.
     *
     * @return Task returning a {@link PaymentData}.
     */
    public com.google.android.gms.tasks.Task<PaymentData> loadPaymentData(final PaymentDataRequest paymentDataRequest) {
        // Submitted as a write call, unlike isReadyToPay.
        return this.doWrite(new PaymentDataOperation(paymentDataRequest));
    }
}
