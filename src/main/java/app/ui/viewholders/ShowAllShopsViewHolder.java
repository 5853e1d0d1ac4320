/*
 * Inflates the row offering to show all online shops. It shows a not-available notice when the
 * activity has no checkout items. When its button is pressed, it logs an event, replaces this row
 * with the merchant count and sort row, and switches the adapter to show all shops.
 */
package app.ui.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.activities.BuyingOptionsActivity;
import com.soltator.android.CoreApplication;

import app.helpers.CommonHelpers;
import app.tracking.EventTracker;

import java.io.Serializable;

import soltator.web.app.R;

public class ShowAllShopsViewHolder extends RecyclerView.ViewHolder
{
    public View showExternalShopsButton;
    public View vintageNotAvailableView;
    public ShowAllShopsViewHolder(ViewGroup parent,
            BuyingOptionsActivity.OptionsAdapter adapter)
    {
        super(CommonHelpers.inflateView(parent, R.layout.buying_option_show_all_online_shops,
                parent, false));
    
        vintageNotAvailableView = itemView.findViewById(R.id.vintage_not_available_on_soltator);
        // hasVcItems is checked once, when the holder is constructed.
        vintageNotAvailableView
                .setVisibility(adapter.activity.hasVcItems() ? View.GONE : View.VISIBLE);
        showExternalShopsButton = itemView.findViewById(R.id.show_external_shops);
        showExternalShopsButton.setOnClickListener(
                v -> {
                    CoreApplication.instance.trackEvent(
                            EventTracker.AnalyticsEvent.BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS,
                            new Serializable[0]);
                    // Removes this row first and then adds the count and sort row, whose item
                    // carries no data (null). The adapter is told to show all shops only after the
                    // rows have been swapped.
                    adapter.removeItem(this);
                    adapter.addItem(
                            new BuyingOptionsActivity.OptionItem(
                                    BuyingOptionsActivity.OptionType.MERCHANT_COUNT_AND_SORT_BY,
                                    R.layout.buying_option_merchant_count_and_sorting_option,
                                    null), true);
                    adapter.setShowAll(true);
                });
    }
}
