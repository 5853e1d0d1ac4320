package com.android.vivino.jsonModels;

/**
 * toString returns the display string, not name(), so code that uses valueOf(toString()) would
 * fail.
 */
public enum Membership {

    /** When membership is missing or not known */
    UNKNOWN("Unknown"),
    /** Free membership user */
    FREE("Free"),
    /** Pro membership user */
    PRO("Pro"),
    /** Premium membership user */
    PREMIUM("Premium");

    public String string;

    private Membership(String string) {
        this.string = string;
    }

    @Override
    public String toString() {
        return string;
    }
}
