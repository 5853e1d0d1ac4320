package wine.correction;

import com.android.vivino.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.android.usercorrections.activities.EditWineSearchActivity;

import app.db.WineDatabaseHelper;
import app.account.helpers.UserVintageRepository;

import x.b;
import x.d;
import x.d0;

/**
 * Refreshes the user vintage after a search-driven change, showing an error on failure or an
 * unsuccessful response.
 */
public class EditWineSearchCallback implements d<UserVintageBackend> {
    public final EditWineSearchActivity activity;

    public EditWineSearchCallback(EditWineSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(b<UserVintageBackend> call, Throwable t) {
        EditWineSearchActivity.dismissProgressDialogOf(this.activity);
        this.activity.showDownloadError();
    }

    @Override
    public void onResponse(b<UserVintageBackend> call, d0<UserVintageBackend> response) {
        EditWineSearchActivity.dismissProgressDialogOf(this.activity);
        // A late response is ignored once the activity is finishing.
        if (!this.activity.isFinishing()) {
            if (response.a()) {
                // Saved first so the load by userVintageId sees the new data.
                UserVintageRepository.saveBackendForCurrentUser(response.b);
                this.activity.userVintage = WineDatabaseHelper.getUserVintageDao().load(this.activity.userVintageId);
                return;
            }
            this.activity.showDownloadError();
        }
    }
}
