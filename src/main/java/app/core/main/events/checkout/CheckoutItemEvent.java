/*
 * An immutable event object: every field is final and set once in the constructor, so a subscriber
 * reads exactly what was posted. quantity is a bottle count and shoppingCartId the cart's id, and
 * nothing here checks their ranges.
 */
package app.core.main.events.checkout;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

/**
 * Posted when bottles of a price went into a shopping cart.
 */
public class CheckoutItemEvent {
    public final Vintage vintage;
    public final MerchantBackend merchant;
    public final CheckoutPrice price;
    public final int quantity;
    public final long shoppingCartId;
    public final String source;

    public CheckoutItemEvent(Vintage vintage, MerchantBackend merchant, CheckoutPrice price, int quantity, long shoppingCartId, String source) {
        this.vintage = vintage;
        this.merchant = merchant;
        this.price = price;
        this.quantity = quantity;
        this.shoppingCartId = shoppingCartId;
        this.source = source;
    }
}
