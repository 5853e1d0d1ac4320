package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

/**
 * Attribute names which wine property a Requirement constrains. The min and max pairs bound a
 * structure value from below and from above.
 */
public enum Attribute {
    @SerializedName("wine_style_ids")
    WINE_STYLE_IDS,
    @SerializedName("wine_type_ids")
    WINE_TYPE_IDS,
    @SerializedName("country_codes")
    COUNTRY_CODES,
    @SerializedName("grape_ids")
    GRAPE_IDS,
    @SerializedName("region_ids")
    REGION_IDS,
    /**
     * The JSON names are matched exactly. An unknown value from the server deserializes to null in
     * Gson rather than failing.
     */
    @SerializedName("review")
    REVIEW,
    @SerializedName("top1_flavour_group")
    TOP1_FLAVOUR_GROUP,
    @SerializedName("structure_acidity_min")
    STRUCTURE_ACIDITY_MIN,
    @SerializedName("structure_acidity_max")
    STRUCTURE_ACIDITY_MAX,
    @SerializedName("structure_fizziness_min")
    STRUCTURE_FIZZINESS_MIN,
    @SerializedName("structure_fizziness_max")
    STRUCTURE_FIZZINESS_MAX,
    @SerializedName("structure_intensity_min")
    STRUCTURE_INTENSITY_MIN,
    @SerializedName("structure_intensity_max")
    STRUCTURE_INTENSITY_MAX,
    @SerializedName("structure_sweetness_min")
    STRUCTURE_SWEETNESS_MIN,
    @SerializedName("structure_sweetness_max")
    STRUCTURE_SWEETNESS_MAX,
    @SerializedName("structure_tannin_min")
    STRUCTURE_TANNIN_MIN,
    @SerializedName("structure_tannin_max")
    STRUCTURE_TANNIN_MAX
}
