/*
 * Keeps a RankingItem as Gson JSON in a string column and deserializes it on read. Every call
 * builds its own Gson, and null maps to null both ways.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.RankingItem;
import com.google.gson.Gson;

public class RankingItemConverter implements PropertyConverter<RankingItem, String> {
    @Override
    public RankingItem convertToEntityProperty(String dbValue) {
        return dbValue != null ? new Gson().fromJson(dbValue, RankingItem.class) : null;
    }

    @Override
    public String convertToDatabaseValue(RankingItem apiValue) {
        return apiValue == null ? null : new Gson().toJson(apiValue);
    }
}
