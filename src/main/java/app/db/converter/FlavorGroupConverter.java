/*
 * Stores a FlavorGroup by constant name and restores it with valueOf. Null is kept as null, and an
 * unknown stored name raises IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.vivino.databasemanager.othermodels.FlavorGroup;

public class FlavorGroupConverter implements PropertyConverter<FlavorGroup, String> {
    @Override
    public FlavorGroup convertToEntityProperty(String dbValue) {
        return dbValue != null ? FlavorGroup.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(FlavorGroup apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
