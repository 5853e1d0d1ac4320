package app.db.converter;

import com.android.soltator.databasemanager.othermodels.MatchStatus;

public class MatchStatusConverter implements w.c.c.h.a<MatchStatus, String> {

    @Override
    public MatchStatus a(String dbValue) {
        // A null column reads as None, matching writes of null; an unknown name still throws.
        return dbValue != null ? MatchStatus.valueOf(dbValue) : MatchStatus.None;
    }

    @Override
    public String a(MatchStatus apiValue) {
        if (apiValue == null) {
            return MatchStatus.None.name();
        }

        return apiValue.name();
    }
}
