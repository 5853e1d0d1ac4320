package app.db.converter;

import com.android.soltator.databasemanager.othermodels.CellarHistoryType;

public class CellarHistoryTypeConverter implements w.c.c.h.a<CellarHistoryType, String> {
    @Override
    public CellarHistoryType a(String dbValue) {
        // A null column stays null; a stored name with no matching constant makes valueOf throw.
        return dbValue != null ? CellarHistoryType.valueOf(dbValue) : null;
    }

    @Override
    public String a(CellarHistoryType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
