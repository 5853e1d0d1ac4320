/*
 * Handles a tap on a country row. An enabled country is toggled through the adapter's callbacks,
 * and only that row is redrawn. A disabled country instead posts a FilterSelection on the default
 * EventBus with the countries category, the row position and the types category.
 */
package app.filter.adapter;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.Country;
import app.wine.model.FilterCategory;
import app.garvodex.adapter.WineTypeViewHolder;
import app.garvodex.model.FilterSelection;

public class CountryClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final Country country;
    public final WineTypeViewHolder holder;

    public CountryClickListener(CountryAdapter adapter, Country item, WineTypeViewHolder holder) {
        this.adapter = adapter;
        this.country = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Disabled state is checked at tap time, so it reflects changes made after the row was
        // drawn.
        if(!adapter.callbacks.isDisabled(country)) {
            adapter.callbacks.toggleCountry(country);
            adapter.notifyItemChanged(holder.getAdapterPosition());
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FilterSelection(FilterCategory.COUNTRIES, holder.getAdapterPosition(), FilterCategory.TYPES));
        }
    }
}
