package app.db.converter;

import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;

public class PriceAvailabilityTypeConverter implements w.c.c.h.a<PriceAvailabilityType, String> {
    @Override
    public PriceAvailabilityType a(String dbValue) {
        // valueOf throws for an unknown stored name; a null column stays null, and a null write
        // stores null.
        return dbValue != null ? PriceAvailabilityType.valueOf(dbValue) : null;
    }

    @Override
    public String a(PriceAvailabilityType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
