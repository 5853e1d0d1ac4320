/*
 * Loads a vintage for BuyingOptionsActivity. A successful response is saved locally, read back
 * through the vintage DAO and passed to onVintageLoaded. A network failure or an unsuccessful
 * response passes null instead.
 */
package app.callbacks;

import com.android.vivino.activities.BuyingOptionsActivity;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VintageCallback implements Callback<VintageBackend> {

    public final BuyingOptionsActivity activity;

    public VintageCallback(BuyingOptionsActivity activity) {
        this.activity = activity;
    }

    @Override public void onFailure(Call<VintageBackend> call, Throwable t) {
        BuyingOptionsActivity.onVintageLoaded(activity, null);
    }

    @Override public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        // An unsuccessful response notifies the activity with null, like onFailure.
        if (!response.isSuccessful()) {
            BuyingOptionsActivity.onVintageLoaded(activity, null);
            return;
        }
        VintageBackend vintageBackend = response.body();
        // Saving must come before the lookup, because the Vintage handed to the activity is loaded
        // through the DAO and not built from the response.
        VintageUtils.saveVintageBackend(vintageBackend);
        Vintage vintage = (Vintage) CommonHelpers.loadById(vintageBackend, WineDatabaseHelper.getVintageDao());
        BuyingOptionsActivity.onVintageLoaded(activity, vintage);
    }
}
