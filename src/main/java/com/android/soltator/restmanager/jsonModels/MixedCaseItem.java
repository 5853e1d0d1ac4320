/*
 * One item in a mixed case: a vintage and its price, using the Price type nested in the price
 * availability model.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MixedCaseItem implements Serializable
{

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("price")
    public PriceAvailabilityResponse.Price price;

}
