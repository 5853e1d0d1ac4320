/*
 * Lists vintage years as filter rows with a date icon and the year as text, marking those found in
 * the activity's selectedVintageYears. The adapter keeps no selection of its own. Binding reads
 * that collection on the callback's outer activity, and VintageClickListener changes it there.
 */
package app.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.modules.explorer.filter.holder.FilterItemViewHolder;

import com.soltator.android.garvodex.R;
import com.soltator.android.garvodex.activities.FilterSelectVintageActivity;

import java.util.ArrayList;

public class VintageListAdapter extends RecyclerView.Adapter {

    public ArrayList<Integer> years;
    /**
     * Declared as the empty VintageCallback but cast to
     * FilterSelectVintageActivity.VintageSelectionCallback wherever it is used, so only that
     * implementation works.
     */
    public VintageCallback callback;

    public VintageListAdapter(ArrayList<Integer> years, VintageCallback cb) {
        this.years = years;
        this.callback = cb;
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FilterItemViewHolder filterItemViewHolder = (FilterItemViewHolder) holder;
        final Integer vintage = years.get(position);
        filterItemViewHolder.icon.setImageResource(R.drawable.ic_date_28);
        filterItemViewHolder.itemView.setOnClickListener(new VintageClickListener(this, vintage, filterItemViewHolder));
        filterItemViewHolder.name.setText(Integer.toString(vintage.intValue()));
        // Set both ways because recycled holders keep the previous year's visibility.
        if (((FilterSelectVintageActivity.VintageSelectionCallback) this.callback).outer.selectedVintageYears.contains(vintage)) {
            filterItemViewHolder.selectionIcon.setVisibility(View.VISIBLE);
        } else {
            filterItemViewHolder.selectionIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new FilterItemViewHolder(layoutInflater.inflate(R.layout.filter_binder_item, parent, false));
    }

    /**
     * Has no methods; it only serves as the declared type of callback.
     */
    public interface VintageCallback {
    }
}
