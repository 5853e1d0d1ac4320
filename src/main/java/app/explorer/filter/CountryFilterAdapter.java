/*
 * Binds one section header per country in countries, through the recyclerview multiple view types
 * DataBinder. The row count and the text shown both come from that list, so changing its contents
 * changes the rows once the adapter is refreshed. Each header view is the inflated layout itself,
 * used directly as a TextView.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The country headers of the regional style list, one per country shown.
 */
public class CountryFilterAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<RecyclerView.ViewHolder> {
    /**
     * The reference is final but the contents can be changed. Edits to the list show up the next
     * time the adapter counts and binds.
     */
    public final List<Country> countries = new ArrayList<>();

    public CountryFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_section_header, parent, false)) {
        };
    }

    /**
     * itemView itself is cast to TextView, so the header layout's root view has to be a TextView.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(countries.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }
}
