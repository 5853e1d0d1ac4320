/*
 * Stores an UploadStatus as its constant name and rebuilds it with valueOf. Null stays null in
 * both directions, and an unknown stored name throws IllegalArgumentException.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.UploadStatus;

public class UploadStatusConverter implements PropertyConverter<UploadStatus, String> {
    @Override
    public UploadStatus convertToEntityProperty(String dbValue) {
        return dbValue != null ? UploadStatus.valueOf(dbValue) : null;
    }

    @Override
    public String convertToDatabaseValue(UploadStatus apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
