/*
 * Structure dimensions, each tied to a JSON key and two string resources naming opposite ends of
 * its scale, for example light and bold for INTENSITY.
 */
package com.android.soltator.databasemanager.othermodels;

import com.android.soltator.database.R;

public enum StructureDimension {

    INTENSITY("intensity", R.string.light, R.string.bold),
    TANNIN("tannin", R.string.smooth, R.string.tannic),
    SWEETNESS("sweetness", R.string.dry, R.string.sweet),
    ACIDITY("acidity", R.string.soft, R.string.acidic),
    FIZZINESS("fizziness", R.string.gentle, R.string.fizzy);

    /**
     * Lowercase key for this dimension's value in JSON. getJsonKey returns it unchanged.
     */
    public final String jsonKey;
    /**
     * First label, such as smooth for TANNIN. stringResourceId2 holds the opposite label, tannic.
     */
    public final int stringResourceId1;
    public final int stringResourceId2;

    private StructureDimension(String jsonKey, int stringResourceId1, int stringResourceId2) {
        this.jsonKey = jsonKey;
        this.stringResourceId1 = stringResourceId1;
        this.stringResourceId2 = stringResourceId2;
    }

    public String getJsonKey() {
        return jsonKey;
    }

    public int getStringResourceId1() {
        return stringResourceId1;
    }

    public int getStringResourceId2() {
        return stringResourceId2;
    }

}
