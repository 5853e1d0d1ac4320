/*
 * One vintage's entry in a price availability reply: its price, its median and a minimal vintage.
 */
package com.android.soltator.restmanager.jsonModels;

import java.io.Serializable;

public class PriceAvailabilityBackend implements Serializable
{

    public PriceAvailabilityResponse.Price price;

    public PriceAvailabilityResponse.Median median;

    public MyVintage vintage;

    /**
     * Holds only the vintage id and its year, and the year is kept as a String.
     */
    public static class MyVintage implements Serializable
    {

        public long id;

        public String year;

    }
}
