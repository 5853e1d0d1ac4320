package app.db.converter;

import com.android.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.google.gson.Gson;

public class ViewTypeConverter implements w.c.c.h.a<ViewToActivity.ViewType, Integer> {

    @Override
    public ViewToActivity.ViewType a(Integer dbValue) {
        // Unboxes dbValue, so a null column throws NullPointerException; the number goes through
        // Gson's enum mapping.
        return new Gson().fromJson(dbValue.toString(), ViewToActivity.ViewType.class);
    }

    @Override
    public Integer a(ViewToActivity.ViewType apiValue) {
        return apiValue.number();
    }
}
