/*
 * Checks a code against the JDK's own ISO country list.
 */
package app.account.helpers;

import java.util.Arrays;
import java.util.Locale;

/**
 * Country codes the cart summary can name a shipping destination for.
 */
public class CountryCodes {

    /** A two-letter ISO 3166 country code, in any letter case. */
    public static boolean isSupported(String countryCode) {
        // Upper-casing with Locale.US makes "us" match "US" under any device locale.
        return countryCode != null && Arrays.asList(Locale.getISOCountries()).contains(countryCode.toUpperCase(Locale.US));
    }
}
