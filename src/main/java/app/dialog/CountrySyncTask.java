/*
 * Fetches the countries from the API in the background, saves each one through CountryHelper, then
 * reads every stored country ordered by name. The stored list is read whether or not the fetch
 * worked, so the picker still gets any countries saved earlier. onPostExecute hands that list to
 * the dialog, but only if the dialog is still attached.
 */
package app.dialog;

import android.os.AsyncTask;
import android.util.Log;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.vivino.restmanager.vivinomodels.CountryBackend;

import java.io.IOException;
import java.util.List;

import app.account.helpers.CountryHelper;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import retrofit2.Response;

/**
 * Fetches the countries when none are stored, stores them and lists them in the picker by name.
 */
public class CountrySyncTask extends AsyncTask<Void, Void, Void> {

    public final CountryPickerDialog dialog;
    /**
     * Written by doInBackground and read by onPostExecute. AsyncTask runs the second only after
     * the first has returned.
     */
    public List<Country> countries;

    public CountrySyncTask(CountryPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Response<CountryBackend[]> response = ApiClient.getInstance().getGoRestInterface().getCountries(false, true).execute();
            // A failed status or an empty body saves nothing and logs nothing. The local query
            // below still runs.
            if (response.isSuccessful() && response.body() != null) {
                for (CountryBackend country : response.body()) {
                    CountryHelper.saveCountry(country);
                }
            }
        } catch (IOException e) {
            // Only IOException is caught here, and the stored list is read anyway.
            Log.w(CountryPickerDialog.tag, "countries not fetched", e);
        }
        // Reads from the database on the background thread, whatever the fetch did.
        countries = WineDatabaseHelper.getCountryDao().queryBuilder().orderAsc(CountryDao.Properties.Name).list();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (dialog.isAdded()) {
            dialog.populateCountries(countries);
        }
    }
}
