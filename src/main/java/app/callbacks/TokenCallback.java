/*
 * Result contract for a token fetch: the token string, or a bare failure.
 */
package app.callbacks;

/** The token fetched for a Google account after sign-in (SmartLockManager), or its failure. */
public interface TokenCallback {
    void onTokenReceived(String token);

    void onTokenFailed();
}
