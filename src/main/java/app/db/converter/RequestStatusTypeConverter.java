package app.db.converter;

import com.android.soltator.databasemanager.othermodels.RequestStatusType;

public class RequestStatusTypeConverter implements w.c.c.h.a<RequestStatusType, String> {
    @Override
    public RequestStatusType a(String dbValue) {
        // A null column stays null; a stored name that is not an exact constant name makes valueOf
        // throw.
        return dbValue != null ? RequestStatusType.valueOf(dbValue) : null;
    }

    @Override
    public String a(RequestStatusType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
