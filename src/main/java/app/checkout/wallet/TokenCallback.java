/*
 * Single-method callback that receives one string token as its result.
 */
package app.checkout.wallet;

public interface TokenCallback {
    void onResult(String token);
}
