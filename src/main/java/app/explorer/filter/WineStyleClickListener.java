/*
 * Handles a tap on a wine style row in one of three ways. A style the listener reports as selected
 * goes to its toggle, with the style's index in the binder's list. Otherwise, in find-wine mode
 * the tap opens an explore screen filtered to that one style; outside that mode the style id is
 * added to or removed from selectedIds. In those last two cases the row is then rebound.
 */
package app.explorer.filter;

import android.content.Intent;
import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.vivino.restmanager.vivinomodels.PriceRange;

import app.account.helpers.ExploreFilters;
import app.features.wine.explorer.adapter.StyleSelectionAdapter.Listener;
import app.wine.analytics.Analytics;
import app.tracking.EventTracker.AnalyticsEvent;
import app.wine.model.SearchScope;

import java.util.ArrayList;

import common.model.ModelConverter;

public class WineStyleClickListener implements View.OnClickListener {
    public final WineStyleAdapter.WineStyleViewHolder viewHolder;
    public final WineStyle style;

    public WineStyleClickListener(WineStyleAdapter.WineStyleViewHolder viewHolder, WineStyle style) {
        this.viewHolder = viewHolder;
        this.style = style;
    }

    @Override
    public void onClick(View v) {
        if (((Listener) viewHolder.adapter.listener).isSelected(style)) {
            ((Listener) viewHolder.adapter.listener).toggle(
                    viewHolder.adapter.styles.indexOf(style), style);
        } else {
            WineStyleAdapter adapter = viewHolder.adapter;
            WineStyle style = this.style;
            Listener listener = (Listener) adapter.listener;
            // findWine switches the tap from editing the selection to starting a search.
            if (listener.findWine) {
                Float min = null;
                Float max = null;
                ArrayList<Long> styleIds = new ArrayList<>(1);
                styleIds.add(style.getId());
                // The default minimum and maximum come from the configured price range; both stay
                // null if there is none.
                PriceRange priceRange = ModelConverter.getPriceRange();
                if (priceRange != null) {
                    min = priceRange.defaults.minimum;
                    max = priceRange.defaults.maximum;
                }
                // Tracked with the label "Style" and the single style id.
                Analytics.trackEventWithData(AnalyticsEvent.EXPLORE_BUTTON_FIND_WINES, new java.io.Serializable[]{"Style", styleIds.get(0)});
                Intent intent;
                // Only the style id list, the price bounds and SearchScope.STYLE are supplied;
                // every other filter argument is null.
                intent = ExploreFilters.buildExploreIntent(styleIds, null, null, null, null, null,
                        null, null, min, max, null, null, SearchScope.STYLE);
                // The activity is started from the listener's context, so that listener must hold
                // a usable context.
                listener.context.startActivity(intent);
            } else {
                if (listener.selectedIds.contains(style.getId())) {
                    // Removes by value, not by index.
                    listener.selectedIds.remove(style.getId());
                } else {
                    listener.selectedIds.add(style.getId());
                }
            }
            // This also runs after the activity is started, so the row rebinds in find-wine mode
            // too.
            viewHolder.adapter.notifyBinderItemChanged(viewHolder.adapter.styles
                    .indexOf(style));
        }
    }
}
