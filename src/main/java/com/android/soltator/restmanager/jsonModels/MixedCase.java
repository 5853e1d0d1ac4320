/*
 * One mixed case from a merchant, holding its contents with quantities, average rating, total
 * price and whether it qualifies for free shipping. Each field is mapped from a snake_case JSON
 * key.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MixedCase implements Serializable
{

    @SerializedName("average_rating")
    public float averageRating;

    @SerializedName("contents")
    public List<MixedContent> contents;

    @SerializedName("merchant_id")
    public long merchantId;

    @SerializedName("total_price")
    public float totalPrice;

    @SerializedName("qualify_free_shipping")
    public boolean qualifyFreeShipping;
}
