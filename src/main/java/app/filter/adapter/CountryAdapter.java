/*
 * Shows countries as flag-and-name rows in a RecyclerView. Whether a row is selected or disabled,
 * and what a toggle does, all come from the CountryCallbacks supplied by the owner. Each bind
 * attaches a new CountryClickListener, which toggles through the same callbacks and asks this
 * adapter to redraw that single row. Because of this, selection marks and dimming are read again
 * from the callbacks whenever a row is bound.
 */
package app.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.garvodex.fragment.CountryListFragment;
import app.garvodex.adapter.WineTypeViewHolder;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter {
    /**
     * Holds the list passed to the constructor by reference, so changes the owner makes to it show
     * only after a notify call.
     */
    public List<Country> countries;
    public CountryCallbacks callbacks;

    public CountryAdapter(List<Country> regions, CountryCallbacks callbacks) {
        this.countries = regions;
        this.callbacks = callbacks;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only WineTypeViewHolder instances.
        WineTypeViewHolder gridHolder = (WineTypeViewHolder) holder;
        final Country item = countries.get(position);

        // A new listener per bind captures this row's country, so a recycled holder does not keep
        // acting on the country it showed before.
        gridHolder.itemView.setOnClickListener(new CountryClickListener(this, item, gridHolder));
        gridHolder.icon.setImageDrawable(ViewUtils.getCountryFlagDrawable(
                gridHolder.itemView.getContext(), item.getCode()));
        gridHolder.name.setText(item.getName());

        // Both branches set visibility explicitly because holders are recycled; setting only
        // VISIBLE would leave the mark on a reused row.
        if(callbacks.isSelected(item)) {
            gridHolder.selectionIcon.setVisibility(View.VISIBLE);
        } else {
            gridHolder.selectionIcon.setVisibility(View.GONE);
        }

        // Disabled rows are drawn at half opacity but keep their click listener;
        // CountryClickListener decides what a tap on them does.
        if (callbacks.isDisabled(item)) {
            holder.itemView.setAlpha(0.5f);
        } else {
            holder.itemView.setAlpha(1f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WineTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_binder_item, parent, false));
    }

    /**
     * isSelected and isDisabled are called on every bind and again by the click listener at tap
     * time.
     */
    public interface CountryCallbacks {
        ArrayList<Country> getCountries(CountryListFragment.CountryListType type);

        void toggleCountry(Country country);

        boolean isSelected(Country country);

        boolean isDisabled(Country item);

    }
}
