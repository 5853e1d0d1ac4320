// Stand-in for com.google.android.gms.internal.wallet.zzab (play-services-wallet, not served): Wallet only creates one.
package com.google.android.gms.internal.wallet;

public final class zzab {
}
