/*
 * Wine types keyed by numeric codes, which are also their JSON strings for Gson, for example "1"
 * for RED. A static map from code to constant backs get, which falls back to UNKNOWN instead of
 * returning null.
 */
package com.android.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum WineType {

    @SerializedName("1")
    RED(1),

    @SerializedName("2")
    WHITE(2),

    @SerializedName("3")
    SPARKLING(3),

    @SerializedName("4")
    ROSE(4),

    @SerializedName("7")
    DESSERT(7),

    @SerializedName("24")
    FORTIFIED(24),

    @SerializedName("25")
    UNKNOWN(25);

    public final int number;

    private WineType(int number) { this.number = number; }

    /**
     * Filled once at class initialization. The codes skip values (1, 2, 3, 4, 7, 24, 25), so
     * ordinal() cannot stand in for number.
     */
    public static final Map<Integer, WineType> lookup = new HashMap<Integer, WineType>();

    static {
        for (WineType w : EnumSet.allOf(WineType.class))
            lookup.put(w.number, w);
    }

    /**
     * get(7) returns DESSERT, and get(5) or get(0) returns UNKNOWN.
     */
    public static WineType get(int number) {
        return lookup.containsKey(number) ? lookup.get(number) : UNKNOWN;
    }

    public int number() {
        return this.number;
    }

}
