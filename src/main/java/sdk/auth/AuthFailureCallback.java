/*
 * SyncJob invokes this with the refused user's identity and the reason.
 */
package sdk.auth;

import sdk.Identity;

/**
 * The host app's handler for a refused auth token.
 */
public interface AuthFailureCallback {
    void onAuthenticationFailure(Identity identity, AuthErrorType type);
}
