/*
 * Keeps the market settings for the current country. It reads them from the local database, falls
 * back to built-in country lists for deals and VC, and refreshes them from the API.
 * refreshMarketSettings cancels any earlier pending request before it sends a new one. A
 * successful response replaces the stored entry, and every registered listener is told when has_vc
 * or has_deals differs from the settings in effect before.
 */
package app.orders;

import android.text.TextUtils;

import com.android.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

public class MarketSettingsManager {
    /**
     * Listeners in this shared static list are called from the network callback after a change.
     */
    public static final List<MarketSettingsListener> listeners = new ArrayList<>();
    // Returns the stored MarketSettings for the current country, or defaults for that country.
    public static MarketSettings getMarketSettings2() {
        // When the code is empty, the database lookup is skipped and defaults are built with that
        // code.
        String countryCode = ApiClient.getCountry();

        // Use the stored entry for the country code if there is one.
        if (!TextUtils.isEmpty(countryCode)) {
            // Stored entries are keyed by country code.
            MarketSettings settings = WineDatabaseHelper.daoSession.getMarketSettingsDao().load(countryCode);
            if (settings != null) return settings;
        }

        // Default for each country
        MarketSettings defaultMarketSettings = new MarketSettings();
        defaultMarketSettings.setCountry_code(countryCode);
        // Defaults come from the static lists; for example "br" gets has_vc true and has_deals
        // false.
        defaultMarketSettings.setHas_deals(dealsCountryCodes.contains(countryCode));
        defaultMarketSettings.setHas_vc(vcCountryCodes.contains(countryCode));

        return defaultMarketSettings;
    }

    /**
     * Holds the last request sent so the next refresh can cancel it; it is not cleared when the
     * request completes.
     */
    public static retrofit2.Call<MarketSettings> pendingRequest;

    public static void refreshMarketSettings() {
        try {
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }

            final String code = ApiClient.getCountry();

            // No request is made without a country, though the earlier one has already been
            // cancelled.
            if (!TextUtils.isEmpty(code)) {
                retrofit2.Call<MarketSettings> request = ApiClient.getInstance().getGoRestInterface().getMarketSettings(code);
                pendingRequest = request;
                request.enqueue(new retrofit2.Callback<MarketSettings>() {
                    @Override
                    public void onResponse(retrofit2.Call<MarketSettings> call, Response<MarketSettings> response) {
                        if (response.isSuccessful()) {
                            // Read before insertOrReplace, so the comparison is against the
                            // previous settings, stored or default.
                            MarketSettings currentSettings = MarketSettingsManager.getMarketSettings2();
                            MarketSettings newSettings = response.body();

                            // update the entity
                            WineDatabaseHelper.daoSession.getMarketSettingsDao().insertOrReplace(newSettings);

                            // Notify listeners that something has changed
                            if (currentSettings.getHas_vc() != newSettings.getHas_vc() || currentSettings.getHas_deals() != newSettings.getHas_deals()) {
                                // Listeners are called only when has_vc or has_deals changed, for
                                // example when a stored entry turns deals off where the defaults
                                // had them on.
                                for (MarketSettingsListener list : listeners) {
                                    list.onChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<MarketSettings> call, Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
            String s = "Exception: " + e;
            // Any exception thrown while building or sending the request is reported instead of
            // reaching the caller.
            CoreApplication.instance.reportException(e);
        }
    }

    public static boolean hasDealsWithoutVc() {
        // True only when deals are on and VC is off, for example for a stored entry with has_deals
        // true and has_vc false.
        return !getMarketSettings2().getHas_vc() && getMarketSettings2().getHas_deals();
    }

    public static final List<String> dealsCountryCodes;

    static {
        // Every code here is also in vcCountryCodes, so the defaults alone never give deals
        // without VC.
        String[] list = {"us", "dk", "gb", "de", "nl", "ch", "fr", "es", "it", "ie", "hk", "we", "mc", "sg", "au"};
        dealsCountryCodes = Arrays.asList(list);
    }

    public static final List<String> vcCountryCodes;

    static {
        // The same codes as the deals list, plus "br" and "se".
        String[] list = {"us", "dk", "gb", "de", "nl", "ch", "fr", "es", "it", "ie", "hk", "we", "mc", "sg", "au", "br", "se"};
        vcCountryCodes = Arrays.asList(list);
    }

    /**
     * Called when VC or deals availability changes after a refresh.
     */
    public interface MarketSettingsListener {
        void onChanged();
    }
}
