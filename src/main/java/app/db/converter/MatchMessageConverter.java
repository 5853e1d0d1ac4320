/*
 * Stores a MatchMessage as Gson JSON text and parses it back on load. A fresh Gson is built per
 * call, and null passes through in both directions.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.MatchMessage;
import com.google.gson.Gson;

public class MatchMessageConverter implements PropertyConverter<MatchMessage, String> {
    @Override
    public MatchMessage convertToEntityProperty(String dbValue) {
        return dbValue != null ? new Gson().fromJson(dbValue, MatchMessage.class) : null;
    }

    @Override
    public String convertToDatabaseValue(MatchMessage apiValue) {
        return apiValue == null ? null : new Gson().toJson(apiValue);
    }
}
