/*
 * Runs when the user confirms sending a wine to experts for re-matching. It dismisses any open
 * progress dialog, and when offline it only shows a not-online dialog. Online, it shows a sending
 * dialog, records an analytics event and enqueues a rematch request for the vintage's label scan,
 * keeping the Call on the activity. A 204 reply updates the local vintage and label scan, returns
 * RESULT_OK with arg_rematched and closes the screen; any other outcome shows an error dialog. The
 * activity's progressDialog and rematchCall fields are shared with this listener and reset when
 * the request ends.
 */
package wine.correction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.UploadStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.vivino.jsonModels.ErrorResponse;
import com.soltator.android.CoreApplication;
import com.soltator.android.usercorrections.R;
import com.soltator.android.usercorrections.activities.EditWineActivity;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.dialog.ConfirmDialog;
import app.tracking.EventTracker;
import common.util.ModelConverter;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmSendListener implements DialogInterface.OnClickListener {
    public final EditWineActivity activity;

    public ConfirmSendListener(EditWineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing and nulling first stops a new dialog from stacking on one left by an earlier
        // tap.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        }
        if (MainApplication.isNetworkConnected()) {
            this.activity.progressDialog = new ProgressDialog(this.activity);
            this.activity.progressDialog.setMessage(this.activity.getString(R.string.sending));
            this.activity.progressDialog.show();
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.WINE_EDIT_SEND_TO_EXPERTS, new Serializable[]{"Vintage id", this.activity.userVintage.getVintage_id()});
            // The label scan id identifies the request and the body is an empty object; the Call
            // is kept on the activity while in flight and set back to null once it completes
            // either way.
            this.activity.rematchCall = ApiClient.getInstance().getGoRestInterface().rematchLabel(this.activity.userVintage.getLabelScan().getId(), new Object());
            this.activity.rematchCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Success needs exactly 204, so a 200 still counts as an error. The message is
                    // the server's error text when parsing yields one, otherwise the generic
                    // string.
                    if (!response.isSuccessful() || response.code() != 204) {
                        String fallbackMessage = ConfirmSendListener.this.activity.getString(R.string.could_not_send_wine_experts);
                        ErrorResponse errorResponse = ModelConverter.parseError(response);
                        showError(errorResponse != null && errorResponse.getError() != null && errorResponse.getError().getMessage() != null
                                ? errorResponse.getError().getMessage() : fallbackMessage);
                    } else {
                        // Clearing the local vintage link, then the scan's vintage, and setting
                        // status InProgress marks the label as awaiting a new match; both rows are
                        // written back before the screen closes.
                        ConfirmSendListener.this.activity.userVintage.setLocal_vintage(null);
                        if (ConfirmSendListener.this.activity.userVintage.getLabelScan() == null) {
                            LabelScan label = new LabelScan();
                            label.setUserVintage(ConfirmSendListener.this.activity.userVintage);
                            label.setUpload_status(UploadStatus.Completed);
                            label.setId(ConfirmSendListener.this.activity.userVintage.getLabelScan().getId());
                            label.setUser_id(CoreApplication.getCurrentUserId());
                            WineDatabaseHelper.getLabelScanDao().insertOrReplace(label);
                            ConfirmSendListener.this.activity.userVintage.setLocal_label_id(label.getLocal_id());
                        }
                        ConfirmSendListener.this.activity.userVintage.update();
                        ConfirmSendListener.this.activity.userVintage.getLabelScan().setVintage(null);
                        ConfirmSendListener.this.activity.userVintage.getLabelScan().setMatch_status(MatchStatus.InProgress);
                        WineDatabaseHelper.getLabelScanDao().update(ConfirmSendListener.this.activity.userVintage.getLabelScan());
                        // RESULT_OK with arg_rematched tells the caller that the rematch was
                        // accepted.
                        Intent i = new Intent();
                        i.putExtra("arg_rematched", true);
                        ConfirmSendListener.this.activity.setResult(Activity.RESULT_OK, i);
                        ConfirmSendListener.this.activity.supportFinishAfterTransition();
                        ConfirmSendListener.this.activity.progressDialog.dismiss();
                        ConfirmSendListener.this.activity.progressDialog = null;
                    }
                    ConfirmSendListener.this.activity.rematchCall = null;
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // showError dismisses the progress dialog itself
                    showError(ConfirmSendListener.this.activity.getString(R.string.could_not_send_wine_experts));
                    ConfirmSendListener.this.activity.rematchCall = null;
                }

                public final void showError(String message) {
                    // The error dialog appears only while the progress dialog is still set; if it
                    // was already cleared, the message is dropped.
                    if (ConfirmSendListener.this.activity.progressDialog != null) {
                        ConfirmSendListener.this.activity.progressDialog.dismiss();
                        ConfirmSendListener.this.activity.progressDialog = null;
                        ConfirmDialog.newInstance(ConfirmSendListener.this.activity.getString(R.string.oops_error), message, 0).show(ConfirmSendListener.this.activity.getSupportFragmentManager(), "CouldntSendWine");
                        ConfirmSendListener.this.activity.rematchCall = null;
                    }
                }
            });
            return;
        }
        // Offline, no request is made and no event is tracked; the earlier progress dialog was
        // already dismissed above.
        ConfirmDialog.newInstance(this.activity.getString(R.string.not_online_title), this.activity.getString(R.string.not_online_message), 0).show(this.activity.getSupportFragmentManager(), "NotOnline");
    }
}
