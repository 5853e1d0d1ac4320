/*
 * Stores a StatisticsStatus as its constant name in a string column and restores it with valueOf.
 * Null maps to null both ways, and an unmatched name throws IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.vivinomodels.StatisticsStatus;

public class StatisticsStatusConverter implements PropertyConverter<StatisticsStatus, String> {
    @Override
    public StatisticsStatus convertToEntityProperty(String dbValue) {
        return dbValue != null ? StatisticsStatus.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(StatisticsStatus apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
