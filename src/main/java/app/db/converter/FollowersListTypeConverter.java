package app.db.converter;

import com.android.soltator.databasemanager.othermodels.FollowersListType;

public class FollowersListTypeConverter implements w.c.c.h.a<FollowersListType, String> {
    @Override
    public FollowersListType a(String dbValue) {
        // Exact constant names only; anything else throws from valueOf, and a null column reads as
        // null.
        return dbValue != null ? FollowersListType.valueOf(dbValue) : null;
    }

    @Override
    public String a(FollowersListType apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
