package app.db.converter;

import com.android.soltator.databasemanager.othermodels.UploadStatus;

public class UploadStatusConverter implements w.c.c.h.a<UploadStatus, String> {
    @Override
    public UploadStatus a(String dbValue) {
        // valueOf throws IllegalArgumentException for a stored name that no constant matches; null
        // stays null.
        return dbValue != null ? UploadStatus.valueOf(dbValue) : null;
    }

    @Override
    public String a(UploadStatus apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
