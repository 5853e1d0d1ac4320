package app.util.address;

import java.util.ArrayList;
import java.util.List;

import app.checkout.pricing.CheckoutSettings;
import app.wine.model.AddressField;

/**
 * The checkout address fields of a shipping country; a field's taxable flag tells that it is required.
 */
public class NetworkUtils {

    /** Every country asks for name, street, zip, city, country and email; the US and Brazil also need a state. */
    public static List<CheckoutSettings> getAddressFields(String country) {
        boolean hasStates = "us".equalsIgnoreCase(country) || "br".equalsIgnoreCase(country);
        List<CheckoutSettings> fields = new ArrayList<>();
        for (AddressField field : AddressField.values()) {
            boolean required;
            switch (field) {
                case FIRST_NAME: case LAST_NAME: case STREET: case ZIP: case CITY: case COUNTRY: case EMAIL:
                    required = true;
                    break;
                case STATE:
                    required = hasStates;
                    break;
                default:
                    required = false;
            }
            fields.add(new CheckoutSettings(field, 0, required, false, null, 0, null, 0f));
        }
        return fields;
    }
}
