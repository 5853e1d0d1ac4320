package app.util;

import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

import app.db.WineDatabaseHelper;

/**
 * Stores server models of the shop as local rows.
 */
public class ModelConverter {

    /** Stores the merchant with its image. */
    public static void saveMerchant(MerchantBackend merchant) {
        if (merchant.image != null) {
            util.converter.ModelConverter.convertImage(merchant.image);
            merchant.setImage_id(merchant.image.getLocation());
        }
        WineDatabaseHelper.getMerchantDao().insertOrReplace(merchant);
    }
}
