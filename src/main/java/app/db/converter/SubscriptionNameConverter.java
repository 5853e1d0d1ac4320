package app.db.converter;

import com.android.soltator.databasemanager.othermodels.SubscriptionName;

public class SubscriptionNameConverter implements w.c.c.h.a<SubscriptionName, String> {

    @Override
    public SubscriptionName a(String dbValue) {
        // A null column reads as FREE, as does a null write; unknown names still throw from
        // valueOf.
        return dbValue != null ? SubscriptionName.valueOf(dbValue) : SubscriptionName.FREE;
    }

    @Override
    public String a(SubscriptionName apiValue) {
        return apiValue == null ? SubscriptionName.FREE.name() : apiValue.name();
    }
}
