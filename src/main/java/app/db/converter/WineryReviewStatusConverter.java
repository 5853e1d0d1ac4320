package app.db.converter;

import com.android.soltator.databasemanager.othermodels.WineryReviewStatus;

public class WineryReviewStatusConverter implements w.c.c.h.a<WineryReviewStatus, String> {
    @Override
    public WineryReviewStatus a(String dbValue) {
        // A null column reads as None rather than null, matching the write side; unknown names
        // still make valueOf throw.
        return dbValue != null ? WineryReviewStatus.valueOf(dbValue) : WineryReviewStatus.None;
    }

    @Override
    public String a(WineryReviewStatus apiValue) {
        if (apiValue == null) {
            return WineryReviewStatus.None.name();
        }

        return apiValue.name();
    }
}
