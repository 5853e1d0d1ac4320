// Stand-in for com.google.android.gms.internal.wallet.zzaa (play-services-wallet, not served): Wallet only creates one.
package com.google.android.gms.internal.wallet;

public final class zzaa {
}
