/*
 * Binding contract for rows that also need the current search text.
 */
package app.vintage.adapter;

import app.wine.listing.data.WineItem;

public interface WineBinder {
    void bind(WineItem vintage, String filterText);
}
