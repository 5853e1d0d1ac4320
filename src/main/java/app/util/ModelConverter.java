package app.util;

import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;

import java.util.ArrayList;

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

    /** A search with every filter list empty and no rating or price bound. */
    public static GarvoDexSearch createDefaultSearch() {
        GarvoDexSearch search = new GarvoDexSearch();
        search.setWine_types(new ArrayList<>());
        search.setWine_style_ids(new ArrayList<>());
        search.setCountry_codes(new ArrayList<>());
        search.setGrape_ids(new ArrayList<>());
        search.setFood_pairing_ids(new ArrayList<>());
        search.setWine_years(new ArrayList<>());
        return search;
    }

    /** Shows a message from the server to the user. */
    public static void showMessage(android.app.Activity activity, String message) {
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_LONG).show();
    }
}
