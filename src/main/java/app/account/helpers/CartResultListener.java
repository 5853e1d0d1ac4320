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
}
