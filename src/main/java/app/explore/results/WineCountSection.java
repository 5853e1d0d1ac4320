/*
 * Shows a single header row with the number of wines in the order. The text comes from the
 * wines_count plural resource, so the wording follows the count.
 */
package app.explore.results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.marketsection.R;

import ui.sections.Section;

public class WineCountSection extends Section {
    /**
     * OrderHistorySection passes the number of purchase items here, not the number of bottles.
     */
    public final int wineCount;

    public WineCountSection(@NonNull OrderHistorySection adapter, int count) {
        super(adapter);
        this.wineCount = count;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new WineCountViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.order_history_count_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WineCountViewHolder viewHolder = (WineCountViewHolder) holder;
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, 1 picks the singular wording and 6 the plural, each with the number filled
        // in.
        viewHolder.countText.setText(viewHolder.itemView.getContext().getResources().getQuantityString(R.plurals.wines_count, this.wineCount, this.wineCount));
    }

    public class WineCountViewHolder extends RecyclerView.ViewHolder {
        public WhitneyTextView countText;

        public WineCountViewHolder(@NonNull View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.order_history_wine_count);
        }
    }
}
