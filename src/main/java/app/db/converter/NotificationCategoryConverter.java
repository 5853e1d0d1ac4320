/*
 * Stores a NotificationCategory by constant name and reads it back leniently: the text is
 * upper-cased before matching, and null or unmatched text becomes NONE instead of throwing.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.NotificationCategory;

public class NotificationCategoryConverter implements PropertyConverter<NotificationCategory, String> {
    @Override
    public NotificationCategory convertToEntityProperty(String dbValue) {
        if (dbValue != null) {
            try {
                // Upper-casing lets a stored "abc" match a constant named ABC. Any name that still
                // fails to match falls through to NONE.
                return NotificationCategory.valueOf(dbValue.toUpperCase());
            } catch (IllegalArgumentException e) {
                //ignored; falls back to NONE below.
            }
        }

        return NotificationCategory.NONE;
    }

    @Override
    public String convertToDatabaseValue(NotificationCategory apiValue) {
        // Null is written as "NONE", which reads back as the NONE constant.
        if (apiValue == null) {
            return NotificationCategory.NONE.name();
        }

        return apiValue.name();
    }
}
