/*
 * Replaces the adventure list held by AdventureManager with the user's available adventures from
 * the server. For each adventure it may fetch full details, then sets image URIs, preloads three
 * images, recalculates progress and stores the adventure. An AdventureSpare event is posted once
 * the whole list has been processed. Nothing runs below Android Lollipop.
 */
package app.sync.jobs;

import android.net.Uri;
import android.os.Build;

import com.android.soltator.jsonModels.WineAdventure.Adventure;
import com.android.soltator.jsonModels.WineAdventure.Image;
import com.android.soltator.jsonModels.WineAdventure.Type;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.android.soltator.jsonModels.WineAdventure.UserAdventures;
import com.soltator.android.CoreApplication;

import app.adventure.model.AdventureSpare;
import app.adventure2.AdventureManager;
import app.jobs.Job;
import app.helpers.CommonHelpers;
import app.ui.scroll.ImageUtils;

import java.util.List;

import retrofit2.Response;

public class SyncAdventuresJob extends Job {
    public static final String TAG = SyncAdventuresJob.class.getSimpleName();

    public SyncAdventuresJob() {
        super(2, SyncAdventuresJob.class.getSimpleName());
    }

    @Override
    public void onRun() throws Throwable {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        final AdventureManager instance = AdventureManager.getInstance();
        // A failed request, or one with an empty body, leaves the current adventures untouched.
        final Response<UserAdventures> uaResponse = getGoRestInterface().getAvailableUserAdventures(CoreApplication.getCurrentUserId()).execute();
        if (uaResponse.isSuccessful()) {
            long s = System.currentTimeMillis();
            final UserAdventures uaBody = uaResponse.body();
            if (uaBody == null) {
                return;
            }
            List<UserAdventure> adventures = uaBody.adventures;
            // clearAdventures runs only when the server sent a list, so a missing list keeps the
            // adventures already held.
            if (adventures != null) {
                instance.clearAdventures();
                for (UserAdventure ua : adventures) {
                    // Full details are fetched only for started or auto-activating adventures
                    // that have a details link. Other adventures keep their summary form.
                    if ((ua.startedAt != null || Type.AUTO_ACTIVATE.equals(ua.adventure.type)) && ua.adventure.adventureDetails != null) {
                        final Response<Adventure> aResponse = getGoRestInterface().getAdventure(Uri.parse(ua.adventure.adventureDetails)).execute();
                        if (aResponse.isSuccessful()) {
                            final Adventure adventure = aResponse.body();
                            if (adventure != null) {
                                // mergeAdventure receives both the summary and the full adventure
                                // before the summary is replaced by the full one.
                                AdventureManager.getInstance().mergeAdventure(ua.adventure, adventure);
                                ua.adventure = adventure;
                            }
                        }
                    }
                    // setImageUris runs before the image fields are read, so the preloads below
                    // see whatever it set.
                    instance.setImageUris(ua);
                    final Image image = ua.adventure.image;
                    if (image != null) {
                        // Badge, card and large background are each loaded with no cache, and only
                        // when the image object exists.
                        ImageUtils.loadUriNoCache(image.badge);
                        ImageUtils.loadUriNoCache(ua.adventure.image.card);
                        ImageUtils.loadUriNoCache(ua.adventure.image.large_background);
                    }
                    // Progress is recalculated for each adventure before updateAdventure stores
                    // it.
                    instance.recalculateProgress(ua);
                    instance.updateAdventure(ua);
                }
                postEvent(new AdventureSpare());
            }
            CommonHelpers.newBuilderWith("total time: ").append(System.currentTimeMillis() - s).toString();
        }
    }
}
