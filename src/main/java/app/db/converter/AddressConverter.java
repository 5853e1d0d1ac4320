package app.db.converter;

import com.android.soltator.databasemanager.othermodels.Address;
import com.google.gson.Gson;

public class AddressConverter implements w.c.c.h.a<Address, String> {

    @Override
    public Address a(String dbValue) {
        // A null column maps to a null Address; other text is parsed as Address JSON.
        return dbValue != null ? new Gson().fromJson(dbValue, Address.class) : null;
    }

    @Override
    public String a(Address apiValue) {
        return (apiValue == null) ? null : new Gson().toJson(apiValue);
    }
}
