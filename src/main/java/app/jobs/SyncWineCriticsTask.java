/*
 * Downloads the list of wine critics and stores each one in the local database. Each critic's
 * image is saved first, and its location becomes the critic's image id. A failed response or a
 * null body stores nothing and throws nothing.
 */
package app.jobs;

import com.android.soltator.restmanager.vivinomodels.WineCriticBackend;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import common.util.ModelConverter;
import retrofit2.Response;

import java.util.List;

public class SyncWineCriticsTask extends AppJob {

    public SyncWineCriticsTask() {
        super(SyncWineCriticsTask.class.getSimpleName(), 11);
    }

    @Override
    public void onRun() throws Throwable {
        Response apiResponse = ApiClient.getInstance().getGoRestInterface().getWineCritics().execute();
        if (apiResponse.isSuccessful()) {
            // The raw Response is cast to the critic list. With a null body the loop is skipped.
            List<WineCriticBackend> critics = (List<WineCriticBackend>) apiResponse.body();
            if (critics != null) {
                for (WineCriticBackend critic : critics) {
                    if (critic.image != null) {
                        ModelConverter.saveWineImage(critic.image);
                        // Runs only after saveWineImage, and stores the image's location as the
                        // critic's image id.
                        critic.setImage_id(critic.image.getLocation());
                    }
                    WineDatabaseHelper.getWineCriticDao().insertOrReplace(critic);
                    // Detaching after the write keeps the DAO's identity scope from holding the
                    // response objects.
                    WineDatabaseHelper.getWineCriticDao().detach(critic);
                }
            }
        }
    }
}
