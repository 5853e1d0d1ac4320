/*
 * Serializes a RatingsDistribution to JSON with Gson for storage and parses the JSON back into an
 * object on load. A new Gson is created per call, and null passes through unchanged.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.othermodels.RatingsDistribution;
import com.google.gson.Gson;

public class RatingsDistributionConverter implements PropertyConverter<RatingsDistribution, String> {
    @Override
    public RatingsDistribution convertToEntityProperty(String dbValue) {
        return dbValue != null ? new Gson().fromJson(dbValue, RatingsDistribution.class) : null;
    }

    @Override
    public String convertToDatabaseValue(RatingsDistribution apiValue) {
        return apiValue == null ? null : new Gson().toJson(apiValue);
    }
}
