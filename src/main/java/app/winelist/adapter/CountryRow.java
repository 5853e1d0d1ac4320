/*
 * Builds one single-choice list row for a Country, reusing a CheckedTextView when one is given,
 * and checks the row when the chosen value matches the country's name or code.
 */
package app.winelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.android.soltator.databasemanager.vivinomodels.Country;

/**
 * A country in a country list; the one named as already chosen shows checked.
 */
public class CountryRow {
    public final Context context;
    public final Country country;
    public final String selected;

    public CountryRow(Context context, Country country) {
        this(context, country, null);
    }

    public CountryRow(Context context, Country country, String selected) {
        this.context = context;
        this.country = country;
        this.selected = selected;
    }

    public View getView(View convertView, ViewGroup parent) {
        // A convertView of any other type is not reused; a fresh platform single-choice row is
        // inflated instead.
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : (CheckedTextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        view.setText(country.getName());
        // Case is ignored and either field may match, so a selected "france" checks a country
        // named "France"; a null selected, as the two-argument constructor gives, leaves every row
        // unchecked.
        view.setChecked(selected != null && (selected.equalsIgnoreCase(country.getName()) || selected.equalsIgnoreCase(country.getCode())));
        return view;
    }
}
