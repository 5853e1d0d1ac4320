/*
 * Supplies the shared write side for the list converters: elements are sorted and joined with
 * commas, so [3, 1, 2] becomes "1,2,3".
 */
package app.db.converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public abstract class JoinedListConverter {
    
    public String convertToDatabaseValue(ArrayList value) {
        String formatted;
        // Null and empty lists both become "", so a null list reads back as an empty one.
        if(value == null || value.isEmpty()) {
            formatted = "";
        } else {
            // The sort happens in place, which reorders the caller's own list.
            Collections.sort(value);
            formatted = TextUtils.join(",", value);
        }
        return formatted;
    }
}
