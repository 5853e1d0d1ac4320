package app.db.converter;

import com.android.soltator.databasemanager.othermodels.FlavorGroup;

public class FlavorGroupConverter implements w.c.c.h.a<FlavorGroup, String> {
    @Override
    public FlavorGroup a(String dbValue) {
        // Stored names must match constants exactly or valueOf throws; a null column reads as
        // null.
        return dbValue != null ? FlavorGroup.valueOf(dbValue) : null;
    }

    @Override
    public String a(FlavorGroup apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
