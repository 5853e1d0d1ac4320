package app.db.converter;

import com.android.soltator.databasemanager.othermodels.ActivityVerb;

public class ActivityVerbConverter implements w.c.c.h.a<ActivityVerb, String> {
    @Override
    public ActivityVerb a(String dbValue) {
        // Constant names are case-sensitive, so an unknown stored name makes valueOf throw; null
        // stays null.
        return dbValue != null ? ActivityVerb.valueOf(dbValue) : null;
    }

    @Override
    public String a(ActivityVerb apiValue) {
        if (apiValue == null) {
            return null;
        }

        return apiValue.name();
    }
}
