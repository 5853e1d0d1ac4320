/*
 * Describes a taste profile as a list of flavors plus a nested Structure of numeric scores.
 * Structure is Serializable like the outer class, so it can travel with it.
 */
package com.android.soltator.jsonModels;

import com.android.vivino.jsonModels.Flavor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TasteCharacteristics implements Serializable {
    @SerializedName("flavor")
    public List<Flavor> flavor;
    public Structure structure;

    public static class Structure implements Serializable {

        /**
         * Boxed Float, so a score the server leaves out stays null and is not mistaken for 0.
         */
        public Float acidity;
        public Float fizziness;
        public Float intensity;
        public Float sweetness;
        public Float tannin;
        public Integer calculated_structure_count;
    }
}
