/*
 * One no-argument hook, called after each count is written into the map.
 */
package app.account.helpers;

/**
 * Holds the map VintageMerchantPriceCallback fills with each vintage's count of selling merchants,
 * and refreshes when a count arrives.
 */
public interface MerchantCountsOwner {
    void onMerchantCountsUpdated();
}
