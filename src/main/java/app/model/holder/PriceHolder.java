/*
 * Immutably pairs a vintage id with its CheckoutPrice; the constructor's vintage argument becomes
 * vintageId.
 */
package app.model.holder;

import com.android.vivino.jsonModels.CheckoutPrice;

public class PriceHolder {

    public final long vintageId;
    public final CheckoutPrice price;

    public PriceHolder(long vintage, CheckoutPrice price) {
        this.vintageId = vintage;
        this.price = price;
    }
}
