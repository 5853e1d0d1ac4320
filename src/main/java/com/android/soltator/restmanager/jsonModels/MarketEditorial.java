/*
 * Gson-mapped editorial item for a market. It holds content strings, price limits, vintage ids,
 * display conditions and a placement location. Holders of string constants sit beside it for the
 * type and section values, which are plain Strings, so any comparison is a string comparison.
 * Three extra fields carry an Image, loaded vintages and a mixed case next to the mapped content.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.android.models.Image;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MarketEditorial implements Serializable
{
    /**
     * Holds constants only; type stays a String, so a value outside this set still parses.
     */
    public static class Type
    {
        public static final String ARTICLE = "article";
        public static final String CASE = "case";
        public static final String BAZOOKA = "bazooka";
        public static final String EXPLORE_BAND = "explore_band";
        public static final String VINTAGES_LIST_BAND = "vintages_list_band";
    }

    /**
     * Section values in the same string form as Location.section.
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

    /**
     * Boxed Float, so an absent price stays null rather than 0; max_case_price works the same way.
     */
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

    @SerializedName("conditions")
    public Conditions conditions;

    @SerializedName("location")
    public Location location;

    public Image image;
    /**
     * Starts null, which callers can test to tell an unfilled list from an empty one.
     */
    public List<Vintage> loadedVintages = null;
    public MixedCase loadedMixedCase;

    public static class Location implements Serializable
    {
        @SerializedName("section") public String section;
        @SerializedName("index") public int index;
    }

    public static class Conditions implements Serializable
    {
        @SerializedName("split_test") public SplitTest splitTest;
        @SerializedName("app_language") public List<String> appLanguage;
        @SerializedName("states") public List<String> states;
        @SerializedName("validity")  public Validity validity;
    }

    public static class Validity implements Serializable
    {
        /**
         * Kept as raw strings; nothing here parses them into dates.
         */
        @SerializedName("valid_from") public String validFrom;
        @SerializedName("valid_until") public String validUntil;
    }

    public static class SplitTest implements Serializable
    {
        @SerializedName("key") public String key;
        /**
         * Primitive ints, so missing bounds read as 0.
         */
        @SerializedName("min") public int min;
        @SerializedName("max") public int max;
    }

}
