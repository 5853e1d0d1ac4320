package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

/**
 * Names the wine attribute a Requirement tests, mapped by Gson from JSON keys such as
 * wine_style_ids or structure_acidity_max.
 */
public enum Attribute {
    /**
     * Constant names differ from their JSON keys, so only these annotations tie them together;
     * renaming a constant leaves the mapping unchanged, and Gson reads a key not listed here as
     * null.
     */
    @SerializedName("wine_style_ids")
    STYLE,
    @SerializedName("wine_type_ids")
    TYPE,
    @SerializedName("country_codes")
    COUNTRY,
    @SerializedName("grape_ids")
    GRAPES,
    @SerializedName("region_ids")
    REGION,
    /**
     * Note the key is review, not a name derived from HAS_NOTE.
     */
    @SerializedName("review")
    HAS_NOTE,
    /**
     * The key is the singular top1_flavour_group with British spelling, unlike the constant name.
     */
    @SerializedName("top1_flavour_group")
    FLAVOR_GROUPS,
    /**
     * Acidity, fizziness, intensity, sweetness and tannin each come as a _min and a _max constant,
     * one per bound.
     */
    @SerializedName("structure_acidity_min")
    ACIDITY_MIN,
    @SerializedName("structure_acidity_max")
    ACIDITY_MAX,
    @SerializedName("structure_fizziness_min")
    FIZZINESS_MIN,
    @SerializedName("structure_fizziness_max")
    FIZZINESS_MAX,
    @SerializedName("structure_intensity_min")
    INTENSITY_MIN,
    @SerializedName("structure_intensity_max")
    INTENSITY_MAX,
    @SerializedName("structure_sweetness_min")
    SWEETNESS_MIN,
    @SerializedName("structure_sweetness_max")
    SWEETNESS_MAX,
    @SerializedName("structure_tannin_min")
    TANNIN_MIN,
    @SerializedName("structure_tannin_max")
    TANNIN_MAX
}
