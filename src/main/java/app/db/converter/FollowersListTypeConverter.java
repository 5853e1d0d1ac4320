/*
 * Maps FollowersListType to its constant name for a string column and back through valueOf. Null
 * maps to null both ways, and an unmatched name throws IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.vivino.databasemanager.othermodels.FollowersListType;

public class FollowersListTypeConverter implements PropertyConverter<FollowersListType, String> {
    @Override
    public FollowersListType convertToEntityProperty(String dbValue) {
        return dbValue != null ? FollowersListType.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(FollowersListType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
