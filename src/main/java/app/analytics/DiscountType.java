/*
 * Discount kinds; trackOnlineMerchantsAnchor sends their names as "top anchor type".
 */
package app.analytics;

public enum DiscountType{
    VC,
    PPC,
}
