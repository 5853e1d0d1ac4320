/*
 * Checked exception whose message names the vintage id for which no price was found.
 */
package app.core.error;

public class PriceNotFoundException extends Exception {
    public PriceNotFoundException(long vintageId) {
        super("price not found for vintage id: " + vintageId);
    }
}
