/*
 * Provides the currency matching the device's default locale, with a fallback so that a Currency
 * is returned in both branches. It also maps a single "code" currency field.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Currency;
import java.util.Locale;

public class DummyCurrency implements Serializable {

	public static final long	serialVersionUID	= 8485490137471029945L;

	@SerializedName("code")
	public Currency code;

	public static Currency getDefaultCurrency(){
		try {
			// Currency.getInstance(Locale) throws when the locale has no country or no known
			// currency, for example a language-only locale.
			return Currency.getInstance(Locale.getDefault());
		} catch (RuntimeException e) {
			// Falls back to the US locale's currency, so AvgPrice's field default is never left
			// unset.
			return Currency.getInstance(Locale.US);
		}
	}
	
}
