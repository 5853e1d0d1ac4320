package app.vintage.task.result;

/**
 * Inform listeners that the purchase items are not available.
 */
public class AvailabilityResult {
    /**
     * Set from the premium flag gathered while scanning merchants.
     */
    public final boolean premium;
    /**
     * FetchCheckoutPricesTask passes its request id here.
     */
    public final String label;

    public AvailabilityResult(String label, boolean premium) {
        this.label = label;
        this.premium = premium;
    }
}
