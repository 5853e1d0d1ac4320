/*
 * Stores a Currency as its ISO 4217 code, such as "EUR", and rebuilds it with
 * Currency.getInstance.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import java.util.Currency;

public class CurrencyConverter implements PropertyConverter<Currency, String> {

    @Override
    public Currency convertToEntityProperty(String dbValue) {
        Currency currency;
        try {
            // A null column yields null, but a code that getInstance rejects falls back to USD
            // instead of failing the load.
            currency = dbValue != null ? Currency.getInstance(dbValue) : null;
        } catch (IllegalArgumentException e) {
            currency = Currency.getInstance("USD");
        }
        return currency;
    }

    @Override
    public String convertToDatabaseValue(Currency apiValue) {
        return apiValue == null ? null : apiValue.getCurrencyCode();
    }
}
