package app.db.converter;

import com.android.soltator.databasemanager.othermodels.UserRanking;
import com.google.gson.Gson;

public class UserRankingConverter implements w.c.c.h.a<UserRanking, String> {
    @Override
    public UserRanking a(String dbValue) {
        // A null column reads back as null; any other text must be JSON for a UserRanking.
        return dbValue != null ? new Gson().fromJson(dbValue, UserRanking.class) : null;
    }

    @Override
    public String a(UserRanking apiValue) {
        return apiValue == null ? null : new Gson().toJson(apiValue);
    }
}
