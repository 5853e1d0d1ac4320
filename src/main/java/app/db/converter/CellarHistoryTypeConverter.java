/*
 * Stores a CellarHistoryType as its constant name and reads it back with valueOf. Null stays null
 * in both directions, while a stored name that matches no constant throws
 * IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.vivino.databasemanager.othermodels.CellarHistoryType;

public class CellarHistoryTypeConverter implements PropertyConverter<CellarHistoryType, String> {
    @Override
    public CellarHistoryType convertToEntityProperty(String dbValue) {
        return dbValue != null ? CellarHistoryType.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(CellarHistoryType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
