/*
 * Stores MatchStatus by constant name and substitutes None for null on both read and write, so the
 * column never reads back as null. An unknown stored name still throws IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.MatchStatus;

public class MatchStatusConverter implements PropertyConverter<MatchStatus, String> {

    @Override
    public MatchStatus convertToEntityProperty(String dbValue) {
        return dbValue != null ? MatchStatus.valueOf(dbValue) : MatchStatus.None;
    }

    @Override
    public String convertToDatabaseValue(MatchStatus apiValue) {
        if (apiValue == null) {
            return MatchStatus.None.name();
        }

        return apiValue.name();
    }
}
