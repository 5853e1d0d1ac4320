/*
 * Event carrying the offers ready for checkout and the vintage ids that got none.
 */
package app.vintage.task.result;

import java.util.ArrayList;

/**
 * Inform listeners that items are ready for checkout.
 */
public class CheckoutResult {


    public ArrayList<CheckoutOffer> offers;
    /**
     * As built by FetchCheckoutPricesTask, these are the items that produced no offer.
     */
    public ArrayList<Long> vintageIds;

    public CheckoutResult(ArrayList<CheckoutOffer> offers, ArrayList<Long> vintageIds) {
        this.offers = offers;
        this.vintageIds = vintageIds;
    }

    /**
     * One vintage at one price, with the quantity taken from the price calculation and an image
     * url that may be null.
     */
    public static class CheckoutOffer {
        public Long vintageId;
        public Long priceId;
        public int quantity;
        public String url;

        public CheckoutOffer(Long vintageId, Long priceId, int quantity, String url) {
            this.vintageId = vintageId;
            this.priceId = priceId;
            this.quantity = quantity;
            this.url = url;
        }
    }
}
