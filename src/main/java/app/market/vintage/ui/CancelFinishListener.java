/*
 * Turns cancelling a dialog into a back press on the owning FetchVintageInfoActivity, so
 * cancelling leaves the screen the way the back key does.
 */
package app.market.vintage.ui;

import android.content.DialogInterface;

import com.soltator.android.marketsection.activities.FetchVintageInfoActivity;

public class CancelFinishListener implements DialogInterface.OnCancelListener {

  public final FetchVintageInfoActivity activity;

  public CancelFinishListener(FetchVintageInfoActivity fetchVintageInfoActivity) {
    this.activity = fetchVintageInfoActivity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    activity.onBackPressed();
  }
}
