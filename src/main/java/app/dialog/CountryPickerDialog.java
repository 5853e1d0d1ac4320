/*
 * Lets the user pick a country from a sectioned list and hands the choice to the host activity
 * through WineReportCallback. onCreateDialog fills a CountryAdapter in one of two ways, chosen by
 * the is-for-wine argument. In wine mode it shows helper-supplied large and small country lists
 * under two headers; otherwise it shows every stored country from the database, grouped by first
 * letter. When the needed data is empty it starts an AsyncTask instead and keeps it in loadTask,
 * so onDestroy can cancel it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.crashlytics.android.Crashlytics;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.account.helpers.CountryHelper;
import app.adapters.CountryAdapter;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.callbacks2.WineReportCallback;
import app.winelist.adapter.CountryRow;
import app.winelist.adapter.SeparatorRow;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import soltator.web.app.R;

public class CountryPickerDialog extends DialogFragment implements android.content.DialogInterface.OnClickListener {

    public static final String tag = CountryPickerDialog.class.getSimpleName();

    public CountryAdapter adapter;
    public AsyncTask<Void, Void, Void> loadTask;

    public static CountryPickerDialog newInstance(boolean isForWine, String oldCountry) {
        CountryPickerDialog dialog = new CountryPickerDialog();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_for_wine", isForWine);
        args.putString("arg_country", oldCountry);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Crashlytics.log(tag);
        adapter = new CountryAdapter(getActivity(), getArguments().getBoolean("arg_is_for_wine"));

        if (getArguments().getBoolean("arg_is_for_wine")) {
            ArrayList<Country> largeCountries = CountryHelper.getLargeCountries();
            // With no large-country data the list starts empty here, and CountryListTask is
            // started in its place.
            if (largeCountries.isEmpty()) {
                // Load countries async
                loadTask = new CountryListTask(this);
                loadTask.execute();
            } else {
                ArrayList rows = new ArrayList();
                // Headers are upper-cased with Locale.ENGLISH so the result does not depend on the
                // device locale.
                SeparatorRow separatorRow = new SeparatorRow(getActivity(), getString(R.string.top_wine_producing_countries).toUpperCase(Locale.ENGLISH));
                rows.add(separatorRow);
                for (Country country : largeCountries) {
                    // Each wine-mode row also gets the previously chosen country passed to
                    // newInstance.
                    CountryRow row = new CountryRow(getActivity(), country, getArguments().getString("arg_country"));
                    rows.add(row);
                }
                ArrayList<Country> smallCountries = CountryHelper.getSmallCountries();
                SeparatorRow separatorRow1 = new SeparatorRow(getActivity(), this.getResources().getString(R.string.all_countries).toUpperCase(Locale.ENGLISH));
                rows.add(separatorRow1);
                for (Country country : smallCountries) {
                    CountryRow row = new CountryRow(getActivity(), country, getArguments().getString("arg_country"));
                    rows.add(row);
                }
                // Clearing first means any rows already in the adapter are replaced, not appended
                // to.
                adapter.clear();
                adapter.addAll(rows);
            }
        } else {
            QueryBuilder<Country> queryBuilder = WineDatabaseHelper.getCountryDao().queryBuilder();
            // populateCountries relies on this name order to place each letter header once,
            // directly before its countries.
            queryBuilder.orderAsc(CountryDao.Properties.Name);
            List<Country> countries = queryBuilder.list();

            if (countries.isEmpty()) {
                // An empty table leaves the list empty for now and starts CountrySyncTask instead.
                loadTask = new CountrySyncTask(this);
                loadTask.execute();
            } else {
                populateCountries(countries);
            }
        }
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle(R.string.please_select_country);
        b.setAdapter(adapter, this);
        b.setNegativeButton(R.string.cancel, this);
        final AlertDialog dialog = b.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface d) {
                // Fast scroll is switched on once the dialog is shown, through the dialog's own
                // list view.
                dialog.getListView().setFastScrollEnabled(true);
            }
        });
        return dialog;
    }


    @Override
    public void onClick(DialogInterface dialog, int pos) {
        this.dismiss();
        // pos is either BUTTON_NEGATIVE from Cancel or the index of the tapped list row; only a
        // row index leads to a callback.
        if (pos != DialogInterface.BUTTON_NEGATIVE) {
            // The row at pos is cast to CountryRow and its country handed to the activity, which
            // must implement WineReportCallback.
            Country country = ((CountryRow) this.adapter.getItem(pos)).country;
            WineReportCallback callback = (WineReportCallback) getActivity();
            callback.onCountrySelected(country);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests cancellation of a still-running load when the dialog is destroyed, interrupting
        // its thread if needed.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Rebuilds the adapter from countries, adding a header row the first time each initial letter
     * appears. With Albania, Algeria and Belgium the rows become A, Albania, Algeria, B, Belgium.
     * A header is never repeated, so in an unsorted list later countries would sit under the wrong
     * letter.
     */
    public final void populateCountries(List<Country> countries) {
        ArrayList rows = new ArrayList();
        ArrayList<String> addedCountriesFirstLetters = new ArrayList<String>();
        for (int i = 0; i < countries.size(); i++) {
            Country country = countries.get(i);

            CommonHelpers.newBuilderWith("countryState: ").append(country.getCode()).toString();
            String firstLetter = country.getName().charAt(0) + "";
            if (!addedCountriesFirstLetters.contains(firstLetter)) {
                addedCountriesFirstLetters.add(firstLetter);
                SeparatorRow separatorRow = new SeparatorRow(getActivity(), firstLetter);
                rows.add(separatorRow);
                CountryRow row = new CountryRow(getActivity(), country);
                rows.add(row);
            } else {
                CountryRow row = new CountryRow(getActivity(), country);
                rows.add(row);
            }
        }
        adapter.clear();
        adapter.addAll(rows);

    }

}
