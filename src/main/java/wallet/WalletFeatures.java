/*
 * Declares two Feature constants, each at version 1, and FEATURES lists them in that order.
 */
package wallet;

import com.google.android.gms.common.Feature;

public final class WalletFeatures {
    public static final Feature WALLET = new Feature("wallet", 1L);
    public static final Feature WALLET_BIOMETRIC_AUTH_KEYS = new Feature("wallet_biometric_auth_keys", 1L);
    public static final Feature[] FEATURES = new Feature[] { WalletFeatures.WALLET, WalletFeatures.WALLET_BIOMETRIC_AUTH_KEYS };
}
