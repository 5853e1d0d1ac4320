/*
 * Grape-filter options whose JSON form and toString both use the lowercase wire values.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum GrapeFilter {

    /**
     * The SerializedName annotations make Gson read and write the hyphenated values, so they must
     * stay equal to the matching constructor strings.
     */
    @SerializedName("any")
    ANY("any"), @SerializedName("varietal")
    VARIETAL("varietal"), @SerializedName("blend")
    BLEND("blend"), @SerializedName("blend-inclusive")
    BLEND_INCLUSIVE("blend-inclusive"), @SerializedName("blend-possible")
    BLEND_POSSIBLE("blend-possible");

    public final String value;

    private GrapeFilter(String type) {
        this.value = type;
    }

    /**
     * Returns the wire value, so BLEND_INCLUSIVE prints as "blend-inclusive" rather than its
     * constant name.
     */
    @Override
    public String toString() {
        return this.value;
    }
}
