/*
 * Builds the list of section header titles once, from the search scope given at construction, and
 * shows each title as a single TextView row. Entries are string resource ids, resolved by setText
 * at bind time.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.garvodex.R;

import app.wine.model.SearchScope;

import java.util.ArrayList;
import java.util.List;

public class FilterHeaderAdapter extends app.view.Section {

    public List<Integer> headers = new ArrayList<>();

    public FilterHeaderAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, SearchScope searchScope) {
        super(context);
        // Scope STYLE drops the regional-style header and scope FOOD drops the food-pairing
        // header; grape, country and vintage are always appended. For example, STYLE yields four
        // headers in the order food pairing, grape, country, vintage, while a scope that is
        // neither yields five.
        if (!SearchScope.STYLE.equals(searchScope)) {
            headers.add(R.string.filter_header_regional_style);
        }
        if (!SearchScope.FOOD.equals(searchScope)) {
            headers.add(R.string.filter_header_food_pairing);
        }
        for (int s : new int[]{R.string.filter_grape, R.string.filter_header_country,
                R.string.filter_vintage}) {
            headers.add(s);
        }
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new FilterHeaderViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterHeaderViewHolder viewHolder = (FilterHeaderViewHolder) holder;
        int header = headers.get(position);
        // The int overload of setText treats header as a string resource id.
        viewHolder.titleView.setText(header);
    }

    @Override
    public int getItemCount() {
        return headers != null ? headers.size() : 0;
    }

    public static class FilterHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public FilterHeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_filter_header, parent, false));
            // The inflated layout's root must be a TextView, or this cast throws.
            this.titleView = (TextView) itemView;
        }
    }
}
