/*
 * Refreshes the signed-in user's profile from the server, saves it, and then audits local counts
 * against the server statistics. Three counts are compared: user vintages, rated wines and
 * wishlisted vintages; each mismatch sends its own APP_AUDIT_REPORT analytics event. The job uses
 * the base Params, so it is not persistent and is grouped by its class name.
 */
package app.jobs;

import com.android.soltator.databasemanager.vivinomodels.UserStatistics;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.soltator.android.CoreApplication;

import app.tracking.EventTracker.AnalyticsEvent;
import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.core.UserVintageQueries;

import java.io.Serializable;

public class UserSyncJob extends Job {

    public static final String TAG = UserSyncJob.class.getSimpleName();

    public UserSyncJob() {
        super(2, TAG);
    }

    @Override
    public void onRun() throws Throwable {

        retrofit2.Response<UserBackend> apiResponse = ApiClient.getInstance().getGoRestInterface().getUser(null).execute();

        if (apiResponse.isSuccessful()) {
            UserBackend backendUser = apiResponse.body();
            ApiClient.saveUser(backendUser);
            UserStatistics serverStat = backendUser.statistics;

            int localVintagesCount = UserVintageRepository.countUserVintages(CoreApplication.getCurrentUserId());
            int localRatingsCount = UserVintageQueries.getMyRatedWinesCount();
            int localWishlistCount = UserVintageQueries.countWishlistedVintages();

            // run audit report to check local data matches server data or not
            // send analytics event where local user_vintage is different from server user_vintage
            try {
                // Any exception in the audit, such as statistics missing from the response, is
                // swallowed, so the already saved user is kept.
                if (localVintagesCount != serverStat.getUser_vintages_count()) {
                    // Each value is the count glued to its label with no separator: local 12
                    // against server 14 sends 12user_vintages_count-local and
                    // 14user_vintages_count-server.
                    CoreApplication.instance.trackEvent(AnalyticsEvent.APP_AUDIT_REPORT, new Serializable[]{
                            "" + localVintagesCount + "user_vintages_count-local",
                            "" + serverStat.getUser_vintages_count() + "user_vintages_count-server"});
                }
                if (localRatingsCount != serverStat.getRatings_count()) {
                    CoreApplication.instance.trackEvent(AnalyticsEvent.APP_AUDIT_REPORT, new Serializable[]{
                            "" + localRatingsCount + "ratings_count-local",
                            "" + serverStat.getRatings_count() + "ratings_count-server"});
                }
                if (localWishlistCount != serverStat.getWishlist_count()) {
                    CoreApplication.instance.trackEvent(AnalyticsEvent.APP_AUDIT_REPORT, new Serializable[]{
                            "" + localWishlistCount + "wishlist_count-local",
                            "" + serverStat.getWishlist_count() + "wishlist_count-server"});
                }
            } catch (Exception e) {
            }

        }
    }

}
