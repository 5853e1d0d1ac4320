/*
 * One wine requirement: the Attribute tested and its values, in string, integer or float lists
 * read from JSON; a list the JSON omits stays null.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Requirement
    implements Serializable
{
    @SerializedName("attribute")
    public Attribute attribute;
    @SerializedName("string_values")
    public List<String> stringValues;
    @SerializedName("integer_values")
    public List<Integer> integerValues;
    @SerializedName("float_values")
    public List<Float> floatValues;
}
