/*
 * Renders countries as selectable rows, each with a flag, name, selection mark and click listener.
 * The listener passed in must also be a FilterAdapter.CountryHandler. Binding reads that handler's
 * selection country codes for the mark and its isSelected result for dimming. CountryClickListener
 * edits that same code list and then asks this binder to rebind the row.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.garvodex.R;

import app.features.wine.explorer.adapter.FilterAdapter.CountryHandler;
import app.garvodex.adapter.WineTypeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends app.view.Section {

    public CountryListener listener;

    /**
     * Row order; position in bindViewHolder indexes straight into this list.
     */
    public List<Country> countries = new ArrayList<>();


    public CountryAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context,
                          CountryListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_binder_item, parent, false);
        return new WineTypeViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WineTypeViewHolder holder = (WineTypeViewHolder) viewHolder;
        Country c = countries.get(position);
        holder.icon.setImageDrawable(ViewUtils.getCountryFlagDrawable(holder.itemView.getContext(),
                c.getCode()));
        // A new listener is set on every bind, so a recycled row never keeps the country it showed
        // before.
        holder.itemView.setOnClickListener(new CountryClickListener(this, c, holder));
        holder.name.setText(c.getName());
        // Throws ClassCastException if the listener is not a CountryHandler.
        if (((CountryHandler) listener).selection.getCountry_codes().contains(c.getCode())) {
            holder.selectionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectionIcon.setVisibility(View.GONE);
        }
        // Dimming is decided separately from the mark, by the handler's isSelected rather than by
        // the code list.
        holder.name.setAlpha(((CountryHandler) listener).isSelected(c) ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        // Returns 0 if countries was set to null.
        return countries != null ? countries.size() : 0;
    }

    public interface CountryListener{
        boolean isCountryDisabled(Country country);

        void onCountrySelected(int position, Country country);
    }
}
