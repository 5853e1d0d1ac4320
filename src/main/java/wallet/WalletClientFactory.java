/*
 * Builds the zzv client for Wallet.API. When no options are supplied it substitutes default
 * WalletOptions, then passes environment, theme and enableAccount to zzv.
 */
package wallet;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.wallet.zzv;

import wallet.Wallet.WalletOptions;

public final class WalletClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder
{
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(final Context context, final Looper looper, final com.google.android.gms.common.internal.ClientSettings clientSettings, final Object options, final com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connected, final com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailed) {
        final WalletOptions walletOptions = (WalletOptions)options;
        // A null option becomes a fresh default (3, 1, true); options of another type fail at the
        // cast above.
        final WalletOptions resolvedOptions = (walletOptions == null) ? new WalletOptions(new WalletOptions.Builder()) : walletOptions;
        return new zzv(context, looper, clientSettings, connected, connectionFailed, resolvedOptions.environment, resolvedOptions.theme, resolvedOptions.enableAccount);
    }

}
