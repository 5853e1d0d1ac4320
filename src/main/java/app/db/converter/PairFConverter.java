/*
 * Stores a PairF as its two floats joined by a comma, so first 1.5 and second 2.0 give "1.5,2.0".
 * Reading splits that text and parses it back.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.soltator.android.models.PairF;

public class PairFConverter implements PropertyConverter<PairF, String> {
    @Override
    public PairF convertToEntityProperty(String dbValue) {
        if(dbValue != null) {
            String[] values = dbValue.split(",");
            // The stored text must hold at least two parseable floats, and any parts after the
            // second are ignored.
            return PairF.create(Float.parseFloat(values[0]),
                    Float.parseFloat(values[1]));
        }
        return null;
    }

    @Override
    public String convertToDatabaseValue(PairF apiValue) {
        if(apiValue == null) {
            return null;
        }
        return apiValue.first + "," + apiValue.second;
    }
}
