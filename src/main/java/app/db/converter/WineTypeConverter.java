package app.db.converter;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.google.gson.Gson;

public class WineTypeConverter implements w.c.c.h.a<WineType, Integer> {

    @Override
    public WineType a(Integer dbValue) {
        // A null column or a number Gson maps to no constant reads as UNKNOWN, so the result is
        // never null.
        WineType wineType = WineType.UNKNOWN;
        if (dbValue != null) {
            wineType = new Gson().fromJson(dbValue.toString(), WineType.class);
            if (wineType == null) {
                wineType = WineType.UNKNOWN;
            }
        }
        return wineType;
    }

    @Override
    public Integer a(WineType apiValue) {
        // Null is stored as UNKNOWN's number, the same value a read maps back to UNKNOWN.
        return apiValue == null ? WineType.UNKNOWN.number() : apiValue.number();
    }
}
