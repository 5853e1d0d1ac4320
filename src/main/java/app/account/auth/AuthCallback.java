/*
 * Two callbacks with no arguments, so no cause is passed along with a failure.
 */
package app.account.auth;

/**
 * Told whether a credential was saved (CredentialHelper.saveCredentialWithCallback).
 */
public interface AuthCallback {
    void onSuccess();

    void onFailure();
}
