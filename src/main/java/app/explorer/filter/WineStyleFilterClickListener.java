/*
 * Handles a tap on a wine style filter row. A style the handler reports as selected goes to its
 * toggle with the row's adapter position. Otherwise the style id is flipped in the handler's
 * selection list and the row is rebound. Either way, a SearchFilterTag is then posted on the
 * default EventBus.
 */
package app.explorer.filter;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.WineStyle;

import app.features.wine.explorer.adapter.FilterAdapter.WineStyleHandler;
import app.garvodex.model.SearchFilterTag;

import java.util.ArrayList;

public class WineStyleFilterClickListener implements View.OnClickListener {
    public final WineStyleFilterAdapter.WineStyleFilterViewHolder viewHolder;
    public final WineStyle style;

    public WineStyleFilterClickListener(
            WineStyleFilterAdapter.WineStyleFilterViewHolder viewHolder, WineStyle style) {
        this.viewHolder = viewHolder;
        this.style = style;
    }

    @Override
    public void onClick(View v) {
        if (((WineStyleHandler) viewHolder.adapter.listener).isSelected(style)) {
            ((WineStyleHandler) viewHolder.adapter.listener).toggle(viewHolder.getAdapterPosition(), style);
        } else {
            ArrayList<Long> styleIds = ((WineStyleHandler) viewHolder.adapter.listener).selection
                    .getWine_style_ids();
            if (styleIds.contains(style.getId())) {
                // Removes the id by value.
                styleIds.remove(style.getId());
            } else {
                styleIds.add(style.getId());
            }
            // The index is -1 if the style is no longer in the binder's list.
            viewHolder.adapter.notifyBinderItemChanged(viewHolder.adapter.styles
                    .indexOf(style));
        }
        // Posted after both branches, so subscribers hear of every tap.
        org.greenrobot.eventbus.EventBus.getDefault().post(new SearchFilterTag());
    }
}
