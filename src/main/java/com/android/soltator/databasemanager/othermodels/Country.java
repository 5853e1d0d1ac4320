/*
 * Fixed per-country constants: each value holds two display figures kept as preformatted strings,
 * three price bands built by ranges, and a list of state codes that is empty for every country
 * except US.
 */
package com.android.soltator.databasemanager.othermodels;

import androidx.core.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The market guide's per-country table: the countries the guide runs in, the figures its
 * "finding the best" step names, the price ranges it offers (local currency) and, for the US, the
 * states the market ships to.
 */
public enum Country {
    US("20,000", "300", ranges(15, 15, 30, 30, 60), Arrays.asList("CA", "NY", "FL", "IL", "TX", "WA")),
    GB("12,000", "80", ranges(10, 10, 20, 20, 40), Collections.<String>emptyList()),
    DK("9,000", "60", ranges(100, 100, 200, 200, 400), Collections.<String>emptyList()),
    DE("15,000", "120", ranges(10, 10, 20, 20, 40), Collections.<String>emptyList());

    /**
     * Kept as text with thousands separators, so it is shown as given and never parsed as a
     * number.
     */
    public final String numberOfWines;
    public final String numberOfMerchants;
    public final List<Pair> priceRange;
    public final List<String> states;

    Country(String numberOfWines, String numberOfMerchants, List<Pair> priceRange, List<String> states) {
        this.numberOfWines = numberOfWines;
        this.numberOfMerchants = numberOfMerchants;
        this.priceRange = priceRange;
        this.states = states;
    }

    /**
     * Builds three bands and the first always starts at 0, so US passes 15, 15, 30, 30, 60 and
     * gets (0,15), (15,30), (30,60); the list comes from Arrays.asList, so it is fixed-size and
     * rejects add and remove.
     */
    private static List<Pair> ranges(int below, int from1, int to1, int from2, int to2) {
        return Arrays.<Pair>asList(new Pair<>(0, below), new Pair<>(from1, to1), new Pair<>(from2, to2));
    }
}
