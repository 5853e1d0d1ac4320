/*
 * Stores a ViewToActivity.ViewType as the integer from number(). Reading gives that integer's text
 * to Gson, which picks the constant whose serialized name matches it.
 */
package app.db.converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import com.android.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.google.gson.Gson;

public class ViewTypeConverter implements PropertyConverter<ViewToActivity.ViewType, Integer> {

    @Override
    public ViewToActivity.ViewType convertToEntityProperty(Integer dbValue) {
        // The column value must not be null, because toString is called on it directly.
        return new Gson().fromJson(dbValue.toString(), ViewToActivity.ViewType.class);
    }

    @Override
    public Integer convertToDatabaseValue(ViewToActivity.ViewType apiValue) {
        return apiValue.number();
    }
}
