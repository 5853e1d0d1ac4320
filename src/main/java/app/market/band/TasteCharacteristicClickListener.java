/*
 * Toggles one taste characteristic in the market guide's shared selections when its option is
 * tapped. Choosing a characteristic that is not yet selected clears the holder's selection,
 * reports the name for tracking with the value 2, adds the characteristic and applies the
 * selections. Tapping a characteristic that is already selected removes it through
 * MarketGuideAdapter.removeTasteFilter. In both cases the option view is then updated from whether
 * the set still holds the characteristic.
 */
package app.market.band;

import android.view.View;

import com.android.soltator.databasemanager.othermodels.TasteCharacteristic;

public class TasteCharacteristicClickListener implements View.OnClickListener {
    public final MarketGuideAdapter.TasteAdapter holder;
    public final TasteCharacteristic characteristic;
    public final MarketGuideAdapter.OptionAdapter.OptionViewHolder callback;

    public TasteCharacteristicClickListener(MarketGuideAdapter.TasteAdapter holder, TasteCharacteristic characteristic, MarketGuideAdapter.OptionAdapter.OptionViewHolder callback) {
        super();
        this.holder = holder;
        this.characteristic = characteristic;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if(!this.holder.selections.selectedTasteCharacteristics.contains(this.characteristic)) {
            String characteristicName = this.characteristic.name();
            this.holder.clearSelection();
            MarketGuideAdapter.trackFilterSelection(this.holder.guideAdapter, characteristicName, 2);
            this.holder.selections.selectedTasteCharacteristics.add(characteristic);
            this.holder.guideAdapter.applySelections(this.holder.selections);
            // The guide refreshes only once two or more characteristics are selected; with a
            // single one, only applySelections runs.
            if(this.holder.selections.selectedTasteCharacteristics.size() >= 2) {
                this.holder.guideAdapter.refresh();
            }
        }
        else {
            this.holder.selections.selectedTasteCharacteristics.remove(this.characteristic);
            MarketGuideAdapter.removeTasteFilter(this.holder.guideAdapter, this.holder.selections);
        }

        this.holder.updateOption(this.callback, this.holder.selections.selectedTasteCharacteristics.contains(this.characteristic));
    }
}
