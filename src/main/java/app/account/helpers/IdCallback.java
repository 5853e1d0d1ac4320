/*
 * One callback that receives the removed vintage's id as a boxed Long.
 */
package app.account.helpers;

/**
 * Told that the user took a vintage the merchant no longer sells off the cart.
 */
public interface IdCallback {
    void onVintageRemoved(Long id);
}
