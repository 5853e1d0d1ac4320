/*
 * Single-vintage item whose is_offer and vintage_id map to JSON keys; a Vintage, a CheckoutPrice,
 * a url and a callComplete flag sit beside them, and no type is set here.
 */
package soltator.com.wine_adventure.models;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.google.gson.annotations.SerializedName;

public class OneVintage extends ChapterContentItemBase {
    @SerializedName("is_offer")
    public boolean isOffer;
    @SerializedName("vintage_id")
    public long vintageId;

    public Vintage vintage;
    public CheckoutPrice checkoutPrice;
    public String url;

    public boolean callComplete;
}
