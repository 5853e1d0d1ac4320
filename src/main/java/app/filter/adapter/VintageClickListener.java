/*
 * Toggles one vintage year in the selection kept by the vintage-filter activity, which it reaches
 * through the adapter's callback. It then asks the adapter to rebind that row so the row's
 * selection mark follows.
 */
package app.filter.adapter;

import android.view.View;

import app.modules.explorer.filter.holder.FilterItemViewHolder;
import com.soltator.android.garvodex.activities.FilterSelectVintageActivity;

public class VintageClickListener implements View.OnClickListener {
    public final Integer vintage;
    public final FilterItemViewHolder holder;
    public final VintageListAdapter adapter;

    public VintageClickListener(final VintageListAdapter adapter, final Integer vintage, final FilterItemViewHolder holder) {
        this.adapter = adapter;
        this.vintage = vintage;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The cast throws ClassCastException if the adapter was given any other VintageCallback.
        FilterSelectVintageActivity.VintageSelectionCallback filterVintageActivity =
                (FilterSelectVintageActivity.VintageSelectionCallback) this.adapter.callback;

        if (filterVintageActivity.outer.selectedVintageYears.contains(this.vintage)) {
            filterVintageActivity.outer.selectedVintageYears.remove(this.vintage);
        } else {
            filterVintageActivity.outer.selectedVintageYears.add(this.vintage);
        }
        // Uses the holder's current position rather than the bind-time one, so the right row
        // refreshes even after items move.
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }
}
