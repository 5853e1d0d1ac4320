/*
 * Callback interface whose single method signals that the carts list has become empty.
 */
package app.cart.fragments;

/**
 * The carts overview's host: told when the last cart has gone from the list.
 */
public interface UpdateCallback {
    void onUpdate();
}
