/*
 * Pairs one vintage with a price from PriceAvailabilityResponse; being Serializable, a match can
 * be stored in an Intent extra.
 */
package com.android.vivino.restmanager.vivinomodels;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import java.io.Serializable;

/**
 * One match of an explore or search query.
 */
public class MatchBackend implements Serializable {
    public VintageBackend vintage;
    public com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse.Price price;
}
