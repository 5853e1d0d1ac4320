/*
 * Handles the reply to a user-vintage change request for the confirmation screen. Every outcome
 * first hides the progress indicator; a failure or an unsuccessful response closes the screen, and
 * a success stores the returned data, then reloads the screen from the local database.
 */
package wine.correction;

import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.android.usercorrections.activities.ChangeWineConfirmationActivity;

import app.db.WineDatabaseHelper;
import app.account.helpers.UserVintageRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeWineCallback implements Callback<UserVintageBackend> {
    public final ChangeWineConfirmationActivity activity;

    public ChangeWineCallback(ChangeWineConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<UserVintageBackend> call, Throwable t) {
        ChangeWineConfirmationActivity.hideProgress(this.activity);
        this.activity.supportFinishAfterTransition();
    }

    @Override
    public void onResponse(Call<UserVintageBackend> call, Response<UserVintageBackend> response) {
        ChangeWineConfirmationActivity.hideProgress(this.activity);
        // Nothing more happens once the screen is closing, so no reload runs on a finishing
        // activity.
        if (!this.activity.isFinishing()) {
            if (response.isSuccessful()) {
                // Saving comes first so the load below reads the row just written, found by the
                // screen's local id.
                UserVintageRepository.saveBackendForCurrentUser(response.body());
                this.activity.userVintage = WineDatabaseHelper.getUserVintageDao().load(this.activity.localUserVintageId);
                this.activity.loadVintage();
                return;
            }
            this.activity.supportFinishAfterTransition();
        }
    }
}
