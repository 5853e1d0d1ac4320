/*
 * In the background, makes CountryHelper load its countries. Then, on the main thread, builds the
 * picker rows: a header, the large countries, a second header, and the small countries. Each row
 * is marked against the country passed as arg_country. The rows replace whatever the dialog's
 * adapter held before. Nothing is touched if the dialog is no longer attached by the time loading
 * ends.
 */
package app.dialog;

import android.os.AsyncTask;

import com.android.soltator.databasemanager.vivinomodels.Country;

import java.util.ArrayList;
import java.util.Locale;

import app.account.helpers.CountryHelper;
import app.winelist.adapter.CountryRow;
import app.winelist.adapter.SeparatorRow;

import soltator.web.app.R;

/**
 * Loads the top producing and all countries for the picker's wine mode, then shows them in the
 * same order the picker uses when they are already loaded.
 */
public class CountryListTask extends AsyncTask<Void, Void, Void> {

    public final CountryPickerDialog dialog;

    public CountryListTask(CountryPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        CountryHelper.loadCountries();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The dialog may have been dismissed while loading. Without this check, the steps below
        // would run on a detached fragment.
        if (!dialog.isAdded()) {
            return;
        }
        // This country is handed to each row, so the row matching it can show as selected.
        String selected = dialog.getArguments().getString("arg_country");
        ArrayList<Object> rows = new ArrayList<>();
        // Uppercasing with Locale.ENGLISH makes the header text independent of the device locale's
        // case rules.
        rows.add(new SeparatorRow(dialog.getActivity(), dialog.getString(R.string.top_wine_producing_countries).toUpperCase(Locale.ENGLISH)));
        for (Country country : CountryHelper.getLargeCountries()) {
            rows.add(new CountryRow(dialog.getActivity(), country, selected));
        }
        rows.add(new SeparatorRow(dialog.getActivity(), dialog.getString(R.string.all_countries).toUpperCase(Locale.ENGLISH)));
        for (Country country : CountryHelper.getSmallCountries()) {
            rows.add(new CountryRow(dialog.getActivity(), country, selected));
        }
        // Clearing before addAll replaces the earlier rows instead of adding a second copy.
        dialog.adapter.clear();
        dialog.adapter.addAll(rows);
    }
}
