/*
 * Handles a tap on a country row. A country the handler reports as selected goes to the handler's
 * toggle with the row's current adapter position. Any other country has its code added to or
 * removed from the handler's selection code list in place. Only that row is then rebound, so its
 * selection mark updates.
 */
package app.explorer.filter;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.Country;

import app.features.wine.explorer.adapter.FilterAdapter.CountryHandler;

import java.util.ArrayList;

import app.garvodex.adapter.WineTypeViewHolder;

public class CountryClickListener implements View.OnClickListener {

    public final CountryAdapter adapter;
    public final Country country;
    public final WineTypeViewHolder viewHolder;

    public CountryClickListener(CountryAdapter adapter,
                                Country country,
                                WineTypeViewHolder viewHolder) {
        this.adapter = adapter;
        this.country = country;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (((CountryHandler) adapter.listener).isSelected(country)) {
            ((CountryHandler) adapter.listener).toggle(viewHolder.getAdapterPosition(), country);
        } else {
            ArrayList<String> countryCodes =
                    ((CountryHandler) adapter.listener).selection.getCountry_codes();
            if (countryCodes.contains(country.getCode())) {
                // Removes by value; if a code was listed twice, one copy remains.
                countryCodes.remove(country.getCode());
            } else {
                countryCodes.add(country.getCode());
            }
            // Position is the country's index in the binder's list, or -1 if it is no longer
            // there.
            adapter.notifyBinderItemChanged(adapter.countries.indexOf(country));
        }
    }
}
