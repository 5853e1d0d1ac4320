package app.account.helpers;

import com.android.vivino.restmanager.vivinomodels.CountryBackend;

import app.db.WineDatabaseHelper;

/**
 * Stores countries fetched from the server.
 */
public class CountryHelper {

    public static void saveCountry(CountryBackend country) {
        WineDatabaseHelper.getCountryDao().insertOrReplace(country);
    }
}
