/*
 * Keeps a UserRanking as Gson JSON text and parses it back when loading. A fresh Gson is built for
 * each call, and null passes through both ways.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.UserRanking;
import com.google.gson.Gson;

public class UserRankingConverter implements PropertyConverter<UserRanking, String> {
    @Override
    public UserRanking convertToEntityProperty(String dbValue) {
        return dbValue != null ? new Gson().fromJson(dbValue, UserRanking.class) : null;
    }

    @Override
    public String convertToDatabaseValue(UserRanking apiValue) {
        return apiValue == null ? null : new Gson().toJson(apiValue);
    }
}
