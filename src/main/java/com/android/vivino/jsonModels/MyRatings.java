/*
 * Serializable holder for a user's rating counts, kept in a Rates object.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.jsonModels.Rates;

import java.io.Serializable;

public class MyRatings implements Serializable {

    public static final long serialVersionUID = -6536790742062318404L;

    /**
     * Initialized so that the constructors and getRates start with a non-null Rates.
     */
    public Rates              rates            = new Rates();

    public MyRatings() {
    }

    /**
     * Recreates Rates if the field was set to null, so callers always get an object.
     */
    public Rates getRates() {
        if (rates == null) {
            rates = new Rates();
        }
        return rates;
    }

    /**
     * The counts are taken from five stars down to one. Calling this() first leaves rates non-null
     * before the setters run.
     */
    public MyRatings(int ratingsFive, int ratingsFour, int ratingsThree, int ratingsTwo,
            int ratingsOne) {
        this();
        rates.setRatingsFive(ratingsFive);
        rates.setRatingsFour(ratingsFour);
        rates.setRatingsThree(ratingsThree);
        rates.setRatingsTwo(ratingsTwo);
        rates.setRatingsOne(ratingsOne);
    }

}
