package wallet;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.wallet.zzv;

import wallet.Wallet.WalletOptions;

public final class WalletClientFactory extends j.g.a.c.e.i.a.a_2
{
    @Override
    public final j.g.a.c.e.i.a.f_2 buildClient(final Context context, final Looper looper, final j.g.a.c.e.l.c clientSettings, final Object options, final j.g.a.c.e.i.f_2.b connected, final j.g.a.c.e.i.f_2.c connectionFailed) {
        // Options may be null when none were given.
        final WalletOptions walletOptions = (WalletOptions)options;
        // Null options fall back to the Builder defaults: environment 3, theme 1, account enabled.
        final WalletOptions resolvedOptions = (WalletOptions)((walletOptions == null) ? new WalletOptions(new WalletOptions.Builder()) : walletOptions);
        return new zzv(context, looper, clientSettings, connected, connectionFailed, resolvedOptions.environment, resolvedOptions.theme, resolvedOptions.enableAccount);
    }

}
