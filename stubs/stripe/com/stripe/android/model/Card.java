// Stand-in for the Stripe SDK's card (payments are not rebuilt): the entered card as it is handed
// to Stripe; only its last four digits are kept after the source is made.
package com.stripe.android.model;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? "" : number.replaceAll("\\s", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getLast4() {
        return number.length() >= 4 ? number.substring(number.length() - 4) : number;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    /** The network by the number's first digits. */
    public String getBrand() {
        // Only Visa, American Express and MasterCard are recognised here, while the SDK also
        // detects Discover, JCB and Diners Club.
        if (number.startsWith("4")) {
            return "Visa";
        }
        if (number.startsWith("34") || number.startsWith("37")) {
            return "American Express";
        }
        if (number.matches("^5[1-5].*")) {
            return "MasterCard";
        }
        return "Unknown";
    }
}
