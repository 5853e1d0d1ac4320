/*
 * Callback that is handed a username and password pair when one is chosen, or told when the pair
 * is cleared.
 */
package app.callbacks2;

public interface SocialLoginCallback {
    void onPairSelected(String username, String password);
    void onPairCleared();
}
