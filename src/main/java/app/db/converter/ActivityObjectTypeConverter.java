package app.db.converter;

import com.android.soltator.databasemanager.othermodels.ActivityObjectType;

public class ActivityObjectTypeConverter implements w.c.c.h.a<ActivityObjectType, String> {
    @Override
    public ActivityObjectType a(String dbValue) {
        // Stored names must match constants exactly, or valueOf throws IllegalArgumentException;
        // null stays null.
        return dbValue != null ? ActivityObjectType.valueOf(dbValue) : null;
    }

    @Override
    public String a(ActivityObjectType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
