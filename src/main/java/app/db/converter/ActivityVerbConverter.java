/*
 * Maps ActivityVerb to and from a string column by constant name, so renaming a constant stops
 * older rows from loading. Null stays null, and an unmatched name throws IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.vivino.databasemanager.othermodels.ActivityVerb;

public class ActivityVerbConverter implements PropertyConverter<ActivityVerb, String> {
    @Override
    public ActivityVerb convertToEntityProperty(String dbValue) {
        return dbValue != null ? ActivityVerb.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(ActivityVerb apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
