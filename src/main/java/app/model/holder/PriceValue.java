/*
 * Immutable pairing of a currency string with a double amount.
 */
package app.model.holder;

public class PriceValue {
    public final String currency;
    public final double amount;

    public PriceValue(String currency, double amount) {
        this.currency = currency;
        this.amount = amount;
    }
}
