/*
 * Tells DiffUtil how two raw lists differ, as used by OverrideTweaksAdapter when its filter swaps
 * lists; the old list is indexed by i and the new list by i5.
 */
package app.filter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ItemDiffCallback extends DiffUtil.Callback {
    public final List newItems;
    public final List oldItems;

    public ItemDiffCallback(OverrideTweaksAdapter overrideTweaksAdapter, List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public boolean areItemsTheSame(int i, int i5) {
        return this.oldItems.get(i).equals(this.newItems.get(i5));
    }

    @Override
    public boolean areContentsTheSame(int i, int i5) {
        // Two items count as having the same contents when both give the same toString text.
        return this.oldItems.get(i).toString().equals(this.newItems.get(i5).toString());
    }
}
