/*
 * Downloads the current user's wine collection page by page, 100 entries per request, and stores
 * each page in its own database transaction. downloadFrom calls itself with the next offset while
 * pages come back full. For example, 250 entries give calls at 0, 100 and 200, and the last page
 * of 50 ends the chain.
 */
package app.jobs;

import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.android.CoreApplication;

import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;

import java.io.IOException;
import java.util.List;

public class UserWineDownloadJob extends AppJob {
    public static String TAG = UserWineDownloadJob.class.getSimpleName();

    public UserWineDownloadJob() {
        super(QUEUE_2, 2);
    }

    @Override
    public void onRun() throws Throwable {
        downloadFrom(0);
    }

    /**
     * Static, so it can also be called from outside a job; the recursion adds one stack frame per
     * page.
     */
    public static void downloadFrom(int startFrom) throws IOException {
        int elements;
        String startMessage = "downloadUserWineData: " + startFrom;
        retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getUserVintages(startFrom, 100).execute();
        // A failed page stops the chain without throwing; pages already saved are kept.
        if(!response.isSuccessful()) {
            return;
        }
        List<UserVintageBackend> userVintages = (List<UserVintageBackend>) response.body();
        WineDatabaseHelper.beginTransaction();
        try {

            long start = System.currentTimeMillis();
            elements = 0;
            // Each entry is saved for the current user.
            for (UserVintageBackend uv : userVintages) {
                UserVintageRepository.saveBackendForUser(uv, CoreApplication.getCurrentUserId(), true);
                elements++;
            }
            String parsedMessage = "parsedEntries: " + elements + " -> " + (System.currentTimeMillis() - start);
            WineDatabaseHelper.markTransactionSuccessful();
        } finally {
            WineDatabaseHelper.endTransaction();
        }

        // short pause before requesting the next page
        try {
            // An interrupt during the pause is swallowed, and the next page is still requested.
            Thread.sleep(50);
        } catch (InterruptedException ignored) {
        }

        // a full page means there may be more to fetch
        if (startFrom != 0) {
            // Both branches give the same next offset, startFrom plus 100, because the first
            // branch only runs when startFrom is 0.
            if (elements == 100) {
                int from = startFrom + elements;
                String nextMessage = "nextStartFrom: " + from;
                downloadFrom(from);
            }
        } else {
            if (elements == 100) {
                downloadFrom(elements);
             }
        }
    }
}
