/*
 * Reads a comma-joined string back into a list of Strings. Writing goes through
 * JoinedListConverter, which sorts first, so the list reads back in sorted order.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public class StringListConverter extends JoinedListConverter implements PropertyConverter<ArrayList<String>, String> {

    @Override
    public ArrayList<String> convertToEntityProperty(String dbValue) {
        ArrayList<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(dbValue)) {

            // Split drops trailing empty parts, so "a,b," reads back as [a, b].
            String[] parts = dbValue.split(",");
            if (parts.length > 0) {
                Collections.addAll(strings, parts);
            }
        }
        return strings;
    }
}
