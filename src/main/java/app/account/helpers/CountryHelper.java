package app.account.helpers;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.vivino.restmanager.vivinomodels.CountryBackend;

import app.db.WineDatabaseHelper;

/**
 * Stores countries fetched from the server.
 */
public class CountryHelper {

    public static void saveCountry(CountryBackend country) {
        WineDatabaseHelper.getCountryDao().insertOrReplace(country);
    }

    /** The stored name of the country with this code, or the code itself when none is stored. */
    public static String getCountryName(String code) {
        Country country = WineDatabaseHelper.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.eq(code)).limit(1).unique();
        return country != null && country.getName() != null ? country.getName() : code;
    }
}
