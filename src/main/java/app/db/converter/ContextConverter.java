package app.db.converter;

import com.android.soltator.databasemanager.othermodels.Context;
import com.google.gson.Gson;

public class ContextConverter implements w.c.c.h.a<Context, String> {
    @Override
    public Context a(String dbValue) {
        // A null column reads back as null. Gson maps the stored JSON text back to a Context.
        return dbValue != null ? new Gson().fromJson(dbValue, Context.class) : null;
    }

    @Override
    public String a(Context apiValue) {
        return apiValue == null ? null : new Gson().toJson(apiValue);
    }
}
