/*
 * Loads one vintage's details off the main thread and hands the result to
 * FetchVintageInfoActivity. doInBackground picks one of two REST calls, caches a successful body
 * through VintageUtils and returns it. onPostExecute then runs on the main thread and either shows
 * the vintage or prompts about the connection. An IOException, an error status or an empty body
 * all end as a null result.
 */
package app.market.vintage.ui;

import android.os.AsyncTask;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.retrofit.TopListInclude;
import com.soltator.android.marketsection.activities.FetchVintageInfoActivity;

import app.api.ApiClient;
import app.account.helpers.VintageUtils;

import java.io.IOException;

import retrofit2.Response;

public class FetchVintageDetailsTask extends AsyncTask<Void, Void, Vintage> {

  public final FetchVintageInfoActivity activity;
  public final String wineryId;
  public final String vintageId;

  public FetchVintageDetailsTask(FetchVintageInfoActivity activity, String wineryId, String vintageId) {
    this.activity = activity;
    this.wineryId = wineryId;
    this.vintageId = vintageId;
  }

  @Override
  public Vintage doInBackground(Void... params) {
    VintageBackend vintage = null;
    try {
      final Response<VintageBackend> response;
      // Without a winery id the general details endpoint is used, with the saved state preference
      // passed last (null when it was never set); with one, the winery-scoped endpoint is used
      // instead.
      if (wineryId == null) {
        response =
            ApiClient.getInstance().getGoRestInterface()
                .getVintageDetails(
                    vintageId,
                    false,
                    TopListInclude.none,
                    false,
                    null,
                    null,
                    ApiClient.getInstance().getPreferences().getString("pref_key_state", null)
                ).execute();
      } else {
        response = ApiClient.getInstance().getGoRestInterface().getWineryVintage(
            wineryId,
            vintageId).execute();
      }
      // The vintage is cached before being returned, so showVintageDetails can look it up by id
      // afterwards.
      if (response.isSuccessful()
          && response.body() != null) {
        vintage = response.body();
        // Save the vintage in the background.
        VintageUtils.saveVintageBackend(vintage);
      }
    } catch (IOException e) {
      // Do nothing..
    }
    return vintage;
  }

  @Override
  public void onPostExecute(Vintage vintage) {
    // All UI work is skipped if the activity is already finishing, because the result can arrive
    // after the user has left the screen.
    if (!activity.isFinishing()) {
      if (vintage == null) {
        FetchVintageInfoActivity.promptNoInternet(activity);
      } else {
        activity.showVintageDetails(vintage.getId());
      }
    }
  }
}
