package app.db.converter;

import com.android.soltator.databasemanager.othermodels.RankingItem;
import com.google.gson.Gson;

public class RankingItemConverter implements w.c.c.h.a<RankingItem, String> {
    @Override
    public RankingItem a(String dbValue) {
        // A null column reads as null; other text is parsed as RankingItem JSON.
        return dbValue != null ? new Gson().fromJson(dbValue, RankingItem.class) : null;
    }

    @Override
    public String a(RankingItem apiValue) {
        return apiValue == null ? null : new Gson().toJson(apiValue);
    }
}
