/*
 * Top-list item: is_offer and top_list_id map to JSON keys, with a VintageBackend list and
 * callComplete flag beside them; no type is set here.
 */
package soltator.com.wine_adventure.models;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopListBand extends ChapterContentItemBase {

    @SerializedName("is_offer")
    public boolean isOffer;
    @SerializedName("top_list_id")
    public long topListId;

    public List<VintageBackend> vintageBackendList;

    public boolean callComplete;
}
