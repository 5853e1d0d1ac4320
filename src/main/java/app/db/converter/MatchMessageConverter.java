package app.db.converter;

import com.android.soltator.databasemanager.othermodels.MatchMessage;
import com.google.gson.Gson;

public class MatchMessageConverter implements w.c.c.h.a<MatchMessage, String> {
    @Override
    public MatchMessage a(String dbValue) {
        // A null column reads as null; other text is parsed as JSON for a MatchMessage.
        return dbValue != null ? new Gson().fromJson(dbValue, MatchMessage.class) : null;
    }

    @Override
    public String a(MatchMessage apiValue) {
        return apiValue == null ? null : new Gson().toJson(apiValue);
    }
}
