package app.db.converter;

import com.android.soltator.databasemanager.vivinomodels.StatisticsStatus;

public class StatisticsStatusConverter implements w.c.c.h.a<StatisticsStatus, String> {
    @Override
    public StatisticsStatus a(String dbValue) {
        // A null column stays null; an unmatched stored name makes valueOf throw
        // IllegalArgumentException.
        return dbValue != null ? StatisticsStatus.valueOf(dbValue) : null;
    }

    @Override
    public String a(StatisticsStatus apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
