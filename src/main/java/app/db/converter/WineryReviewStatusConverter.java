/*
 * Stores a WineryReviewStatus by constant name. Null is written as "None", and a null column reads
 * back as None, so the field never loads as null. An unknown stored name still throws
 * IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.WineryReviewStatus;

public class WineryReviewStatusConverter implements PropertyConverter<WineryReviewStatus, String> {
    @Override
    public WineryReviewStatus convertToEntityProperty(String dbValue) {
        return dbValue != null ? WineryReviewStatus.valueOf(dbValue) : WineryReviewStatus.None;
    }

    @Override
    public String convertToDatabaseValue(WineryReviewStatus apiValue) {
        if (apiValue == null) {
            return WineryReviewStatus.None.name();
        }

        return apiValue.name();
    }
}
