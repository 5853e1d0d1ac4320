/*
 * Serializes an Address to JSON text with Gson for storage and parses it back into an Address. A
 * new Gson is built on every call, and null passes through unchanged both ways.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.vivino.databasemanager.othermodels.Address;
import com.google.gson.Gson;

public class AddressConverter implements PropertyConverter<Address, String> {

    @Override
    public Address convertToEntityProperty(String dbValue) {
        return dbValue != null ? new Gson().fromJson(dbValue, Address.class) : null;
    }

    @Override
    public String convertToDatabaseValue(Address apiValue) {
        return (apiValue == null) ? null : new Gson().toJson(apiValue);
    }
}
