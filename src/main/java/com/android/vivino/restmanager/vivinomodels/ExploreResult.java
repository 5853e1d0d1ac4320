/*
 * Holds the explore answer as sent; records_matched is a separate number from the server and is
 * not derived from matches.size().
 */
package com.android.vivino.restmanager.vivinomodels;

import com.android.soltator.restmanager.jsonModels.MarketBackend;
import java.util.List;

/**
 * Answer of the explore query: the matches, their count, the market and the facets.
 */
public class ExploreResult {
    public List<MatchBackend> matches;
    public int records_matched;
    public MarketBackend market;
    public com.android.soltator.restmanager.vivinomodels.Facets facets;
}
