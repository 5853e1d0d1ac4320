/*
 * Stores a NotificationActivityType by constant name. A null value is written as "NONE", and a
 * null column reads back as NONE. Any other stored text must exactly match a constant name, or
 * valueOf throws IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.NotificationActivityType;

public class NotificationActivityTypeConverter implements PropertyConverter<NotificationActivityType, String> {
    @Override
    public NotificationActivityType convertToEntityProperty(String dbValue) {
        return dbValue != null ? NotificationActivityType.valueOf(dbValue) : NotificationActivityType.NONE;
    }

    @Override
    public String convertToDatabaseValue(NotificationActivityType apiValue) {
        if (apiValue == null) {
            return NotificationActivityType.NONE.name();
        }

        return apiValue.name();
    }
}
