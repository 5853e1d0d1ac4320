/*
 * Handles the reply when the wine-search screen fetches its user vintage. Every outcome dismisses
 * the progress dialog; a network failure or an unsuccessful response shows a download error, and a
 * success saves the result and reloads the screen's userVintage from the local database.
 */
package wine.correction;

import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.android.usercorrections.activities.EditWineSearchActivity;

import app.db.WineDatabaseHelper;
import app.account.helpers.UserVintageRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditWineSearchCallback implements Callback<UserVintageBackend> {
    public final EditWineSearchActivity activity;

    public EditWineSearchCallback(EditWineSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<UserVintageBackend> call, Throwable t) {
        EditWineSearchActivity.dismissProgressDialogOf(this.activity);
        this.activity.showDownloadError();
    }

    @Override
    public void onResponse(Call<UserVintageBackend> call, Response<UserVintageBackend> response) {
        EditWineSearchActivity.dismissProgressDialogOf(this.activity);
        // A response that arrives after the screen began finishing is ignored, and a success only
        // refreshes the field without redrawing anything.
        if (!this.activity.isFinishing()) {
            if (response.isSuccessful()) {
                UserVintageRepository.saveBackendForCurrentUser(response.body());
                this.activity.userVintage = WineDatabaseHelper.getUserVintageDao().load(this.activity.userVintageId);
                return;
            }
            this.activity.showDownloadError();
        }
    }
}
