/*
 * Handles a tap on a wine type chip in one of two ways. It may toggle the item's selected flag and
 * restyle the row in place, then give the adapter's touch listener a synthetic ACTION_UP and post
 * a SearchFilterItem on the default EventBus. Otherwise it posts a FilterSelection event for the
 * tapped position.
 */
package app.filter.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.wine.model.FilterCategory;
import app.garvodex.model.FilterSelection;
import app.garvodex.model.SearchFilterItem;
import app.garvodex.winetype.WineTypeItem;

import org.greenrobot.eventbus.EventBus;

import com.soltator.android.garvodex.R;

public class WineTypeClickListener implements View.OnClickListener {

    public final WineTypeListAdapter.WineTypeViewHolder holder;
    public final WineTypeItem item;
    public final WineTypeListAdapter adapter;

    public WineTypeClickListener(WineTypeListAdapter adapter, WineTypeItem item, WineTypeListAdapter.WineTypeViewHolder viewHolder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // An empty selectedNumbers lets every type toggle; otherwise only listed type numbers
        // toggle, or an already selected item so it can be cleared. Example: with [1], an
        // unselected item numbered 2 takes the else branch.
        if (this.adapter.selectedNumbers.isEmpty() || (item.wineType != null && this.adapter.selectedNumbers.contains(item.wineType.number())) || this.item.selected) {
            if (item.selected) {
                // The views are updated directly rather than by a rebind, matching what
                // onBindViewHolder draws for each state.
                holder.itemView.setBackgroundResource(R.drawable.toggle);
                this.item.selected = false;
                this.holder.icon.setSelected(false);
                this.holder.name.setChecked(false);
            } else {
                this.holder.itemView.setBackgroundResource(R.drawable.toggle_active);
                this.item.selected = true;
                this.holder.icon.setSelected(true);
                this.holder.name.setChecked(true);
            }

            if (this.adapter.touchListener != null) {
                this.adapter.touchListener.onTouch(view, MotionEvent.obtain(0L, 0L,
                        MotionEvent.ACTION_UP, 0.0F, 0.0F, 0));
            }
            EventBus.getDefault().post(new SearchFilterItem());
        } else {
            EventBus.getDefault().post(new FilterSelection(FilterCategory.TYPES, this.holder.getAdapterPosition(),
                    FilterCategory.STYLES));
        }
    }
}
