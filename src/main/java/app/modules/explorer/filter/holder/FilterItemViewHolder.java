/*
 * View holder that reuses WineTypeViewHolder's views and binding unchanged for filter rows and
 * adds nothing of its own.
 */
package app.modules.explorer.filter.holder;

import android.view.View;

import app.garvodex.adapter.WineTypeViewHolder;

/** A filter_binder_item row: the icon, name and selection mark of WineTypeViewHolder. */
public class FilterItemViewHolder extends WineTypeViewHolder {

    public FilterItemViewHolder(View itemView) {
        super(itemView);
    }
}
