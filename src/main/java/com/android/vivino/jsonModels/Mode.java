/*
 * Storage modes, each paired with a fixed integer code.
 */
package com.android.vivino.jsonModels;

public enum Mode {
    TEMPORARY(0),
    PERSISTED(1),
    QUEUED(2),
    LISTED(3);

    public final int intValue;

    private Mode(int intValue) {
        this.intValue = intValue;
    }

    /**
     * Returns the numeric code, so QUEUED prints as "2".
     */
    @Override
    public String toString() {
        return Integer.toString(intValue);
    }
}
