/*
 * Runs the first step of a two-step vintage lookup off the main thread: it resolves an id and name
 * to a server vintage, caches it, and returns the server's id. On the main thread, onPostExecute
 * either starts the detail fetch with that id or prompts about the connection.
 */
package app.market.vintage.ui;

import android.os.AsyncTask;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.android.marketsection.activities.FetchVintageInfoActivity;

import app.api.ApiClient;
import app.account.helpers.VintageUtils;

import java.io.IOException;

import retrofit2.Response;

public class FetchVintageInfoTask extends AsyncTask<Void, Void, Long> {

  public final FetchVintageInfoActivity activity;
  public final long vintageId;
  public final String vintageName;

  public FetchVintageInfoTask(FetchVintageInfoActivity activity, long vintageId, String vintageName) {
    this.activity = activity;
    this.vintageId = vintageId;
    this.vintageName = vintageName;
  }

  @Override
  public Long doInBackground(Void... params) {
    try {
      final Response<VintageBackend> backend =
          ApiClient.getInstance()
              .getGoRestInterface()
              .getVintage(vintageId, vintageName)
              .execute();
      // Only a successful response with a body counts; an error status, an empty body or an
      // IOException all fall through to a null result.
      if (
          backend.isSuccessful()
              && backend.body() != null) {
        VintageUtils.saveVintageBackend(backend.body());
        return backend.body().getId();
      }
    } catch (IOException e) {
      // Do nothing..
    }
    return null;
  }

  @Override
  public void onPostExecute(Long vintageId) {
    if (!activity.isFinishing()) {
      if (vintageId == null) {
        FetchVintageInfoActivity.promptNoInternet(activity);
      } else {
        // The parameter shadows the vintageId field, so the detail fetch gets the id from the
        // response, not the one this task was created with.
        FetchVintageInfoActivity.fetchVintageDetails(activity, vintageId);
      }
    }
  }
}
