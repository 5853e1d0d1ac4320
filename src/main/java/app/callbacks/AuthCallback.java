/*
 * Callback with two no-argument outcomes, success or failure, for one credential save.
 */
package app.callbacks;

/** The outcome of saving a credential with Smart Lock (SmartLockManager.saveCredential). */
public interface AuthCallback {
    void onCredentialSaved();

    void onCredentialSaveFailed();
}
