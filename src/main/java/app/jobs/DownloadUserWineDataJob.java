/*
 * Wraps the inherited download with preference bookkeeping. The in-progress flag is raised before
 * the pages are fetched. Through finally, it is lowered again together with the started flag, and
 * the finished event is posted, even when the download throws.
 */
package app.jobs;

import com.android.vivino.MainApplication;
import com.soltator.android.CoreApplication;

import org.greenrobot.eventbus.EventBus;

import app.model.holder.UserWineDataDownloadFinishedEvent;

/**
 * The first download of the signed-in user's wines (UserWineDownloadJob's pages). While it runs
 * "downloading_user_wine_data" is set; when it ends both download flags are cleared, the next
 * change-log update time is stored and the profile is told to reload its wines.
 */
public class DownloadUserWineDataJob extends UserWineDownloadJob {

    @Override
    public void onRun() throws Throwable {
        MainApplication.getPreferences().edit().putBoolean("downloading_user_wine_data", true).apply();
        try {
            super.onRun();
            // Reached only when the download finished without throwing. Both values get the
            // current time, and the next-update key is built from the signed-in user's id, so each
            // user has their own.
            MainApplication.getPreferences().edit()
                    .putLong("next_update_time_" + CoreApplication.getCurrentUserId(), System.currentTimeMillis())
                    .putLong("pref_key_last_modified", System.currentTimeMillis()).apply();
        } finally {
            MainApplication.getPreferences().edit().putBoolean("downloading_user_wine_data", false)
                    .putBoolean("DOWNLOADING_USER_WINE_DATA_STARTED", false).apply();
            EventBus.getDefault().post(new UserWineDataDownloadFinishedEvent());
        }
    }
}
