package app.db.converter;

import java.util.Currency;

public class CurrencyConverter implements w.c.c.h.a<Currency, String> {

    @Override
    public Currency a(String dbValue) {
        Currency currency;
        try {
            // Invalid codes fall back to USD, while a null column still reads as null.
            currency = dbValue != null ? Currency.getInstance(dbValue) : null;
        } catch (IllegalArgumentException e) {
            currency = Currency.getInstance("USD");
        }
        return currency;
    }

    @Override
    public String a(Currency apiValue) {
        return apiValue == null ? null : apiValue.getCurrencyCode();
    }
}
