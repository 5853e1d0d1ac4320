/*
 * Callback for completion with any number of parameters, or for an error.
 */
package app.cart.fragments;

public interface LoadCallback {
    void execute(Object...params);
    void onError();
}
