/*
 * Two-outcome load callback; BinderListFragment implements it and passes itself to load2.
 */
package app.cart.fragments;

public interface LoadListener {
    void onSuccess();
    void onError();
}
