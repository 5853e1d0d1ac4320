/*
 * Result contract for one sign-in: success carries two strings, the token and the account id, and
 * failure carries nothing.
 */
package app.callbacks;

/** The end of a Google sign-in started by SmartLockManager.startSignIn: the token and the account id, or a failure. */
public interface SocialLoginCallback {
    void onLoginSuccess(String token, String accountId);

    void onLoginFailed();
}
