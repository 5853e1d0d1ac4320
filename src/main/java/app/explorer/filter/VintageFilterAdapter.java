/*
 * Shows one row per year in years, each showing the year as text and passing the year and the
 * tapped view to the VintageListener. The list is public and can be replaced; a null list gives
 * zero rows instead of throwing.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder for vintage year rows of the explorer filter list; a tap hands the year to the listener.
 */
public class VintageFilterAdapter extends app.view.Section {

    public final VintageListener listener;
    /**
     * Filled or replaced by callers; null is allowed and counts as empty.
     */
    public List<Integer> years = new ArrayList<>();

    public VintageFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, VintageListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_binder_item, parent, false)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read into a local so the click lambda keeps this row's year even if years changes later:
        // with years [2019, 2020], position 1 shows "2020" and a tap reports 2020.
        int year = years.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(String.valueOf(year));
        // Set again on every bind, so a recycled holder never reports the year of the row it
        // showed before.
        holder.itemView.setOnClickListener(v -> listener.onYearClicked(year, v));
    }

    @Override
    public int getItemCount() {
        return years != null ? years.size() : 0;
    }

    public interface VintageListener {
        void onYearClicked(int year, View view);
    }
}
