/*
 * Applies a user's choice about a wine vintage to the local database and the background job queue.
 * deleteVintage reloads the record, queues removal of its label scan if it has one, deletes the
 * row and posts a deletion event. saveVintage has two paths. When the item is already matched, it
 * queues any unsent review and drinking-window job, starts an add-to-cart helper and closes the
 * activity at once. Otherwise it asks the server to create a vintage for a wine id and does all
 * linking, job queueing and closing only in the success callback.
 */
package app.ui.navigation;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.vivino.requestbodies.CreateNewVintageBody;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.helpers.CommonHelpers;
import app.jobs.ChangeVintageJob;
import app.jobs.DrinkingWindowEvent;
import app.jobs.LabelScanDeleteJob;
import app.model.holder.UserVintageDeletedEvent;
import app.model.ModelConverter;
import app.sync.jobs.SubmitReviewJob;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VintageActions {

    /**
     * refresh() reloads the entity from its stored row, so the label scan check and local id use
     * current data. A DaoException thrown by refresh or delete is only logged, and in that case no
     * deletion event is posted.
     */
    public static void deleteVintage(final UserVintage userVintage) {
        try {
            userVintage.refresh();
            if(userVintage.getLabelScan() != null) {
                MainApplication.jobManager.addJobInBackground(new LabelScanDeleteJob(userVintage.getLabelScan()));
            }

            userVintage.delete();
            // Subscribers get the local id as a primitive long, read from the in-memory entity
            // after its row is gone.
            EventBus.getDefault().post(new UserVintageDeletedEvent(userVintage.getLocal_id().longValue()));
        } catch (org.greenrobot.greendao.DaoException exception) {
            Log.e("j.c.c.l0.e", CommonHelpers.newBuilderWith("deleteWine: ").append(exception.toString()).toString());
        }
    }

    /**
     * isMatched picks the path. When true, userVintage is used if non-null, otherwise labelScan
     * must be non-null. When false, wineId must not be -1, and userText is sent to the server with
     * it. The activity closes right away on the matched path, but only after a successful response
     * on the other.
     */
    public static void saveVintage(FragmentActivity activity, boolean isMatched, UserVintage userVintage, LabelScan labelScan, String userText, long wineId) {
        if(isMatched) {
            if(userVintage != null) {
                userVintage.refresh();
                Review review = userVintage.getLocal_review();
                // A review without a server id has not been submitted yet, so a submit job is
                // queued; reviews that already have an id are left alone.
                if(review != null && review.getId() == null) {
                    MainApplication.jobManager.addJobInBackground(new SubmitReviewJob(userVintage, review));
                }

                if(userVintage.getDrinkingWindow() != null) {
                    MainApplication.jobManager.addJobInBackground(new DrinkingWindowEvent(userVintage));
                }

                // Tagged NON_MATCHED_LIGHT on this path, while the server-created path below uses
                // NON_MATCHED_SEARCH.
                AddToCartHelper sourceTag = new AddToCartHelper(activity);
                sourceTag.setUserVintage(userVintage);
                sourceTag.trackingSource = TrackingSource.NON_MATCHED_LIGHT;
                sourceTag.start();
            } else {
                labelScan.refresh();
                AddToCartHelper sourceTag = new AddToCartHelper(activity);
                // The refreshed label scan must hold a vintage id here, since it is unboxed to a
                // long.
                sourceTag.setVintageId(labelScan.getVintage_id().longValue());
                sourceTag.trackingSource = TrackingSource.NON_MATCHED_LIGHT;
                sourceTag.start();
            }

            activity.supportFinishAfterTransition();
        } else {
            // -1 is treated as no wine id; the method fails fast before any request is sent.
            if(wineId == -1L) {
                throw new IllegalArgumentException("no wine id");
            }

            // The result is handled asynchronously. A failed call, or a reply without a body,
            // changes no local data and leaves the activity open.
            ApiClient.getInstance().getGoRestInterface().createNewVintage(wineId, userText, new CreateNewVintageBody()).enqueue(new Callback<VintageBackend>() {
                @Override
                public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                    if(response.isSuccessful() && response.body() != null) {
                        VintageBackend vintageBackend = response.body();
                        VintageUtils.saveVintageBackend(vintageBackend);
                        // When the reply has no embedded wine, the wine id sent in the request is
                        // stored on the saved vintage and written back.
                        if(vintageBackend.wine == null) {
                            vintageBackend.setWine_id(wineId);
                            vintageBackend.update();
                        }

                        if(userVintage != null) {
                            userVintage.setLocal_vintage(vintageBackend);
                            // With no label scan supplied, one is converted from the new vintage
                            // and its local id is linked instead.
                            if(labelScan == null) {
                                LabelScan scan = ModelConverter.toLabelScan(vintageBackend);
                                userVintage.setLocal_label_id(scan.getLocal_id());
                            } else {
                                userVintage.setLocal_label_id(labelScan.getLocal_id());
                            }

                            userVintage.update();
                            MainApplication.jobManager.addJobInBackground(new ChangeVintageJob(userVintage));
                            Review review = userVintage.getLocal_review();
                            if(review != null && review.getId() == null) {
                                MainApplication.jobManager.addJobInBackground(new SubmitReviewJob(userVintage, review));
                            }

                            if(userVintage.getDrinkingWindow() != null) {
                                MainApplication.jobManager.addJobInBackground(new DrinkingWindowEvent(userVintage));
                            }

                            AddToCartHelper sourceTag = new AddToCartHelper(activity);
                            sourceTag.setUserVintage(userVintage);
                            sourceTag.trackingSource = TrackingSource.NON_MATCHED_SEARCH;
                            sourceTag.start();
                        } else {
                            // Without a user vintage, labelScan must be non-null; it takes the new
                            // vintage, is marked Matched and has its match message cleared before
                            // being saved.
                            labelScan.setVintage(vintageBackend);
                            labelScan.setMatch_status(MatchStatus.Matched);
                            labelScan.setMatch_message(null);
                            labelScan.update();
                            AddToCartHelper sourceTag = new AddToCartHelper(activity);
                            sourceTag.setVintageId(labelScan.getVintage_id().longValue());
                            sourceTag.setLabelScan(labelScan);
                            sourceTag.trackingSource = TrackingSource.NON_MATCHED_SEARCH;
                            sourceTag.start();
                        }

                        activity.supportFinishAfterTransition();
                    }
                }

                @Override
                public void onFailure(Call<VintageBackend> call, Throwable t) {
                }
            });
        }
    }

}
