/*
 * Handles a tap on one vintage chip for VintageChipAdapter. Without a network connection it only
 * shows a snackbar. Otherwise it moves the adapter's selection to the tapped year, redraws the
 * previously selected chip, checks the tapped one and reports the year to the activity, which must
 * implement ValueListener. Tapping the chip that is already selected does nothing.
 */
package app.vintage.adapter;

import android.view.View;

import com.android.vivino.MainApplication;
import com.soltator.android.CoreApplication;

import app.callbacks.YearViewHolder;
import app.wine.listing.data.ValueListener;

public class VintageChipClickListener implements View.OnClickListener {

    public final VintageChipAdapter adapter;
    public final YearViewHolder holder;

    public VintageChipClickListener(VintageChipAdapter adapter, YearViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Show no internet warning if no connection
        if (!MainApplication.isNetworkConnected()) {

            CoreApplication.showNoInternetSnackbar(adapter.activity);
            return;
        }

        // Update wine on selection
        int vintage = adapter.vintages.get(holder.getAdapterPosition());

        if (vintage != adapter.selectedVintage) {

            int previous = adapter.selectedVintage;
            adapter.selectedVintage = vintage;
            // The old chip is redrawn through the adapter so that it rebinds as unchecked, while
            // the tapped chip is checked directly on its holder without waiting for a rebind.
            adapter.notifyItemChanged(adapter.vintages.indexOf(previous));
            holder.yearCheckBox.setChecked(true);

            ((ValueListener) adapter.activity).onValueChanged(vintage);
        }
    }

}
