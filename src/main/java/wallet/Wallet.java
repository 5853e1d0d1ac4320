/*
 * Sets up the Wallet API definition from a client key, the WalletClientFactory builder and the
 * name "Wallet.API". createClient builds a PaymentsClient against that API. WalletOptions carries
 * environment, theme and enableAccount to the builder, which reads them when the client is built.
 * The abstract call classes bind request code to the same API and turn failures into their Status.
 */
package wallet;

import android.accounts.Account;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.wallet.zzaa;
import com.google.android.gms.internal.wallet.zzab;
import com.google.android.gms.internal.wallet.zzs;
import com.google.android.gms.internal.wallet.zzv;

import java.util.Arrays;

public final class Wallet
{
    public static final com.google.android.gms.common.api.Api.ClientKey<zzv> CLIENT;
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<zzv, WalletOptions> CLIENT_BUILDER;
    public static final com.google.android.gms.common.api.Api<WalletOptions> API;
    
    static {
        // Key is created before API, which needs it; the static block runs once when the class is
        // first used.
        CLIENT = new com.google.android.gms.common.api.Api.ClientKey<>();
        CLIENT_BUILDER = new WalletClientFactory();
        // The builder and key must already be set, because these fields are read here.
        API = new com.google.android.gms.common.api.Api<WalletOptions>("Wallet.API", Wallet.CLIENT_BUILDER, Wallet.CLIENT);
        new zzs();
        new zzaa();
        new zzab();
    }

    /**
     * Creates a new client on each call, with the given options.
     */
    public static PaymentsClient createClient(final Context context, final WalletOptions walletOptions) {
        return new PaymentsClient(context, walletOptions);
    }

    public static final class WalletOptions implements com.google.android.gms.common.api.Api.ApiOptions.HasOptions
    {
        public final int environment;
        public final int theme;
        public final boolean enableAccount;

        /**
         * Same values as Builder's defaults, so this equals new WalletOptions(new Builder()).
         */
        public WalletOptions() {
            environment = 3;
            theme = 1;
            enableAccount = true;
        }

        public WalletOptions(final Builder builder) {
            environment = builder.environment;
            theme = builder.theme;
            enableAccount = builder.enableAccount;
        }

        /**
         * Compares environment, theme and enableAccount. The null-to-null check always passes,
         * matching getAccount, which returns null.
         */
        @Override
        public final boolean equals(final Object o) {
            final boolean isOptions = o instanceof WalletOptions;
            boolean result = false;
            if (isOptions) {
                final WalletOptions walletOptions = (WalletOptions)o;
                if (com.google.android.gms.common.internal.Objects.equal(environment, walletOptions.environment)
                        && com.google.android.gms.common.internal.Objects.equal(theme, walletOptions.theme)
                        && com.google.android.gms.common.internal.Objects.equal((Object) null, (Object) null)
                        && com.google.android.gms.common.internal.Objects.equal(enableAccount, walletOptions.enableAccount)) {
                    result = true;
                }
            }
            return result;
        }

        public final Account getAccount() {
            return null;
        }

        @Override
        public final int hashCode() {
            // Hashes the same slots equals compares, with null in the account position, so equal
            // options hash alike.
            return Arrays.hashCode(new Object[] { environment, theme, null, enableAccount });
        }

        public final static class Builder
        {
            /**
             * Defaults 3, 1 and true match the no-argument WalletOptions constructor.
             */
            public int environment = 3;
            public int theme = 1;
            public boolean enableAccount = true;
        }
    }

    /**
     * Base for older-style calls: it ties each call to Wallet.API on a given GoogleApiClient and
     * leaves both execute methods to subclasses.
     */
    public abstract static class WalletApiCall<R extends com.google.android.gms.common.api.Result> extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    {
        public WalletApiCall(final com.google.android.gms.common.api.GoogleApiClient apiClient) {
            super(Wallet.API, apiClient);
        }

        @Override
        public abstract void doExecute(final com.google.android.gms.common.api.Api.AnyClient anyClient) throws RemoteException;

        public abstract void executeOnClient(final zzv client) throws RemoteException;
    }

    public abstract static class WalletStatusCall extends WalletApiCall
    {
        public WalletStatusCall(final com.google.android.gms.common.api.GoogleApiClient apiClient) {
            super(apiClient);
        }

        /**
         * Status is itself a Result, so a failed call returns just its status.
         */
        @Override
        public com.google.android.gms.common.api.Result createFailedResult(final Status status) {
            return status;
        }
    }
}
