package app.filter;

import app.search.explorer.SearchFilterKey;

import java.util.List;

/**
 * Receives the values a user picks or edits in the feed filter.
 */
public interface FeedValueListener {

    /**
     * When a wine is selected
     *
     * @param wine The wine
     */
    void onWineSelected(SearchFilterKey wine);

    /**
     * When a list of wines is selected
     *
     * @param wines The list of wine(s)
     */
    void onWinesSelected(List<SearchFilterKey> wines);

    /**
     * On note changed
     *
     * @param newContent The new content of the note
     */
    void onNoteChanged(String newContent);

    /**
     * On rating changed
     *
     * @param rating The new rating value
     */
    void onRatingChanged(float rating);

    /**
     * On price changed
     *
     * @param price The new price value
     */
    void onPriceChanged(float price);
}
