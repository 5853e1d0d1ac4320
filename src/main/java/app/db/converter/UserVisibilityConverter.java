package app.db.converter;

import com.android.soltator.databasemanager.othermodels.UserVisibility;

public class UserVisibilityConverter implements w.c.c.h.a<UserVisibility, String> {

    @Override
    public UserVisibility a(String dbValue) {
        // valueOf throws for a name with no matching constant; a null column stays null.
        return dbValue != null ? UserVisibility.valueOf(dbValue) : null;
    }

    @Override
    public String a(UserVisibility apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
