/*
 * Twelve shipping countries, each tied to a lowercase two-letter code that fromCode matches
 * against.
 */
package app.wine.model;

import java.util.Locale;

/**
 * Countries checkout ships to, by their two-letter code.
 */
public enum CheckoutCountry {
    AUSTRIA("at"), BELGIUM("be"), GERMANY("de"), DENMARK("dk"), SPAIN("es"), FRANCE("fr"), ITALY("it"),
    NETHERLANDS("nl"), SWEDEN("se"), UNITED_KINGDOM("gb"), UNITED_STATES("us"), BRAZIL("br");

    public final String code;

    CheckoutCountry(String code) {
        this.code = code;
    }

    /** Throws IllegalArgumentException for a code checkout does not ship to. */
    public static CheckoutCountry fromCode(String code) {
        for (CheckoutCountry country : values()) {
            // The input is lowercased with Locale.ROOT, so "DE" finds GERMANY whatever the device
            // language; a null code throws NullPointerException here rather than the
            // IllegalArgumentException below.
            if (country.code.equals(code.toLowerCase(Locale.ROOT))) {
                return country;
            }
        }
        throw new IllegalArgumentException("no checkout country " + code);
    }
}
