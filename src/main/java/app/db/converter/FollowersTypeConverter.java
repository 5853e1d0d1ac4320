/*
 * Writes a FollowersType as its constant name and reads it back with valueOf. Null stays null, and
 * a name matching no constant throws IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.vivino.databasemanager.othermodels.FollowersType;

public class FollowersTypeConverter implements PropertyConverter<FollowersType, String> {
    @Override
    public FollowersType convertToEntityProperty(String dbValue) {
        return dbValue != null ? FollowersType.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(FollowersType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
