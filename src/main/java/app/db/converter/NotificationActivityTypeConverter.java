package app.db.converter;

import com.android.soltator.databasemanager.othermodels.NotificationActivityType;

public class NotificationActivityTypeConverter implements w.c.c.h.a<NotificationActivityType, String> {
    @Override
    public NotificationActivityType a(String dbValue) {
        // Null reads as NONE, the same value a null write stores; an unmatched name still throws
        // IllegalArgumentException.
        return dbValue != null ? NotificationActivityType.valueOf(dbValue) : NotificationActivityType.NONE;
    }

    @Override
    public String a(NotificationActivityType apiValue) {
        if (apiValue == null) {
            return NotificationActivityType.NONE.name();
        }

        return apiValue.name();
    }
}
