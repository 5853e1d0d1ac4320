/*
 * Explore band item whose wine count and query map to snake_case JSON keys, with a VintageBackend
 * list and callComplete flag beside them; WineBand extends it.
 */
package soltator.com.wine_adventure.models;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreBand extends ChapterContentItemBase {

    @SerializedName("number_of_wines")
    public int numberOfWines;
    @SerializedName("explore_query")
    public String exploreQuery;

    public List<VintageBackend> vintageBackendList;
    //used to see if the call completed or not
    public boolean callComplete;
}
