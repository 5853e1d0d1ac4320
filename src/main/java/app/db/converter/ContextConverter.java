/*
 * Keeps a Context object in a string column as Gson JSON and parses it back on read. Each call
 * creates its own Gson instance, and null maps to null both ways.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.vivino.databasemanager.othermodels.Context;
import com.google.gson.Gson;

public class ContextConverter implements PropertyConverter<Context, String> {
    @Override
    public Context convertToEntityProperty(String dbValue) {
        return dbValue != null ? new Gson().fromJson(dbValue, Context.class) : null;
    }

    @Override
    public String convertToDatabaseValue(Context apiValue) {
        return apiValue == null ? null : new Gson().toJson(apiValue);
    }
}
