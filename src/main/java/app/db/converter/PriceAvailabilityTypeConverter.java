/*
 * Stores a PriceAvailabilityType as its constant name and reads it back with valueOf. Null stays
 * null in both directions, and an unknown stored name throws IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;

public class PriceAvailabilityTypeConverter implements PropertyConverter<PriceAvailabilityType, String> {
    @Override
    public PriceAvailabilityType convertToEntityProperty(String dbValue) {
        return dbValue != null ? PriceAvailabilityType.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(PriceAvailabilityType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
