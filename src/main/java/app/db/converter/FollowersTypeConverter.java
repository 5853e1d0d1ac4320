package app.db.converter;

import com.android.soltator.databasemanager.othermodels.FollowersType;

public class FollowersTypeConverter implements w.c.c.h.a<FollowersType, String> {
    @Override
    public FollowersType a(String dbValue) {
        // A null column reads as null; an unmatched name throws IllegalArgumentException from
        // valueOf.
        return dbValue != null ? FollowersType.valueOf(dbValue) : null;
    }

    @Override
    public String a(FollowersType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
