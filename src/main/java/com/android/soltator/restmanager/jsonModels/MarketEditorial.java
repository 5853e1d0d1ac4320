package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.android.models.Image;

import j.g.c.k.k_2;

import java.io.Serializable;
import java.util.List;

/**
 * Editorial content for a market, such as articles and cases; type holds one of the Type strings.
 */
public class MarketEditorial implements Serializable
{
    public static class Type
    {
        public static final String ARTICLE = "article";
        public static final String CASE = "case";
        public static final String BAZOOKA = "bazooka";
        public static final String EXPLORE_BAND = "explore_band";
        public static final String VINTAGES_LIST_BAND = "vintages_list_band";
    }

    /**
     * Section names that a Location's section field can hold.
     */
    public static final String TOP = "top";
    public static final String IN_SUPERCARDS = "in_supercards";
    public static final String ABOVE_SUPERCARDS = "above_supercards";
    public static final String BELOW_SUPERCARDS = "below_supercards";

    public Long id;
    public String type;
    public List<String> states;
    public List<Long> vintages;
    public String  intro;

    public Float min_bottle_price;
    public Float max_case_price;
    public String headline;
    public String subheader;
    public Long wine_style_id;
    public String explore_query;

    public String action_button;
    public String case_background_image;
    public String card_background_image;
    public String card_foreground_image;
    public String preface;
    public String pitch;
    public String content;

    @k_2("conditions")
    public Conditions conditions;

    @k_2("location")
    public Location location;

    public Image image;
    /**
     * Set locally after loading, not read from the server response.
     */
    public List<Vintage> loadedVintages = null;
    public MixedCase loadedMixedCase;

    public static class Location implements Serializable
    {
        @k_2("section") public String section;
        @k_2("index") public int index;
    }

    public static class Conditions implements Serializable
    {
        /**
         * split_test limits the item to a range of test buckets between min and max.
         */
        @k_2("split_test") public SplitTest splitTest;
        @k_2("app_language") public List<String> appLanguage;
        @k_2("states") public List<String> states;
        @k_2("validity")  public Validity validity;
    }

    public static class Validity implements Serializable
    {
        /**
         * Validity bounds are kept as strings, not parsed dates.
         */
        @k_2("valid_from") public String validFrom;
        @k_2("valid_until") public String validUntil;
    }

    public static class SplitTest implements Serializable
    {
        @k_2("key") public String key;
        @k_2("min") public int min;
        @k_2("max") public int max;
    }

}
