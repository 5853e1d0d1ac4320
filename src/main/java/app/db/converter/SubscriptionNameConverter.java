/*
 * Stores a SubscriptionName by constant name and uses FREE for null on both read and write, so a
 * missing value always loads as FREE. An unknown stored name still throws
 * IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;

public class SubscriptionNameConverter implements PropertyConverter<SubscriptionName, String> {

    @Override
    public SubscriptionName convertToEntityProperty(String dbValue) {
        return dbValue != null ? SubscriptionName.valueOf(dbValue) : SubscriptionName.FREE;
    }

    @Override
    public String convertToDatabaseValue(SubscriptionName apiValue) {
        return apiValue == null ? SubscriptionName.FREE.name() : apiValue.name();
    }
}
