package wallet;

import android.content.Context;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;

import j.g.a.c.e.i.e_2;

import wallet.Wallet.WalletOptions;

/**
 * Client for interacting with the Google Wallet API.
 */
public class PaymentsClient extends e_2<WalletOptions>
{
    /**
     * Uses the API and options from Wallet.
     */
    public PaymentsClient(final Context context, final WalletOptions walletOptions) {
        super(context, Wallet.API, walletOptions, e_2.a.c);
    }

    /**
     * Submitted as a read call; the task completes with the readiness result.
     */
    public j.g.a.c.u.k_2<Boolean> isReadyToPay(final IsReadyToPayRequest isReadyToPayRequest) {
        return this.doRead(new IsReadyToPayOperation(isReadyToPayRequest));
    }

    /**
     * Loads a {@link PaymentData} object, given a {@link PaymentDataRequest}.
     *
     * @return Task returning a {@link PaymentData}.
     */
    public j.g.a.c.u.k_2<PaymentData> loadPaymentData(final PaymentDataRequest paymentDataRequest) {
        // Submitted as a write call, unlike isReadyToPay.
        return this.doWrite(new PaymentDataOperation(paymentDataRequest));
    }
}
