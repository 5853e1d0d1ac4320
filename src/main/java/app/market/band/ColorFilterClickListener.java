/*
 * Handles a tap on one color option in the market guide. It clears the holder's current selection,
 * reports the color name for tracking with the value 1, stores the color as the one selected color
 * in the shared selections object, applies those selections to the guide adapter, updates the
 * tapped option's view and refreshes the guide.
 */
package app.market.band;

import android.view.View;

import com.android.vivino.databasemanager.othermodels.Color;
import com.android.soltator.databasemanager.othermodels.MarketGuideSelections;

public class ColorFilterClickListener implements View.OnClickListener {
    public final MarketGuideAdapter.ColorAdapter holder;
    public final Color color;
    public final MarketGuideAdapter.OptionAdapter.OptionViewHolder callback;

    public ColorFilterClickListener(MarketGuideAdapter.ColorAdapter holder, Color color, MarketGuideAdapter.OptionAdapter.OptionViewHolder callback) {
        super();
        this.holder = holder;
        this.color = color;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        String colorName = this.color.name();
        this.holder.clearSelection();
        MarketGuideAdapter.trackFilterSelection(this.holder.guideAdapter, colorName, 1);
        MarketGuideSelections selections = this.holder.selections;
        selections.selectedColor = ColorFilterClickListener.this.color;
        this.holder.guideAdapter.applySelections(selections);
        // The flag is true unless applySelections replaced selectedColor, since holder.selections
        // is the same object that was just assigned.
        this.holder.updateOption(callback, ColorFilterClickListener.this.color.equals(this.holder.selections.selectedColor));
        this.holder.guideAdapter.refresh();
    }
}
