/*
 * Content item for an explore block; the three annotated fields map to snake_case JSON keys, and
 * the rest hold the matched record count, vintages, a url, prices in a LongSparseArray keyed by
 * long, a currency and a callComplete flag. It sets no type itself.
 */
package soltator.com.wine_adventure.models;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.google.gson.annotations.SerializedName;

import androidx.collection.LongSparseArray;

import java.util.Currency;
import java.util.List;

public class Explore extends ChapterContentItemBase {

    @SerializedName("number_of_wines")
    public int numberOfWines;
    @SerializedName("show_all")
    public boolean showAll;
    @SerializedName("explore_query")
    public String exploreQuery;

    public int recordsMatched;
    public List<Vintage> vintages;
    public String url;

    public LongSparseArray<PriceAvailabilityResponse.Price> priceMap;
    public boolean callComplete;
    public Currency currency;
}
