/*
 * Merchant helpers: saveMerchants stores each merchant one at a time through
 * app.util.ModelConverter, and getStateName looks up a state name using CoreApplication.instance
 * as the context.
 */
package helpers.model;

import com.android.vivino.databasemanager.othermodels.Address;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.soltator.android.CoreApplication;

import java.util.List;

/**
 * Merchant list helpers: stores merchant pages and names US states.
 */
public class ModelConverter {

    /**
     * An empty list stores nothing.
     */
    public static void saveMerchants(List<MerchantBackend> merchants) {
        for (MerchantBackend merchant : merchants) {
            app.util.ModelConverter.saveMerchant(merchant);
        }
    }

    public static String getStateName(String stateCode) {
        return Address.getStateName(stateCode, CoreApplication.instance);
    }
}
