/*
 * Gson-mapped distribution of taste-structure values. The five maps each pair a numeric position
 * with an integer count. Gson parses each JSON object key, for example "2.5", into the Float key
 * type.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class DistributionStructure {

    @SerializedName("structure")
    public Structure structure;

    public static class Structure {
        @SerializedName("sweetness")
        public Map<Float, Integer> sweetness;
        @SerializedName("fizziness")
        public Map<Float, Integer> fizziness;
        @SerializedName("intensity")
        public Map<Float, Integer> intensity;
        @SerializedName("acidity")
        public Map<Float, Integer> acidity;
        @SerializedName("tannin")
        public Map<Float, Integer> tannin;
    }
}
