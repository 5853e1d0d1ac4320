/*
 * saveCountry writes country rows to the local database, and loadCountries reads them back into
 * two in-memory lists. One holds up to ten countries with the most wines, the other all countries
 * sorted by name. The lock of largeCountries guards both lists, and the getters hand out copies,
 * so callers never see a refill in progress.
 */
package app.account.helpers;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.vivino.restmanager.vivinomodels.CountryBackend;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;

import app.db.WineDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores countries fetched from the server.
 */
public class CountryHelper {

    public static void saveCountry(CountryBackend country) {
        // An existing row with the same key is overwritten rather than duplicated.
        WineDatabaseHelper.getCountryDao().insertOrReplace(country);
    }

    /** How many of the countries with the most wines head the country picker. */
    public static final int LARGE_COUNTRY_COUNT = 10;

    public static final ArrayList<Country> largeCountries = new ArrayList<>();
    public static final ArrayList<Country> smallCountries = new ArrayList<>();

    /** The top wine producing countries, most wines first; empty until loadCountries ran. */
    public static ArrayList<Country> getLargeCountries() {
        // Copying under the lock gives callers a list that later loads cannot change.
        synchronized (largeCountries) {
            return new ArrayList<>(largeCountries);
        }
    }

    /** All countries by name; empty until loadCountries ran. */
    public static ArrayList<Country> getSmallCountries() {
        // Locks largeCountries as well, because loadCountries refills both lists under that one
        // lock.
        synchronized (largeCountries) {
            return new ArrayList<>(smallCountries);
        }
    }

    /** Fills both lists from the stored countries. */
    public static void loadCountries() {
        // Both queries run before the lock is taken, so readers wait only for the list refill.
        List<Country> byWines = WineDatabaseHelper.getCountryDao().queryBuilder().orderDesc(CountryDao.Properties.Wines_count).list();
        List<Country> byName = WineDatabaseHelper.getCountryDao().queryBuilder().orderAsc(CountryDao.Properties.Name).list();
        synchronized (largeCountries) {
            largeCountries.clear();
            // min keeps subList in range: with four stored countries all four are taken, with
            // forty only the first ten.
            largeCountries.addAll(byWines.subList(0, Math.min(LARGE_COUNTRY_COUNT, byWines.size())));
            smallCountries.clear();
            smallCountries.addAll(byName);
        }
    }

    /** The stored name of the country with this code, or the code itself when none is stored. */
    public static String getCountryName(String code) {
        Country country = WineDatabaseHelper.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.eq(code)).limit(1).unique();
        // An unknown code, e.g. "XX", comes back unchanged as "XX".
        return country != null && country.getName() != null ? country.getName() : code;
    }
}
