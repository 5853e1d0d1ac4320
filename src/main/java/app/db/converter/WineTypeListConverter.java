/*
 * Stores a list of WineType values as a sorted, comma-joined string of their number() integers and
 * reads such a string back into constants. Writing maps each element to number() in a new list and
 * hands that list to JoinedListConverter, which sorts and joins it. Reading splits on commas and
 * resolves each part by number through Gson or, failing that, by constant name.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import android.text.TextUtils;
import android.util.Log;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.google.gson.Gson;

import java.util.ArrayList;

public class WineTypeListConverter extends JoinedListConverter implements PropertyConverter<ArrayList<WineType>, String> {
    @Override
    public ArrayList<WineType> convertToEntityProperty(String dbValue) {
        ArrayList<WineType> wineTypes = new ArrayList<>();
        if (!TextUtils.isEmpty(dbValue)) {

            String[] parts = dbValue.split(",");
            if (parts.length > 0) {
                for (String part : parts) {
                    WineType wineType;
                    try {
                        // A numeric part is matched by Gson against serialized names, and a number
                        // that matches none becomes UNKNOWN rather than being dropped.
                        Integer wineTypeVal = Integer.parseInt(part, 10);
                        if (wineTypeVal != null) {
                            wineType = new Gson().fromJson(wineTypeVal.toString(), WineType.class);
                            if (wineType == null) {
                                wineType = WineType.UNKNOWN;
                            }
                        } else {
                            wineType = WineType.UNKNOWN;
                        }
                        wineTypes.add(wineType);
                    } catch (NumberFormatException e) {
                        Log.w("h", "NumberFormatException: " + e);
                        // Not a number: try it as an enum constant name
                        try {
                            // A non-numeric part is tried as a constant name. If that also fails,
                            // the part is logged and skipped, so the list can come out shorter
                            // than the number of parts.
                            wineType = WineType.valueOf(part);
                            wineTypes.add(wineType);
                        } catch (Exception exception) {
                            Log.w("h", "Exception: " + exception);
                        }
                    }
                }
            }
        }
        return wineTypes;
    }

    @Override
    public String convertToDatabaseValue(ArrayList value) {
        // Null or empty input leaves this list null, which the base class turns into "". Otherwise
        // the sort runs on this new list, so numbers 3 and 1 give "1,3" and the caller's list
        // keeps its order.
        ArrayList<Integer> wineTypesHashCodes = null;
        if (value != null && !value.isEmpty()) {
            wineTypesHashCodes = new ArrayList<>();
            for (WineType wineType : (ArrayList<WineType>) value) {
                wineTypesHashCodes.add(wineType.number());
            }
        }
        return super.convertToDatabaseValue(wineTypesHashCodes);
    }
}
