/*
 * A SearchResultsAdapter subtype that passes every argument through unchanged.
 * SearchResultsSectionAdapter registers it under ViewMode.BASIC, starting with an empty list.
 */
package app.search.explorer;

import androidx.appcompat.app.AppCompatActivity;

import app.wine.listing.data.WineItem;

import java.util.List;

/**
 * The search results section of the BASIC view mode (SearchResultsSectionAdapter): the
 * wines with the search terms highlighted, as the collapsed section shows them.
 */
public class SearchBasicAdapter extends SearchResultsAdapter {

  public SearchBasicAdapter(SearchResultsSectionAdapter parent, AppCompatActivity activity, List<WineItem> wines, String query, boolean showVintage) {
    super(parent, activity, wines, query, showVintage);
  }
}
