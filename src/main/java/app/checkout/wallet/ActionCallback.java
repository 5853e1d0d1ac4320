/*
 * Single-method callback that signals completion without passing any result.
 */
package app.checkout.wallet;

public interface ActionCallback {
    void onDone();
}
