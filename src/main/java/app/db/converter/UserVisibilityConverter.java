/*
 * Maps UserVisibility to its constant name for a string column and back through valueOf. Null
 * stays null, and an unmatched stored name throws IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.UserVisibility;

public class UserVisibilityConverter implements PropertyConverter<UserVisibility, String> {

    @Override
    public UserVisibility convertToEntityProperty(String dbValue) {
        return dbValue != null ? UserVisibility.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(UserVisibility apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
