// Stand-in for com.google.android.gms.internal.wallet.zzs (play-services-wallet, not served): Wallet only creates one.
package com.google.android.gms.internal.wallet;

public final class zzs {
}
