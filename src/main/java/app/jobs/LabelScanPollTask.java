/*
 * Polls the server for the result of one label photo, found by its processing id, and copies that
 * result into the local label-scan row and the user vintage linked to it. onRun throws while the
 * server answers 204 or returns no body, which leaves the retry decision to the base job. A 404 or
 * a missing local row ends the run quietly, and onCancel marks the row Failed. Once the upload
 * status is Completed, the result is reported to analytics. A match then fetches vintage and
 * user-vintage details, merges local edits into the download and queues follow-up jobs; other
 * results only sync the user vintage when syncVintageDetails is set.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.net.Uri;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.UploadStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.retrofit.TopListInclude;
import com.soltator.android.CoreApplication;

import app.core.AnalyticsEvents;
import app.account.helpers.UserVintageRepository;
import app.account.helpers.VintageUtils;
import app.analytics.AnalyticsTracker;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.IdFlag;
import app.model.holder.LabelScanUpdatedEvent;
import app.model.holder.UserVintageRefreshEvent;
import app.model.holder.UserVintageUpdatedEvent;
import app.sync.jobs.SubmitReviewJob;
import app.tracking.FunnelStep;
import app.tracking.TrackingParams;
import app.tracking.EventTracker.AnalyticsEvent;
import app.ui.scroll.ImageUtils;

import common.util.ModelConverter;
import app.common.util.UrlUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LabelScanPollTask extends AppJob {

    public static final long serialVersionUID = -5381967798894889733L;

    public static final String LOG_TAG = LabelScanPollTask.class.getSimpleName();
    public final String processingId;
    public final long userId;
    /**
     * When true, a completed result also queues upload jobs for local edits on the linked user
     * vintage, such as note, price and place. It defaults to false and has to be set through
     * setSyncVintageDetails before the job runs.
     */
    public boolean syncVintageDetails;

    public LabelScanPollTask(int priority, String processingId, long userId) {
        super(Job.QUEUE_1, 9, priority);
        this.processingId = processingId;
        this.userId = userId;
        // Resets the shared ping counter to "0" when the task is built, so the count sent with the
        // result event starts from this scan. onRun adds one on every poll except a 404.
        AnalyticsEvents.attributes.put("API - Times pinged", "0");
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {
        // Uses the same processing-id lookup as onRun; if no row exists, cancelling does nothing.
        QueryBuilder labelScanQuery = WineDatabaseHelper.getLabelScanDao().queryBuilder();
        labelScanQuery.where(LabelScanDao.Properties.Processing_id.eq(processingId), new WhereCondition[0]);
        LabelScan labelScan = (LabelScan) labelScanQuery.unique();
        if (labelScan != null) {
            labelScan.setMatch_status(MatchStatus.Failed);
            labelScan.update();
            // Posts the local id, as the success path does, so listeners keyed by local id match.
            postEvent(new LabelScanUpdatedEvent(labelScan.getLocal_id().longValue()));
        }
    }

    public void setSyncVintageDetails(boolean syncVintageDetails) {
        this.syncVintageDetails = syncVintageDetails;
    }

    @Override
    public void onRun() throws Throwable {
        QueryBuilder labelScanQuery = WineDatabaseHelper.getLabelScanDao().queryBuilder();
        labelScanQuery.where(LabelScanDao.Properties.Processing_id.eq(processingId), new WhereCondition[0]);
        LabelScan labelScan = (LabelScan) labelScanQuery.unique();
        if (labelScan == null) {
            return;
        }

        retrofit2.Response labelScanBackendResponse;

        // A row without a server id is queried by processing id. Once an earlier poll has stored
        // the server id, the numeric endpoint is used instead.
        if (labelScan.getId() == null) {
            labelScanBackendResponse = getGoRestInterface().getLabel(labelScan.getProcessing_id()).execute();
        } else {
            labelScanBackendResponse = getGoRestInterface().getLabel(labelScan.getId().longValue()).execute();
        }

        // Stays null for any error response other than 404 and for a success without a body.
        // Either case makes onRun throw further down.
        LabelScanBackend labelScanBackend = null;
        if (labelScanBackendResponse.isSuccessful()) {
            labelScanBackend = (LabelScanBackend) labelScanBackendResponse.body();
        } else if (labelScanBackendResponse.code() == 404) {
            // Photo not found on the server: stop polling
            return;
        }

        String timesPinged = AnalyticsEvents.attributes.get("API - Times pinged");
        // A missing counter counts as 0, so the first ping records "1"; a stored "2" becomes "3".
        int numberOfPings = timesPinged == null ? 1 : Integer.parseInt(timesPinged) + 1;
        timesPinged = String.valueOf(numberOfPings);
        AnalyticsEvents.attributes.put("API - Times pinged", timesPinged);

        // 204 means the photo is known but not matched yet. Throwing ends this run as a failure
        // instead of storing an empty result.
        if (labelScanBackendResponse.code() == 204) {
            throw new Throwable("Photo matching is still pending...");
        } else if (labelScanBackend != null) {
            // Preloads the adaptive image variation only when the result has an image and a
            // variation URI can be chosen.
            if (labelScanBackend.image != null) {
                Uri variationUri = VintageUtils.getAdaptiveVariationUri(labelScanBackend.image.variations);
                if (variationUri != null) {
                    ImageUtils.loadUriNoCache(VintageUtils.getAdaptiveVariationUri(labelScanBackend.image.variations));
                }
            }
        }

        // Reached for error responses other than 404, since the 204 case has already thrown above.
        if (labelScanBackend == null) {
            throw new Throwable("Label scan result is unavailable");
        }

        // We always want to save after getting label, regardless.
        labelScan.setId(labelScanBackend.getId());
        // Server values overwrite the local fields one by one, nulls included, so the row mirrors
        // the latest poll.
        labelScan.setUpload_status(labelScanBackend.getUpload_status());
        labelScan.setMatch_status(labelScanBackend.getMatch_status());
        labelScan.setVintage_id(labelScanBackend.getVintage_id());
        labelScan.setLocation_id(labelScanBackend.getLocation_id());
        labelScan.setMatch_message(labelScanBackend.getMatch_message());
        labelScan.setUser_vintage_id(labelScanBackend.getUser_vintage_id());
        // The image is saved only when the result includes one.
        if (labelScanBackend.image != null) {
            ModelConverter.saveWineImage(labelScanBackend.image);
            if (labelScanBackend.image.getLocation() != null) {
                // image_id keeps its previous value when the returned image has no location.
                labelScan.setImage_id(labelScanBackend.image.getLocation());
            }
        }

        // Written before any further network call, so the stored row reflects this poll even if a
        // later request throws.
        labelScan.update();

        QueryBuilder userVintageQuery = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        // Finds the current user's vintage tied to this scan through the scan's local id. There
        // may be none, and every later use checks for null.
        userVintageQuery.where(CommonHelpers.userCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())});
        UserVintage userVintage = (UserVintage) userVintageQuery.unique();
        if (userVintage != null) {
            if (labelScan.getUser_vintage_id() != null) {
                // Adopts the server's user-vintage id, so later fetches can address the remote
                // record.
                userVintage.setId(labelScan.getUser_vintage_id());
            }
            userVintage.setLocal_label_id(labelScan.getLocal_id());
            userVintage.update();

            // Preloads the region image only when the chain from vintage to wine to region is
            // complete.
            if (userVintage.getLocal_vintage() != null) {
                Wine wine = userVintage.getLocal_vintage().getLocal_wine();
                if (wine != null) {
                    if (wine.getLocal_region() != null) {
                        ImageUtils.loadUriNoCache(VintageUtils.getDensityImageUri(wine.getLocal_region().getWineImage()));
                    }
                }
            }
        }

        // Any upload status other than Completed only notifies listeners by local id, and the run
        // ends there.
        if (!labelScan.getUpload_status().equals(UploadStatus.Completed)) {
            postEvent(new LabelScanUpdatedEvent(labelScan.getLocal_id().longValue()));
        } else {
            Long vintageId = labelScan.getVintage_id();
            AnalyticsEvents.attributes.put("API - Match status", labelScan.getMatch_status().toString());
            // Milliseconds elapsed since AnalyticsTracker.lastIdentifiedId, which serves here as a
            // start timestamp.
            AnalyticsEvents.attributes.put("API - Response time", String.valueOf(System.currentTimeMillis() - AnalyticsTracker.lastIdentifiedId));

            String matchStatusName = labelScan.getMatch_status().name();
            Integer eventOccurrences = AnalyticsEvents.getEventCount(AnalyticsEvent.CAMERA_FLOW__BUTTON_SCAN_RESULT);
            // Parameters alternate key and value. Three fixed pairs come first, such as "result"
            // followed by "Matched", then every pair from the shared attributes map, including the
            // ping count.
            List<Serializable> eventParams = new ArrayList<>(40);
            eventParams.add("result");
            eventParams.add(matchStatusName);
            eventParams.add("Event occurences");
            eventParams.add(String.valueOf(eventOccurrences));
            eventParams.add("Unmatched screen test");
            eventParams.add("1");
            for (Map.Entry<String, String> entry : AnalyticsEvents.attributes.entrySet()) {
                eventParams.add(entry.getKey());
                eventParams.add(entry.getValue());
            }
            AnalyticsTracker.trackEvent(AnalyticsEvent.CAMERA_FLOW__BUTTON_SCAN_RESULT, eventParams.toArray(new Serializable[eventParams.size()]));
            // Emptied after sending, so attributes from this scan are not carried into the next
            // one.
            AnalyticsEvents.attributes.clear();

            if (MatchStatus.Matched.equals(labelScan.getMatch_status())) {
                boolean firstSuccessfulScan = false;
                // The flag key includes the user id, so the first-scan event and the user property
                // fire once per user.
                if (!MainApplication.getPreferences().getBoolean("scanfirst" + userId, false)) {
                    firstSuccessfulScan = true;
                    AnalyticsTracker.trackEvent(AnalyticsEvent.CAMERA_FLOW_RESPONSE_FIRST_SUCCESSFUL_SCAN, new Serializable[0]);
                    MainApplication.getPreferences().edit().putBoolean("scanfirst" + userId, true).apply();

                    AnalyticsTracker.setUserProperty("Has scanned 1st wine", true);
                }

                // Fetches full details for the matched vintage. If this fails, the user-vintage
                // merge and the upload jobs are skipped, but the first-scan, review and refresh
                // steps below still run.
                retrofit2.Response vintageBackendResponse = ApiClient.getInstance().getGoRestInterface().getVintageDetails(String.valueOf(vintageId.longValue()),
                        true, TopListInclude.reference, false, null, null,
                        CommonHelpers.getStringPref("pref_key_state", null)).execute();

                if (vintageBackendResponse.isSuccessful()) {
                    VintageBackend vintageBackend = (VintageBackend) vintageBackendResponse.body();
                    VintageUtils.saveVintageBackend(vintageBackend);

                    // Links the scan to the saved vintage, so the style and winery lookups below
                    // can reach the wine through labelScan.getVintage().
                    labelScan.setVintage(vintageBackend);
                    QueryBuilder localUserVintageQuery = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                    localUserVintageQuery.where(CommonHelpers.userCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())});
                    UserVintage localUserVintage = (UserVintage) localUserVintageQuery.unique();
                    if (localUserVintage != null) {
                        // The id stored on the local record wins. The scan's user_vintage_id is
                        // only the fallback when the record was never linked to the server.
                        Long remoteId = localUserVintage.getId();

                        if (remoteId == null) {
                            remoteId = labelScan.getUser_vintage_id();
                        }

                        if (remoteId != null) {
                            retrofit2.Response userVintageBackendResponse = getGoRestInterface().getUserVintage(remoteId, true).execute();

                            if (userVintageBackendResponse.isSuccessful()) {
                                UserVintageBackend userVintageBackend = (UserVintageBackend) userVintageBackendResponse.body();

                                // Copies local-only state onto the downloaded record before it is
                                // saved, so the save receives the local note, price, review,
                                // drinking window and place rather than the server's.
                                userVintageBackend.setLocal_id(localUserVintage.getLocal_id());
                                userVintageBackend.setPersonal_note(localUserVintage.getPersonal_note());
                                userVintageBackend.setLocal_price(localUserVintage.getLocal_price());
                                userVintageBackend.setLocal_review(localUserVintage.getLocal_review());
                                userVintageBackend.setDrinkingWindow(localUserVintage.getDrinkingWindow());
                                userVintageBackend.setLocal_label_id(labelScan.getLocal_id());
                                userVintageBackend.setPlace(localUserVintage.getPlace());

                                DrinkingWindowEvent.syncDrinkingWindow(localUserVintage, userVintageBackend);
                                UserVintageRepository.saveBackendForCurrentUser(userVintageBackend);
                                ImageUtils.loadUriNoCache(Uri.parse(UrlUtils.format(userVintageBackend.image.getLocation())));
                            }
                        }

                        // Runs whether or not the user-vintage fetch succeeded, attaching the
                        // fetched vintage to the local record.
                        localUserVintage.setLocal_vintage(vintageBackend);
                        localUserVintage.update();

                        if (syncVintageDetails) {
                            // vintageBackendResponse.isSuccessful() is always true inside this branch. Jobs
                            // upload each kind of local edit only when a remote id exists to
                            // attach them to.
                            if (remoteId != null && vintageBackendResponse.isSuccessful()) {
                                if (localUserVintage.getPersonal_note() != null) {
                                    addJob(new VintageSaveJob(localUserVintage));
                                }
                                if (localUserVintage.getLocal_price() != null) {
                                    addJob(new VintageUploadJob(localUserVintage));
                                }
                                // Only a review that already has a server id is resubmitted here.
                                // Reviews without an id are submitted further down through the
                                // background job manager.
                                if (localUserVintage.getLocal_review() != null && localUserVintage.getLocal_review().getId() != null) {
                                    addJob(new SubmitReviewJob(localUserVintage, localUserVintage.getLocal_review()));
                                }
                                if (localUserVintage.getDrinkingWindow() != null) {
                                    addJob(new DrinkingWindowEvent(localUserVintage));
                                }
                                if (localUserVintage.getPlace() != null) {
                                    addJob(new LocalVintageJob(localUserVintage));
                                }
                            }
                        }
                    }
                }

                if (firstSuccessfulScan) {
                    Long styleId = null;
                    // styleId stays null when the vintage, wine or style id is missing, and
                    // String.valueOf then sends the text "null".
                    if (labelScan.getVintage() != null && labelScan.getVintage().getLocal_wine() != null && labelScan.getVintage().getLocal_wine().getStyle_id() != null) {
                        styleId = labelScan.getVintage().getLocal_wine().getStyle_id();
                    }

                    CoreApplication.instance.trackTrigger(FunnelStep.FIRST_SCAN, new TrackingParams("Vintage ID", String.valueOf(vintageId), true, true), new TrackingParams("Wine Style ID", String.valueOf(styleId), true, true));

                }

                if (userVintage != null) {
                    Review newReview = userVintage.getLocal_review();
                    // A review without a server id counts as new and is submitted for the user
                    // vintage found by the first lookup.
                    if (newReview != null && newReview.getId() == null) {
                        MainApplication.jobManager.addJobInBackground(new SubmitReviewJob(userVintage, newReview));
                    }
                }

                // Queued on every match, even when the vintage fetch failed, using the vintage id
                // from the server result.
                MainApplication.jobManager.addJobInBackground(new RefreshWineReviewsJob(labelScan.getVintage_id().longValue(), Integer.valueOf(100)));

                // The winery id is only reachable when the scan has a vintage with a wine,
                // normally set by setVintage above.
                if (labelScan.getVintage() != null && labelScan.getVintage().getLocal_wine() != null && labelScan.getVintage().getLocal_wine().getWinery_id() != null) {
                    MainApplication.jobManager.addJobInBackground(new WineryVintageTask(labelScan.getVintage_id().longValue(), labelScan.getVintage().getLocal_wine().getWinery_id().longValue(), Long.valueOf(labelScan.getVintage().getWine_id())));
                }

                labelScan.refresh();

                // true marks a matched result for this scan's local id; the non-matched path posts
                // false.
                postEvent(new IdFlag(labelScan.getLocal_id().longValue(), true));
            } else {
                // Completed scans without a match still preload the scan's own image when it has
                // one.
                Uri wineImageCustomURI = VintageUtils.getScreenImageUri(labelScan.getWineImage());
                if (labelScan.getWineImage() != null && wineImageCustomURI != null) {
                    ImageUtils.loadUriNoCache(wineImageCustomURI);
                }
                if (syncVintageDetails) {
                    QueryBuilder localUserVintageQuery = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                    localUserVintageQuery.where(CommonHelpers.userCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())});
                    UserVintage localUserVintage = (UserVintage) localUserVintageQuery.unique();

                    if (localUserVintage != null) {
                        Long remoteId = localUserVintage.getId();

                        if (remoteId == null) {
                            remoteId = labelScan.getUser_vintage_id();
                        }

                        if (remoteId != null) {
                            retrofit2.Response userVintageBackendResponse = getGoRestInterface().getUserVintage(remoteId, true).execute();
                            if (userVintageBackendResponse.isSuccessful()) {
                                UserVintageBackend userVintageBackend = (UserVintageBackend) userVintageBackendResponse.body();

                                userVintageBackend.setLocal_id(localUserVintage.getLocal_id());
                                userVintageBackend.setPersonal_note(localUserVintage.getPersonal_note());
                                userVintageBackend.setLocal_price(localUserVintage.getLocal_price());
                                userVintageBackend.setLocal_review(localUserVintage.getLocal_review());
                                userVintageBackend.setDrinkingWindow(localUserVintage.getDrinkingWindow());
                                userVintageBackend.setLocal_label_id(labelScan.getLocal_id());
                                userVintageBackend.setPlace(localUserVintage.getPlace());

                                DrinkingWindowEvent.syncDrinkingWindow(localUserVintage, userVintageBackend);
                                UserVintageRepository.saveBackendForCurrentUser(userVintageBackend);
                            }

                            // Unlike the matched path, these jobs don't wait for a successful
                            // user-vintage fetch, and no drinking-window job or resubmission of an
                            // existing review is queued.
                            if (localUserVintage.getPersonal_note() != null) {
                                addJob(new VintageSaveJob(localUserVintage));
                            }
                            if (localUserVintage.getLocal_price() != null) {
                                addJob(new VintageUploadJob(localUserVintage));
                            }
                            if (localUserVintage.getPlace() != null) {
                                addJob(new LocalVintageJob(localUserVintage));
                            }
                        }
                        // Saved whenever a local record exists, even when no remote id was found.
                        localUserVintage.update();
                    }
                    if (localUserVintage != null) {
                        Review newReview = localUserVintage.getLocal_review();
                        if (newReview != null && newReview.getId() == null) {
                            MainApplication.jobManager.addJobInBackground(new SubmitReviewJob(localUserVintage, newReview));
                        }
                    }
                }

                labelScan.refresh();
                postEvent(new IdFlag(labelScan.getLocal_id().longValue(), false));
            }

            // Both user-vintage events fire only when the server linked a user vintage and the
            // first lookup found a local one. They carry that record's local id.
            if (labelScan.getUser_vintage_id() != null) {
                if (userVintage != null) {
                    EventBus.getDefault().post(new UserVintageUpdatedEvent(userVintage.getLocal_id().longValue()));
                    EventBus.getDefault().post(new UserVintageRefreshEvent(userVintage.getLocal_id().longValue()));
                }
            }
        }
    }
}
