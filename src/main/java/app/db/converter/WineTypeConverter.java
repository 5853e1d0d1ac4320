/*
 * Stores a WineType as the integer from number() and reads it back by giving that integer's text
 * to Gson, which matches it against each constant's serialized name.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.google.gson.Gson;

public class WineTypeConverter implements PropertyConverter<WineType, Integer> {

    @Override
    public WineType convertToEntityProperty(Integer dbValue) {
        WineType wineType = WineType.UNKNOWN;
        // A null column, or an integer that Gson matches to no constant and so returns null for,
        // yields UNKNOWN.
        if (dbValue != null) {
            wineType = new Gson().fromJson(dbValue.toString(), WineType.class);
            if (wineType == null) {
                wineType = WineType.UNKNOWN;
            }
        }
        return wineType;
    }

    @Override
    public Integer convertToDatabaseValue(WineType apiValue) {
        // Null is written as UNKNOWN's number, so it reads back as UNKNOWN.
        return apiValue == null ? WineType.UNKNOWN.number() : apiValue.number();
    }
}
