package app.account.helpers;

import com.android.vivino.restmanager.vivinomodels.CartBackend;

/**
 * Receives a loaded cart, or notice of an error or clearing.
 */
public interface CartResultListener {
    void onCartLoaded(CartBackend cart);
    void onCartError();
    void onCartCleared();

    void showProgress();

    void hideProgress();

    /** A cart change went to the server; its answer follows. */
    default void onCartLoading() {
        showProgress();
    }

    /** Whether cart rows offer their remove and quantity controls. */
    default boolean isChangeButtonVisible() {
        return false;
    }

    default boolean isAddToCartHidden() {
        return false;
    }

    /** A row asked for another quantity of its item. */
    default void onAddToCart(com.android.vivino.restmanager.vivinomodels.CartItemBackend item, com.android.vivino.jsonModels.CheckoutPrice price, int quantity) {
    }
}
