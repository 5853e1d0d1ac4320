/*
 * Handles a tap on a popular-search card. It sends an analytics event chosen by the adapter's
 * PopularSearchSource. It then opens the card's search through GarvoDexFragment.openRecentSearch
 * using the card's context. Every enum value has a branch, and the search is opened after
 * whichever branch ran.
 */
package app.filter.adapter;

import android.view.View;

import app.tracking.EventTracker;
import app.wine.analytics.Analytics;
import app.modules.explorer.filter.data.PopularSearch;
import app.garvodex.fragment.GarvoDexFragment;

import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.android.CoreApplication;

import java.io.Serializable;

public class PopularSearchClickListener implements View.OnClickListener {
    public final PopularSearchAdapter adapter;
    public final PopularSearch item;
    public final PopularSearchAdapter.PopularSearchHolder holder;

    public PopularSearchClickListener(PopularSearchAdapter adapter, PopularSearch item, PopularSearchAdapter.PopularSearchHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The source must not be null: a switch on a null enum throws NullPointerException before
        // the search is opened.
        switch (adapter.callbacks) {

            case HOME_FEED: {
                // Event data arrays alternate key and value.
                Serializable[] eventData = {"Type", "Popular WE Searches", "Action", "Open"};
                Analytics.trackEventWithData(EventTracker.AnalyticsEvent.HOME_PROMO_CARD_ACTION, eventData);
                break;
            }

            case EXPLORE_FRAGMENT: {
                // The explore event reports every filter of the search; list-valued filters are
                // flattened with Analytics.join, and the price and rating bounds are passed as
                // they are, including null.
                GarvoDexSearch spm = item.search;
                Serializable[] eventData = {"Wine type",
                        Analytics.join(spm.getWine_types()),
                        "Price range min",
                        spm.getPrice_range_minimum(),
                        "Price range max",
                        spm.getPrice_range_maximum(),
                        "Average rating",
                        spm.getAverage_rating(),
                        "Styles",
                        Analytics.join(spm.getWine_style_ids()),
                        "Grapes",
                        Analytics.join(spm.getGrape_ids()),
                        "Countries",
                        Analytics.join(spm.getCountry_codes()),
                        "Food pairing",
                        Analytics.join(spm.getFood_pairing_ids()),
                        "Vintages",
                        Analytics.join(spm.getWine_years()),
                        "From",
                        "Popular Searches"};
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.EXPLORE_BUTTON_FIND_WINES, eventData);
                break;
            }

            case VC_LANDING: {
                Analytics.trackEvent(EventTracker.AnalyticsEvent.VC_Landing_Page_Button_Popular_Search);
                break;
            }

            case MARKET: {
                // Position in band is the holder's current adapter position, which is -1 if the
                // card is no longer bound. Position of the band is the badgeCount given to the
                // adapter. The name comes from the item's string resource, not from the displayed
                // name.
                Serializable[] eventData = {"Band type", "Poplar we searches", "Action", "Open we search", "Name", holder.itemView.getContext().getString(item.nameRes), "Position in band", holder.getAdapterPosition(), "Position of the band", adapter.badgeCount};
                Analytics.trackEventWithData(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, eventData);
                break;
            }
        }

        // Runs after tracking for every source, so the search opens whatever event was sent.
        GarvoDexFragment.openRecentSearch(holder.itemView.getContext(), item.search);
    }
}
