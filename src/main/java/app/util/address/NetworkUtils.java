/*
 * Builds the address field list for a shipping country and wires autofill hints into an address
 * form. Both depend on AddressField's declaration order: VIEW_IDS and the autofill hint table are
 * indexed by a field's ordinal, so the two arrays and the enum must change together.
 */
package app.util.address;

import java.util.ArrayList;
import java.util.List;

import com.soltator.checkout.R;

import app.checkout.pricing.CheckoutSettings;
import app.wine.model.AddressField;

/**
 * The checkout address fields of a shipping country; a field's taxable flag tells that it is required.
 */
public class NetworkUtils {

    /** The input of each AddressField (by ordinal) in the address forms. */
    static final int[] VIEW_IDS = {R.id.first_name_til, R.id.last_name_til, R.id.company_til, R.id.street_til, R.id.street2_til,
            R.id.district_til, R.id.city_til, R.id.state_til, R.id.country_til, R.id.phone_til, R.id.zip_til, R.id.email_til,
            R.id.vat_code_til, R.id.vat_number_til};

    /** Every country asks for name, street, zip, city, country and email; the US and Brazil also need a state. */
    public static List<CheckoutSettings> getAddressFields(String country) {
        // Country codes match case-insensitively, so "BR" and "br" both need a state; a null
        // country needs none.
        boolean hasStates = "us".equalsIgnoreCase(country) || "br".equalsIgnoreCase(country);
        List<CheckoutSettings> fields = new ArrayList<>();
        // Every field is listed in enum order, optional ones included; only the required flag
        // differs between them.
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
            CheckoutSettings.Size size = new CheckoutSettings.Size(0, 0);
            // An AddressField whose ordinal lies past the array's end makes this line throw
            // ArrayIndexOutOfBoundsException.
            size.viewId = VIEW_IDS[field.ordinal()];
            fields.add(new CheckoutSettings(field, 0, required, false, size, 0, null, 0f));
        }
        return fields;
    }

    /** Lets the system autofill service fill the address form: each input gets its address hint. */
    public static void setupAutofill(app.checkout.address.AddressForm form, String country, android.view.View progressBarContainer) {
        String[] hints = {"personGivenName", "personFamilyName", null, "streetAddress", "extendedAddress", null, "addressLocality",
                "addressRegion", "addressCountry", "phone", "postalCode", "emailAddress", null, null};
        for (java.util.Map.Entry<CheckoutSettings, com.google.android.material.textfield.TextInputLayout> e : form.layoutByField.entrySet()) {
            // The hints follow the same ordinal order, so the company, district and both VAT
            // inputs are left without a hint.
            String hint = hints[e.getKey().order.ordinal()];
            // Inputs without an EditText are skipped.
            if (hint != null && e.getValue().getEditText() != null) {
                e.getValue().getEditText().setAutofillHints(hint);
            }
        }
        if (progressBarContainer != null) {
            // The progress container is hidden once the hints are set; a null container is
            // ignored.
            progressBarContainer.setVisibility(android.view.View.GONE);
        }
    }
}
