/*
 * Maps RequestStatusType to its constant name and back through valueOf. Null stays null in both
 * directions, and a stored name matching no constant throws IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.RequestStatusType;

public class RequestStatusTypeConverter implements PropertyConverter<RequestStatusType, String> {
    @Override
    public RequestStatusType convertToEntityProperty(String dbValue) {
        return dbValue != null ? RequestStatusType.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(RequestStatusType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
