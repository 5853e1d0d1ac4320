/*
 * Reads a comma-joined string back into a list of Longs. Writing comes from JoinedListConverter,
 * which sorts the values before joining them.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import android.text.TextUtils;

import java.util.ArrayList;

public class LongListConverter extends JoinedListConverter implements PropertyConverter<ArrayList<Long>, String> {

    @Override
    public ArrayList<Long> convertToEntityProperty(String dbValue) {
        ArrayList<Long> longs = new ArrayList<>();
        if (!TextUtils.isEmpty(dbValue)) {

            // Split drops trailing empty strings, so "," gives a zero-length array and hence an
            // empty list. A non-numeric part throws NumberFormatException.
            String[] parts = dbValue.split(",");
            if (parts.length > 0) {
                for (String part : parts) {
                    longs.add(Long.parseLong(part, 10));
                }
            }
        }
        return longs;
    }
}
