/*
 * Reads a comma-joined string, as written by JoinedListConverter, back into a list of Integers.
 * The write side is inherited from that base class.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import android.text.TextUtils;

import java.util.ArrayList;

public class IntegerListConverter extends JoinedListConverter implements PropertyConverter<ArrayList<Integer>, String> {

    @Override
    public ArrayList<Integer> convertToEntityProperty(String dbValue) {
        ArrayList<Integer> ints = new ArrayList<>();
        // Null or empty text yields an empty list, never null. A part that is not a decimal
        // integer makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(dbValue)) {

            String[] parts = dbValue.split(",");
            if (parts.length > 0) {
                for (String part : parts) {
                    ints.add(Integer.parseInt(part, 10));
                }
            }
        }
        return ints;
    }

}
