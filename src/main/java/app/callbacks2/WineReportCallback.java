/*
 * Callback that receives either a selected Country record or a country name string.
 */
package app.callbacks2;

import com.android.soltator.databasemanager.vivinomodels.Country;

public interface WineReportCallback {
    void onCountrySelected(Country negative);

    void onCountryName(String optString);
}
