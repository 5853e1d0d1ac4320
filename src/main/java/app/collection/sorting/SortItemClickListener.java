/*
 * Handles a tap on one sort row: it makes that row the SortAdapter's selection, has the previously
 * selected row rebound, and reports the row's title and index to the owning SortAndFilterAdapter.
 * The position and title are fixed when the row is bound.
 */
package app.collection.sorting;

import android.view.View;

public class SortItemClickListener implements View.OnClickListener {
    public final SortAdapter.SortViewHolder holder;
    public final int position;
    public final String title;

    public SortItemClickListener(SortAdapter.SortViewHolder holder, int position, String title) {
        this.holder = holder;
        this.position = position;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        SortAdapter.getTag();
        holder.nameView.setChecked(!holder.nameView.isChecked());
        Integer previousPosition = holder.adapter.selectedPosition;
        if (previousPosition == null) {
            previousPosition = null;
        }
        holder.adapter.selectedPosition = position;
        // Rebinding the old row lets bindViewHolder recompute its check mark from
        // selectedPosition; tapping the already selected row rebinds that same row, so it ends up
        // checked.
        if (previousPosition != null) {
            holder.adapter.notifyBinderItemChanged(previousPosition.intValue());
        }
        ((SortAndFilterAdapter) holder.adapter.listener).onFilterItemClick(title, holder.adapter.selectedPosition);
    }
}
