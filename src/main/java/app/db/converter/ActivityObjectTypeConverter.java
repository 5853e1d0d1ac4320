/*
 * Stores an ActivityObjectType as its constant name in a string column and rebuilds it with
 * valueOf. Null maps to null in both directions, and an unknown stored name makes valueOf throw
 * IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.vivino.databasemanager.othermodels.ActivityObjectType;

public class ActivityObjectTypeConverter implements PropertyConverter<ActivityObjectType, String> {
    @Override
    public ActivityObjectType convertToEntityProperty(String dbValue) {
        return dbValue != null ? ActivityObjectType.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(ActivityObjectType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
