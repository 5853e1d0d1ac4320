/*
 * Groups loaded bands by kind, with one list each for explores, single vintages, top lists,
 * explore bands and wine bands, plus the query strings. Every list starts empty, so callers can
 * add to them without null checks.
 */
package app.adventure2;

import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.models.Explore;
import soltator.com.wine_adventure.models.ExploreBand;
import soltator.com.wine_adventure.models.OneVintage;
import soltator.com.wine_adventure.models.TopListBand;
import soltator.com.wine_adventure.models.WineBand;

public class BandLists {
    public List<Explore>      explores      = new ArrayList<>();
    public List<OneVintage>   oneVintages   = new ArrayList<>();
    public List<TopListBand>  topListBands  = new ArrayList<>();
    public List<ExploreBand>  exploreBands  = new ArrayList<>();
    public List<WineBand>     wineBands     = new ArrayList<>();
    public List<String>       queries;

    public BandLists() {
        queries = new ArrayList<>();
    }
}
